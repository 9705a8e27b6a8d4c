package app.main.goals

import app.changelog.LastVersionCollector

suspend fun setAllChangelogsRead(viewModel: DashboardViewModel) {
    // Suspends until the flow completes, handing each emitted version to the collector.
    System.err.println("DBGW setAllRead start"); try { viewModel.changelogRepository.latestVersionFlow.collect(
        LastVersionCollector(
            viewModel.changelogRepository
        )
    ) } finally { System.err.println("DBGW setAllRead end") }
}
