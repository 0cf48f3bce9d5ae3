/*
 * Launches, in the view model's scope, a collector that turns each refresh state from the
 * repository into a count and keeps it in refreshCount.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.sync.RefreshState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

fun RebuildDataLoadingViewModel.startRefreshProgressUpdates() = viewModelScope.launch { collectRefreshProgressUpdates() }

// Maps the refresh state to a progress count and stores it while loading is shown.
internal suspend fun RebuildDataLoadingViewModel.collectRefreshProgressUpdates() {
    // A failed state counts as 100, a running one as its own progress (Running with 40 gives 40),
    // and any other state as 0.
    repository.observe()
        .map { state ->
            when (state) {
                is RefreshState.Failed   -> 100
                is RefreshState.Running  -> state.progress
                else                     -> 0
            }
        }
        .collect { count ->
            if (loadingState.value == true) {
                // While loadingState is false or null, counts are dropped and refreshCount keeps
                // its last value.
                refreshCount = count
            }
        }
}
