/*
 * Shows a list of Achievement values in a RecyclerView, one view_achievement row each, with
 * AchievementDiffCallback.INSTANCE deciding which rows changed when a new list is submitted.
 * onCreateViewHolder inflates a row and hands it the adapter's single click callback.
 * onBindViewHolder fetches the item at the position and passes it to the holder's bind. bind
 * rewrites every part of the row (threshold text, icon, notified badge, spoken descriptions,
 * progress circle and tints) and sets a fresh click listener, since holders are reused for
 * different items.
 */
package app.achievement;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.AchievementItemBinding;
import app.dates.CircleProgressAnimation;
import app.util.AchievementText;

import com.renvinor.proday.R;
import com.renvinor.three.common.CircleFill;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AchievementAdapter extends ListAdapter<Achievement, AchievementAdapter.AchievementViewHolder> {
    public final Function1<Achievement, Unit> onClick;

    public AchievementAdapter(Function1<? super Achievement, Unit> onClick) {
        super(AchievementDiffCallback.INSTANCE);

        // The cast only narrows the generic type; the stored callback is the one given, later
        // passed to every holder.
        this.onClick = (Function1<Achievement, Unit>) onClick;
    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params resolve against it.
        AchievementItemBinding binding = AchievementItemBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_achievement, parent, false)
        );
        return new AchievementViewHolder(binding, this.onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Holds one row's binding and the shared callback; the same holder is rebound to different
     * achievements as rows scroll.
     */
    public static final class AchievementViewHolder extends RecyclerView.ViewHolder {
        public final AchievementItemBinding binding;
        public final Function1<Achievement, Unit> onClick;

        public AchievementViewHolder(AchievementItemBinding binding, Function1<? super Achievement, Unit> onClick) {
            super(binding.getRoot());

            this.binding = binding;
            this.onClick = (Function1<Achievement, Unit>) onClick;
        }

        public final void bind(final Achievement achievement) {

            AchievementItemBinding binding = this.binding;
            TextView txtAchievementName = binding.nameText;
            Intrinsics.checkNotNullExpressionValue(txtAchievementName, "txtAchievementName");
            // The threshold count is hidden when it is 1 or less, so a one-time achievement shows
            // only its icon.
            txtAchievementName.setVisibility(achievement.threshold > 1 ? View.VISIBLE : View.GONE);
            // This is the same nameText view as above, so the count text is written even while
            // that view is hidden.
            TextView thresholdText = binding.nameText;
            Intrinsics.checkNotNullExpressionValue(thresholdText, "txtAchievementName");
            thresholdText.setText(String.valueOf(achievement.threshold));
            binding.achievementImage.setImageResource(achievement.iconRes);
            ImageView imgNotified = binding.notifiedIcon;
            Intrinsics.checkNotNullExpressionValue(imgNotified, "imgNotified");
            // The badge shows only for an achievement that is completed but not yet notified; once
            // notified turns true, the next bind hides it.
            imgNotified.setVisibility(!achievement.notified && achievement.completed ? View.VISIBLE : View.GONE);
            ImageView imgAchievement = binding.achievementImage;
            Intrinsics.checkNotNullExpressionValue(imgAchievement, "imgAchievement");
            ViewGroup root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "root");
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            // The icon's spoken description comes from AchievementText, using the row's context.
            imgAchievement.setContentDescription(AchievementText.contentDescription(achievement, context));
            CircleFill achievementCircle = binding.achievementCircle;
            Intrinsics.checkNotNullExpressionValue(achievementCircle, "achievementCircle");
            CharSequence contentDesc;
            // A completed row announces the completed string. Otherwise Math.round gives the
            // nearest whole percent: for example, 0.456 becomes 45.6 and then 46%.
            if (achievement.completed) {
                ViewGroup rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                contentDesc = rootView.getContext().getString(R.string.achievement_completed);
            } else {
                // An incomplete row announces its progress as a percentage, e.g. 0.5 as 50%.
                contentDesc = Math.round(achievement.progress * 100) + "%";

            }
            achievementCircle.setContentDescription(contentDesc);
            CircleFill progressCircle = binding.achievementCircle;
            // A completed achievement is drawn as a full circle (1.0), even if its stored progress
            // is lower.
            float progress = achievement.completed ? 1.0f : (float) achievement.progress;
            // With progressAnimation set, the circle animates to the target over 1000 ms; otherwise
            // it is set directly.
            if (progressCircle.getProgressAnimation()) {
                Animation animation = new CircleProgressAnimation(progressCircle, progress);
                animation.setDuration(1000L);
                progressCircle.startAnimation(animation);
            } else {
                progressCircle.setProgress(progress);
            }
            CircleFill borderCircle = binding.achievementCircle;
            int colorBorder;
            // Border and icon both take the unlocked tint when completed and the locked tint
            // otherwise, so the two always change together.
            if (achievement.completed) {
                ViewGroup rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                Context rootContext = rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(rootContext, "root.context");
                colorBorder = ContextCompat.getColor(rootContext, R.color.achievement_unlocked_tint);
            } else {
                ViewGroup rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                Context rootContext = rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(rootContext, "root.context");
                colorBorder = ContextCompat.getColor(rootContext, R.color.achievement_locked_tint);
            }
            borderCircle.setColorBorder(colorBorder);
            ImageView iconImage = binding.achievementImage;
            int colorImage;
            if (achievement.completed) {
                ViewGroup rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                colorImage = ContextCompat.getColor(rootView.getContext(), R.color.achievement_unlocked_tint);
            } else {
                ViewGroup rootView = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "root");
                colorImage = ContextCompat.getColor(rootView.getContext(), R.color.achievement_locked_tint);
            }
            // MULTIPLY blends the tint with the icon's own pixels instead of painting a flat color
            // over them.
            iconImage.setColorFilter(colorImage, PorterDuff.Mode.MULTIPLY);
            // Each bind replaces the previous listener with one that captures this achievement, so
            // a reused row reports the item it currently shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onClick.invoke(achievement);
                }
            });

        }
    }
}
