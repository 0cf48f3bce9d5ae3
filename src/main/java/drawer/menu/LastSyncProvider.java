/*
 * On invoke, returns v0_2.b applied to the view model's syncInfoState value and LastSyncFormatter.
 * That value must be a LiveData for the cast to succeed.
 */
package drawer.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v0_2;

public final class LastSyncProvider extends de.l_2 implements ce.a_2 {
    public final DownloadViewModel viewModel;

    public LastSyncProvider(DownloadViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return v0_2.b((LiveData) this.viewModel.syncInfoState.getValue(), LastSyncFormatter.INSTANCE);
    }
}
