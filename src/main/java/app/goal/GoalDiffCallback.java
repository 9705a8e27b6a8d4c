package app.goal;

import e.s.c.q;

import h.r.c.j_2;

/**
 * Goals with the same uid count as the same list item, whatever their date or task. b is passed
 * the whole goals.
 */
public final class GoalDiffCallback extends q.d_2<Goal> {

    public static final GoalDiffCallback INSTANCE = new GoalDiffCallback();

    @Override
    public boolean a(Goal goal, Goal goal2) {
        j_2.e(goal, "oldItem");
        j_2.e(goal2, "newItem");
        return goal.uid == goal2.uid;
    }

    @Override
    public boolean b(Goal goal, Goal goal2) {
        j_2.e(goal, "oldItem");
        j_2.e(goal2, "newItem");
        return j_2.a(goal, goal2);
    }
}
