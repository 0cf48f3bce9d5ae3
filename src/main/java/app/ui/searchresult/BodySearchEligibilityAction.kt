package app.ui.searchresult

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores whether body search is allowed, replacing any earlier value.
 */
suspend fun bodySearchEligibilityAction(viewModel: SearchResultViewModel) {
    viewModel.searchActive = viewModel.historyUseCase.getBodySearchEligibility()
}

/**
 * The look-up of body-search eligibility that SearchFragment launches on the IO dispatcher when it
 * opens.
 */
class BodySearchEligibilityAction(
    private val viewModel: SearchResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bodySearchEligibilityAction(viewModel)
}
