package app.mybooks

import app.settings.proto.MyBooksMenuTypes

/**
 * Persists the chosen sort mode through the sort use case's dependency.
 */
suspend fun updateSort(
    viewModel: MyBooksMenuViewModelImpl,
    sortMode: MyBooksMenuTypes.SortState
) {
    viewModel.sortUseCase.dependency.saveLayout(sortMode)
}
