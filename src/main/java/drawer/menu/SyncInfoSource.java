/*
 * On invoke, observes the view model's refreshStateSource, passes the flow through dh.b_2.r into a
 * SyncStateMapper, and gives that to androidx.lifecycle.m_2.b with null and 3.
 */
package drawer.menu;

public final class SyncInfoSource extends de.l_2 implements ce.a_2 {
    public final DownloadViewModel viewModel;

    public SyncInfoSource(DownloadViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.m_2.b(new SyncStateMapper(dh.b_2.r(this.viewModel.refreshStateSource.observe())), null, 3);
    }
}
