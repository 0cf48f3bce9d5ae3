/*
 * pendingCount is a plain field shared by the init coroutine and the ticker flow behind dataLazy.
 * Both start on the main thread, through viewModelScope and asLiveData's default context.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.sync.BooksRefreshScheduler
import app.sync.WorkManagerRefreshStateSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The loading screen after a login: it follows the book refresh the login requested
 * ([LoginLoadingInitLambda] keeps [pendingCount] at its progress) and shows a percentage that rises
 * towards it ([dataLazy]).
 */
class LoginLoadingViewModel(
    @Suppress("UNUSED_PARAMETER") refreshScheduler: BooksRefreshScheduler,
    val authService: WorkManagerRefreshStateSource,
) : ViewModel() {

    /** The refresh progress, 0 to 100, the shown percentage climbs to. */
    var pendingCount = 0

    /** The percentage shown, one step every 10 ms up to [pendingCount] (ProgressTickerLambda). */
    @JvmField
    val dataLazy: Lazy<LiveData<Int>> = lazy {
        // The flow starts only when dataLazy is first read and its LiveData gains an observer, and
        // asLiveData stops it shortly after the last observer leaves.
        flow<Int> { ProgressTickerLambda(this@LoginLoadingViewModel)(this) }.asLiveData()
    }

    init {
        viewModelScope.launch {
            // Launched at construction, so progress tracking begins before the screen observes
            // anything and ends when the view model is cleared.
            LoginLoadingInitLambda(this@LoginLoadingViewModel)()
        }
    }
}
