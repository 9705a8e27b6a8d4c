/*
 * Inserts a goal through the goal DAO on the view model's repository.
 */
package app.main.goals

import app.goal.Goal

suspend fun addGoal(viewModel: GoalsViewModel, goal: Goal){
    return viewModel.goalRepo.goalDao.insertGoal(goal)
}
