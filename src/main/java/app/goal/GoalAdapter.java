/*
 * Shows a list of Goal objects as cards in a RecyclerView. Submitted lists are diffed through
 * GoalDiffCallback. onCreateViewHolder inflates the goal card layout and wraps its icon and name
 * views in a SimpleCardBinding held by GoalViewHolder. onBindViewHolder fills that binding from
 * the goal at the position with the task's display name, icon resource and category color.
 */
package app.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.SimpleCardBinding;
import app.task.Task;
import app.task.TaskCategory;
import app.task.TaskIcon;

import com.renvinor.proday.R;

import kotlin.jvm.internal.Intrinsics;

public final class GoalAdapter extends ListAdapter {

    /**
     * Keeps the binding so each bind writes straight to its fields instead of looking the views up
     * again.
     */
    public static final class GoalViewHolder extends RecyclerView.ViewHolder {
        public final SimpleCardBinding binding;

        public GoalViewHolder(SimpleCardBinding itemBinding) {
            super(itemBinding.root);
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
        }
    }

    /**
     * Binds the name, icon and card color of one goal. A goal with no task shows no name, and the
     * NONE icon and color, so a recycled card keeps nothing of its previous goal.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoalViewHolder goalViewHolder = (GoalViewHolder) holder;
        Intrinsics.checkNotNullParameter(goalViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Goal goal = (Goal) item;
        Intrinsics.checkNotNullParameter(goal, "goal");
        SimpleCardBinding binding = goalViewHolder.binding;
        Task task = goal.task;
        if (task != null) {
            TextView nameView = binding.labelText;
            Intrinsics.checkNotNullExpressionValue(nameView, "name");
            FrameLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            nameView.setText(task.getDisplayName(context));
            // The icon is resolved from the stored key through TaskIcon.Companion.fromKey, and
            // only its resource id is used.
            binding.imageView.setImageResource(TaskIcon.Companion.fromKey(task.iconName).iconRes);
            CardView cardView = binding.root;
            Intrinsics.checkNotNullExpressionValue(cardView, "root");
            // The card color comes from the task category's color resource, resolved through the
            // card's own context.
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(), task.category.getColorRes()));
        } else {
            binding.labelText.setText("");
            binding.imageView.setImageResource(TaskIcon.NONE.iconRes);
            binding.root.setCardBackgroundColor(ContextCompat.getColor(binding.root.getContext(), TaskCategory.NONE.getColorRes()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself; attaching it here as well would make that later add fail.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal, parent, false);
        // id tracks which required view is being looked up: the icon first, then the name. If a
        // lookup returns null, the exception below names that view's resource.
        int id = R.id.icon;
        ImageView imageView = view.findViewById(R.id.icon);
        if (imageView != null) {
            id = R.id.name;
            TextView textView = view.findViewById(R.id.name);
            if (textView != null) {
                // The cast requires the layout root to be a CardView; any other root type throws
                // ClassCastException here.
                SimpleCardBinding binding = new SimpleCardBinding((CardView) view, imageView, textView);
                Intrinsics.checkNotNullExpressionValue(binding, "ViewGoalBinding.inflate(\u2026.context), parent, false)");
                return new GoalViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public GoalAdapter() {
        // All diffing goes through the shared GoalDiffCallback instance, which compares items by
        // uid and contents by Goal.equals.
        super(GoalDiffCallback.INSTANCE);
    }
}
