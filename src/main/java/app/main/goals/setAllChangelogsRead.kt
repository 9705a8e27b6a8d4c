/*
 * Collects the latest-version flow, giving each emitted value to a collector built on the same
 * changelog repository.
 */
package app.main.goals

import app.changelog.LastVersionCollector

suspend fun setAllChangelogsRead(viewModel: DashboardViewModel) {
    // collect suspends for as long as the flow keeps emitting.
    viewModel.changelogRepository.latestVersionFlow.collect(
        LastVersionCollector(
            viewModel.changelogRepository
        )
    )
}
