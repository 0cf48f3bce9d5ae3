/*
 * Collects the auth service's refresh states until the flow ends, turning each into a percent
 * through ProgressMapFlow and storing it in the view model's pendingCount.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector

/** onInit lambda: start collecting progress and mapping it into pendingCount. */
class LoginLoadingInitLambda(private val viewModel: LoginLoadingViewModel) {
    suspend operator fun invoke() {
        viewModel.authService.observe().collect(
            ProgressMapFlow(LoginLoadingProgressCollector(viewModel))
        )
    }

    private class LoginLoadingProgressCollector(private val viewModel: LoginLoadingViewModel) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            viewModel.pendingCount = value
        }
    }
}
