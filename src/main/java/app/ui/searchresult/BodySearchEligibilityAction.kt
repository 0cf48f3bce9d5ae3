package app.ui.searchresult

/**
 * Stores whether body search is allowed, replacing any earlier value.
 */
suspend fun bodySearchEligibilityAction(viewModel: SearchResultViewModel) {
    viewModel.searchActive = viewModel.historyUseCase.getBodySearchEligibility()
}
