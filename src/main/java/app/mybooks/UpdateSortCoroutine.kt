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

/**
 * The save the menu sheet launches on the view model when the sort choice changes; [completion] is
 * the coroutine's continuation, unused before the save starts.
 */
class UpdateSortCoroutine(
    private val viewModel: MyBooksMenuViewModelImpl,
    private val mode: MyBooksMenuTypes.SortState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = updateSort(viewModel, mode)
}
