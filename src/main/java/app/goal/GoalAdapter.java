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

/**
 * List adapter for goal cards. Whether two goals are the same item, and whether their contents
 * changed, is decided by GoalDiffCallback.
 */
public final class GoalAdapter extends ListAdapter {

    public static final class GoalViewHolder extends RecyclerView.ViewHolder {
        public final SimpleCardBinding binding;

        public GoalViewHolder(SimpleCardBinding simpleCardBinding) {
            super(simpleCardBinding.root);
            Intrinsics.checkNotNullParameter(simpleCardBinding, "itemBinding");
            this.binding = simpleCardBinding;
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
        SimpleCardBinding simpleCardBinding = goalViewHolder.binding;
        Task task = goal.task;
        if (task != null) {
            TextView textView = simpleCardBinding.labelText;
            Intrinsics.checkNotNullExpressionValue(textView, "name");
            FrameLayout frameLayout = simpleCardBinding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "root");
            Context context = frameLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            textView.setText(task.getDisplayName(context));
            // The icon comes from the task's stored icon name. The background color comes from the
            // task's category, so both follow what was saved with the goal.
            simpleCardBinding.imageView.setImageResource(TaskIcon.Companion.fromKey(task.iconName).iconRes);
            CardView cardView2 = simpleCardBinding.root;
            Intrinsics.checkNotNullExpressionValue(cardView2, "root");
            cardView2.setCardBackgroundColor(ContextCompat.getColor(cardView2.getContext(), task.category.getColorRes()));
        } else {
            simpleCardBinding.labelText.setText("");
            simpleCardBinding.imageView.setImageResource(TaskIcon.NONE.iconRes);
            simpleCardBinding.root.setCardBackgroundColor(ContextCompat.getColor(simpleCardBinding.root.getContext(), TaskCategory.NONE.getColorRes()));
        }
    }

    /**
     * Inflates the goal card and looks up the icon and then the name view. id is moved forward
     * before each lookup, so the exception below names the first view that is absent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_goal, viewGroup, false);
        int id = R.id.icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (imageView != null) {
            id = R.id.name;
            TextView textView = (TextView) view.findViewById(R.id.name);
            if (textView != null) {
                SimpleCardBinding simpleCardBinding = new SimpleCardBinding((CardView) view, imageView, textView);
                Intrinsics.checkNotNullExpressionValue(simpleCardBinding, "ViewGoalBinding.inflate(\u2026.context), parent, false)");
                return new GoalViewHolder(simpleCardBinding);
            }
        }
        // Reached only when a lookup returned null. id then holds the id of the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every adapter shares the single GoalDiffCallback instance.
     */
    public GoalAdapter() {
        super(GoalDiffCallback.INSTANCE);
    }
}
