/*
 * Holds the four child views of an achievement item that was inflated elsewhere. The static bind
 * looks up each required child by id in a fixed order. It returns a binding only when all four
 * exist; otherwise it throws, naming the first missing id. The constructor only stores the
 * references, so a binding built by hand gets no such check.
 */
package app.changelog.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvinor.proday.R;
import com.renvinor.three.common.CircleFill;

public final class AchievementItemBinding {
    public final CircleFill achievementCircle;
    public final ImageView achievementImage;
    public final ConstraintLayout root;
    public final ImageView notifiedIcon;
    public final TextView nameText;

    @NonNull
    public static AchievementItemBinding bind(@NonNull View rootView) {
        // id always holds the id about to be looked up. When a lookup returns null, the exception
        // below names that view's resource rather than the last one found.
        int id = R.id.achievement_circle;
        CircleFill achievementCircle = rootView.findViewById(R.id.achievement_circle);
        if (achievementCircle != null) {
            id = R.id.img_achievement;
            ImageView achievementImage = rootView.findViewById(R.id.img_achievement);
            if (achievementImage != null) {
                id = R.id.img_notified;
                ImageView notifiedIcon = rootView.findViewById(R.id.img_notified);
                if (notifiedIcon != null) {
                    id = R.id.txt_achievement_name;
                    TextView nameText = rootView.findViewById(R.id.txt_achievement_name);
                    if (nameText != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new AchievementItemBinding((ConstraintLayout) rootView,
                                achievementCircle, achievementImage, notifiedIcon, nameText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public AchievementItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleFill achievementCircle, @NonNull ImageView achievementImage,
            @NonNull ImageView notifiedIcon, @NonNull TextView nameText) {
        this.root = rootView;
        this.achievementCircle = achievementCircle;
        this.achievementImage = achievementImage;
        this.notifiedIcon = notifiedIcon;
        this.nameText = nameText;
    }
}
