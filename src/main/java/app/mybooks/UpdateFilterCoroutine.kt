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

/**
 * The save the menu sheet launches on the view model when the filter choice changes; [completion] is
 * the coroutine's continuation, unused before the save starts.
 */
class UpdateFilterCoroutine(
    private val viewModel: MyBooksMenuViewModelImpl,
    private val mode: MyBooksMenuTypes.FilterState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = updateFilter(viewModel, mode)
}
