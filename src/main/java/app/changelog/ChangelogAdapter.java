/*
 * Shows changelog entries in a RecyclerView, with one item view per version. Updates are diffed by
 * ChangelogDiffCallback, which matches entries by version code. Each holder keeps its view
 * binding, and bind() fills in the version, the description and three bulleted sections from a
 * Changelog.
 */
package app.changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renvinor.three.changelog.Changelog;

import app.changelog.ui.ViewChangelogItemBinding;

/**
 * Renders a list with all the changelogs by using the [ListAdapter] API of the RecyclerView.
 */
public final class ChangelogAdapter extends ListAdapter<Changelog, ChangelogAdapter.ViewHolder> {

  public ChangelogAdapter() {
    // The shared diff callback lets submitList compute changes off the main thread, so only rows
    // whose version code or contents differ are rebound.
    super(ChangelogDiffCallback.INSTANCE);
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    // attachToParent is false because RecyclerView adds the item view to the parent itself.
    final ViewChangelogItemBinding itemBinding = ViewChangelogItemBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new ViewHolder(itemBinding);
  }

  @Override public void onBindViewHolder(
      @NonNull final ViewHolder holder,
      final int position
  ) {
    holder.bind(getItem(position));
  }

  /**
   * Describes an item view and metadata about its place within the RecyclerView.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final ViewChangelogItemBinding binding;

    public ViewHolder(final ViewChangelogItemBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }

    public final void bind(final Changelog changelog) {
      binding.txtVersion.setText(changelog.getVersion());

      // A section is hidden with GONE when its list is empty, so it takes no space. Its text view
      // is still set to an empty string.
      binding.layoutFix.setVisibility(!changelog.getFix().isEmpty() ? View.VISIBLE : View.GONE);
      binding.layoutNew.setVisibility(!changelog.getNew().isEmpty() ? View.VISIBLE : View.GONE);
      binding.layoutImprovements.setVisibility(!changelog.getImprovements().isEmpty() ? View.VISIBLE : View.GONE);
      binding.txtDescription.setText(changelog.getDescription());


      // Each item becomes a bullet followed by a blank line. For new items ["A", "B"] the text is
      // "• A\n\n• B\n\n", including the trailing blank line.
      String newContents = "";
      for (String item : changelog.getNew()) {
        newContents += "• " + item + "\n\n";
      }

      String improvementsContents = "";
      for (String item : changelog.getImprovements()) {
        improvementsContents += "• " + item + "\n\n";
      }

      String fixContents = "";
      for (String item : changelog.getFix()) {
        fixContents += "• " + item + "\n\n";
      }

      binding.txtNew.setText(newContents);
      binding.txtImprovements.setText(improvementsContents);
      binding.txtFix.setText(fixContents);

    }
  }


}
