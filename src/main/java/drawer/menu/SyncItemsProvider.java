/*
 * Picks the flow behind the view model's settings source by its typeId and hands it through
 * dh.b_2.r to androidx.lifecycle.m_2.b with null and 3.
 */
package drawer.menu;

import data.SettingsDataSource;

import kotlinx.coroutines.flow.Flow;

import setting.SettingRepository;

import status.StatusRepository;

public final class SyncItemsProvider extends de.l_2 implements ce.a_2 {
    public final DownloadViewModel viewModel;

    public SyncItemsProvider(DownloadViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        SettingsDataSource source = this.viewModel.settingsSource;
        Flow flow;
        // The source wraps one of two repositories, told apart by its type id.
        switch (source.typeId) {
            // Only typeId 13 reads observeSetting. Every other value takes the default branch and
            // casts delegate to StatusRepository, which throws ClassCastException if the delegate
            // is another type.
            case 13:
                flow = ((SettingRepository) source.delegate).observeSetting();
                break;
            default:
                flow = ((StatusRepository) source.delegate).observeStatus();
                break;
        }
        return androidx.lifecycle.m_2.b(dh.b_2.r(flow), null, 3);
    }
}
