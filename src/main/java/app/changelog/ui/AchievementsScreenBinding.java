/*
 * Inflates the achievement detail layout and collects its close button, three texts and an
 * embedded achievement item. The lookups run one after another and stop at the first missing view.
 * The embedded item is then passed to AchievementItemBinding.bind, so a detail binding is only
 * built when the outer layout and the item's four children are all present.
 */
package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.proday.R;

public final class AchievementsScreenBinding {
    public final ImageButton closeButton;
    public final TextView dateCompletedText;
    public final TextView descriptionText;
    public final TextView achievementTitleText;
    public final ConstraintLayout root;
    public final AchievementItemBinding itemBinding;

    /**
     * Inflates view_achievement_detail and looks up its views like a generated view binding.
     */
    public static AchievementsScreenBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the returned root is not attached; the caller adds root to its
        // own container.
        View rootView = inflater.inflate(R.layout.view_achievement_detail, null, false);
        int id = R.id.btn_achievement_detail_close;
        ImageButton closeButton = rootView.findViewById(id);
        if (closeButton != null) {
            id = R.id.txt_achievement_detail_date_complete;
            TextView dateCompletedText = rootView.findViewById(id);
            if (dateCompletedText != null) {
                id = R.id.txt_achievement_detail_description;
                TextView descriptionText = rootView.findViewById(id);
                if (descriptionText != null) {
                    id = R.id.txt_achievement_detail_title;
                    TextView achievementTitleText = rootView.findViewById(id);
                    if (achievementTitleText != null) {
                        // The view found here must itself be a ConstraintLayout holding the item's
                        // children. If one of them is missing, AchievementItemBinding.bind throws
                        // its own exception naming the item's id.
                        id = R.id.view_achievement;
                        View itemView = rootView.findViewById(id);
                        if (itemView != null) {
                            return new AchievementsScreenBinding((ConstraintLayout) rootView, closeButton,
                                    dateCompletedText, descriptionText, achievementTitleText, AchievementItemBinding.bind(itemView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    /**
     * Stores the references without checks. itemBinding's views were found under rootView, so they
     * sit inside the tree under root.
     */
    public AchievementsScreenBinding(ConstraintLayout root, ImageButton closeButton, TextView dateCompletedText,
            TextView descriptionText, TextView achievementTitleText, AchievementItemBinding itemBinding) {
        this.root = root;
        this.closeButton = closeButton;
        this.dateCompletedText = dateCompletedText;
        this.descriptionText = descriptionText;
        this.achievementTitleText = achievementTitleText;
        this.itemBinding = itemBinding;
    }
}
