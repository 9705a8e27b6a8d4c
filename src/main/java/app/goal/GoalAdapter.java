package app.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.SimpleCardBinding;
import app.task.Task;
import app.task.TaskIcon;

import com.renvinor.proday.R;

import e.s.c.x;

import h.r.c.j_2;

/**
 * List adapter for goal cards. Whether two goals are the same item, and whether their contents
 * changed, is decided by GoalDiffCallback.
 */
public final class GoalAdapter extends x {

    public static final class GoalViewHolder extends RecyclerView.b0 {
        public final SimpleCardBinding binding;

        public GoalViewHolder(SimpleCardBinding simpleCardBinding) {
            super(simpleCardBinding.root);
            j_2.e(simpleCardBinding, "itemBinding");
            this.binding = simpleCardBinding;
        }
    }

    /**
     * Binds the name, icon and card color of one goal. Nothing on the card is set when the goal
     * has no task.
     */
    @Override
    public void h(RecyclerView.b0 holder, int position) {
        GoalViewHolder goalViewHolder = (GoalViewHolder) holder;
        j_2.e(goalViewHolder, "holder");
        Object item = this.c_3.f.get(position);
        j_2.d(item, "getItem(position)");
        Goal goal = (Goal) item;
        j_2.e(goal, "goal");
        SimpleCardBinding simpleCardBinding = goalViewHolder.binding;
        Task task = goal.task;
        if (task != null) {
            TextView textView = simpleCardBinding.labelText;
            j_2.d(textView, "name");
            FrameLayout frameLayout = simpleCardBinding.root;
            j_2.d(frameLayout, "root");
            Context context = frameLayout.getContext();
            j_2.d(context, "root.context");
            textView.setText(task.getDisplayName(context));
            // The icon comes from the task's stored icon name. The background color comes from the
            // task's category, so both follow what was saved with the goal.
            simpleCardBinding.imageView.setImageResource(TaskIcon.Companion.fromName(task.iconName).iconRes);
            CardView cardView2 = simpleCardBinding.root;
            j_2.d(cardView2, "root");
            cardView2.setCardBackgroundColor(e.i.c.a.a(cardView2.getContext(), task.category.getColorRes()));
        }
    }

    /**
     * Inflates the goal card and looks up the icon and then the name view. id is moved forward
     * before each lookup, so the exception below names the first view that is absent.
     */
    @Override
    public RecyclerView.b0 j(ViewGroup viewGroup, int viewType) {
        j_2.e(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_goal, viewGroup, false);
        int id = R.id.icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (imageView != null) {
            id = R.id.name;
            TextView textView = (TextView) view.findViewById(R.id.name);
            if (textView != null) {
                SimpleCardBinding simpleCardBinding = new SimpleCardBinding((CardView) view, imageView, textView);
                j_2.d(simpleCardBinding, "ViewGoalBinding.inflate(\u2026.context), parent, false)");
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
