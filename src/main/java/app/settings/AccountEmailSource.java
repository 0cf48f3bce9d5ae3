/*
 * Builds, on each invoke, the result of v0_2.b from the view model's chapterLazy value and
 * EmailMapper. The cast requires that value to be a LiveData.
 */
package app.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v0_2;

public final class AccountEmailSource extends de.l_2 implements ce.a_2 {
    public final SettingsViewModelImpl viewModel;

    public AccountEmailSource(SettingsViewModelImpl viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return v0_2.b(((LiveData) this.viewModel.chapterLazy.getValue()), EmailMapper.INSTANCE);
    }
}
