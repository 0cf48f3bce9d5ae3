package app.mybooks

import model.MyBooksMenuTypes

/**
 * Persists the chosen display mode through the display use case's dependency.
 */
suspend fun updateDisplay(
    viewModel: MyBooksMenuViewModelImpl,
    displayMode: MyBooksMenuTypes.DisplayState
) {
    viewModel.displayUseCase.dependency.saveDisplay(displayMode)
}
