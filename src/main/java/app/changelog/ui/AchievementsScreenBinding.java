package app.changelog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.proday.R;

/**
 * Holds the screen's texts and close button with the nested item binding. Fields are set once.
 */
public final class AchievementsScreenBinding {
    public final ImageButton closeButton;
    public final TextView titleText;
    public final TextView countText;
    public final TextView emptyText;
    public final ConstraintLayout root;
    public final AchievementItemBinding itemBinding;

    /**
     * Inflates view_achievement_detail and looks up its views like a generated view binding.
     */
    public static AchievementsScreenBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.view_achievement_detail, null, false);
        int id = R.id.btn_achievement_detail_close;
        ImageButton closeButton = rootView.findViewById(id);
        if (closeButton != null) {
            id = R.id.txt_achievement_detail_date_complete;
            TextView titleText = rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.txt_achievement_detail_description;
                TextView countText = rootView.findViewById(id);
                if (countText != null) {
                    id = R.id.txt_achievement_detail_title;
                    TextView emptyText = rootView.findViewById(id);
                    if (emptyText != null) {
                        id = R.id.view_achievement;
                        View itemView = rootView.findViewById(id);
                        if (itemView != null) {
                            return new AchievementsScreenBinding((ConstraintLayout) rootView, closeButton,
                                    titleText, countText, emptyText, AchievementItemBinding.bind(itemView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    public AchievementsScreenBinding(ConstraintLayout root, ImageButton closeButton, TextView titleText,
            TextView countText, TextView emptyText, AchievementItemBinding itemBinding) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.itemBinding = itemBinding;
    }
}
