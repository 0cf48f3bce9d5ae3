package app.mybooks

import app.settings.proto.MyBooksMenuTypes

/**
 * Persists the chosen display mode through the display use case's dependency.
 */
suspend fun updateDisplay(
    viewModel: MyBooksMenuViewModelImpl,
    displayMode: MyBooksMenuTypes.DisplayState
) {
    viewModel.displayUseCase.dependency.saveMenuOrder(displayMode)
}

/**
 * The save the menu sheet launches on the view model when the display choice changes; [completion] is
 * the coroutine's continuation, unused before the save starts.
 */
class UpdateDisplayCoroutine(
    private val viewModel: MyBooksMenuViewModelImpl,
    private val mode: MyBooksMenuTypes.DisplayState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = updateDisplay(viewModel, mode)
}
