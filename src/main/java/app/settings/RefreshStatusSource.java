package app.settings;

/**
 * Exposes the status flow directly as LiveData; this works because it is read only after the
 * constructor has run.
 */
public final class RefreshStatusSource extends de.l_2 implements ce.a_2 {
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusSource(RebuildDataLoadingViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.m_2.b(this.viewModel.statusFlow, null, 3);
    }
}
