/*
 * Bundles the goal and stat repositories so they can be handed around together; both fields are
 * mutable and may be replaced after construction.
 */
package app.stats;

import app.goal.GoalRepository;

public final class ProdayStatsDependencies {
    public GoalRepository goalRepository;
    public ProdayStatRepository prodayStatRepository;

    public ProdayStatsDependencies(GoalRepository goalRepository, ProdayStatRepository prodayStatRepository) {
        this.goalRepository = goalRepository;
        this.prodayStatRepository = prodayStatRepository;
    }
}
