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
