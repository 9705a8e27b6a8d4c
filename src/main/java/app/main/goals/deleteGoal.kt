/*
 * Deletes a goal through the goal DAO on the view model's repository.
 */
package app.main.goals

import app.goal.Goal

suspend fun deleteGoal(viewModel: GoalsViewModel, goal: Goal){
    return viewModel.goalRepo.goalDao.deleteGoal(goal)
}
