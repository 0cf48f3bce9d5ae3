/*
 * On invoke, returns v0_2.b applied to the view model's userState value and EmailExtractor, which
 * maps a missing user or email to "".
 */
package drawer.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v0_2;

public final class UserEmailProvider extends de.l_2 implements ce.a_2 {
    public final DownloadViewModel viewModel;

    public UserEmailProvider(DownloadViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return v0_2.b((LiveData) this.viewModel.userState.getValue(), EmailExtractor.INSTANCE);
    }
}
