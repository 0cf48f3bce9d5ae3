/*
 * On each invoke, runs the view model's fetchSettingsUseCase and hands its result through dh.b_2.r
 * to androidx.lifecycle.m_2.b with null and 3.
 */
package app.settings;

public final class AccountSource extends de.l_2 implements ce.a_2 {
    public final SettingsViewModelImpl viewModel;

    public AccountSource(SettingsViewModelImpl viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.m_2.b(dh.b_2.r(this.viewModel.fetchSettingsUseCase.execute()), null, 3);
    }
}
