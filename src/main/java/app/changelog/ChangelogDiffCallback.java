package app.changelog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.renvinor.three.changelog.Changelog;

/**
 * Allows the RecyclerView to determine when two objects represent the same Item.
 */

public final class ChangelogDiffCallback extends DiffUtil.ItemCallback<Changelog> {

  public static final ChangelogDiffCallback INSTANCE = new ChangelogDiffCallback();

  @Override public final boolean areItemsTheSame(
      @NonNull final Changelog oldItem,
      @NonNull final Changelog newItem
  ) {
    // Identity is the version code alone. Two entries with the same code count as the same row
    // even if their text differs.
    return oldItem.getVersionCode() == newItem.getVersionCode();
  }

  /**
   * If areItemsTheSame(T, T) returns true for two items, areContentsTheSame(T, T) method is
   * called to check if the two items' contents are the same.
   */
  @Override public final boolean areContentsTheSame(
      @NonNull final Changelog oldItem,
      @NonNull final Changelog newItem
  ) {
    // When any compared field changes, that row is rebound.
    return oldItem.equals(newItem);
  }
}
