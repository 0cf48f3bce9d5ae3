package app.mybooks

import model.MyBooksMenuTypes

/**
 * Persists the chosen filter mode through the filter use case's dependency.
 */
suspend fun updateFilter(
    viewModel: MyBooksMenuViewModelImpl,
    filterMode: MyBooksMenuTypes.FilterState
) {
    viewModel.filterUseCase.dependency.saveFilter(filterMode)
}
