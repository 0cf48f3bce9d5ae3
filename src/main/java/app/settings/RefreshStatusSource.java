/*
 * Supplies the view model's statusFlow as LiveData through asLiveData, backing the emailState
 * lazy. Each invoke builds a new LiveData.
 */
package app.settings;

public final class RefreshStatusSource implements kotlin.jvm.functions.Function0<Object> {
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusSource(RebuildDataLoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.viewModel.statusFlow);
    }
}
