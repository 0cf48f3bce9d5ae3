package app.mybooks

import app.settings.proto.MyBooksMenuTypes

/**
 * Persists the chosen filter mode through the filter use case's dependency.
 */
suspend fun updateFilter(
    viewModel: MyBooksMenuViewModelImpl,
    filterMode: MyBooksMenuTypes.FilterState
) {
    viewModel.filterUseCase.dependency.saveDisplaySettings(filterMode)
}
