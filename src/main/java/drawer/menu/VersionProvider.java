/*
 * On each invoke, runs the view model's versionSource use case and passes its result through
 * dh.b_2.r to androidx.lifecycle.m_2.b with null and 3.
 */
package drawer.menu;

public final class VersionProvider extends de.l_2 implements ce.a_2 {
    public final DownloadViewModel viewModel;

    public VersionProvider(DownloadViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.m_2.b(dh.b_2.r(this.viewModel.versionSource.execute()), null, 3);
    }
}
