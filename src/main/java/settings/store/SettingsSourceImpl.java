/*
 * Serves the settings source by handing each call to one of four FlowDataSource stores: menu
 * order, display filters, layout and the whole settings. Save methods call update on the matching
 * store and follow the suspend convention, returning the suspension marker unchanged, or Unit once
 * the update has finished. Observe methods return that store's fetch Flow with no further
 * operators. The whole-settings store is only read, through observeSettings.
 */
package settings.store;

import app.datastore.DataStoreAdapter;
import app.datastore.DisplayDataStore;
import app.datastore.FilterDataStore;
import app.datastore.SortDataStore;

import kotlinx.coroutines.flow.Flow;

import app.settings.proto.MyBooksMenuTypes;

import kotlin.Unit;

import store.FlowDataSource;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SettingsSourceImpl implements SettingsSource {

    public final FlowDataSource<MyBooksMenuTypes.DisplayState> menuOrderStore;
    public final FlowDataSource<MyBooksMenuTypes.FilterState> displayStore;
    public final FlowDataSource<MyBooksMenuTypes.SortState> layoutStore;
    public final FlowDataSource<MyBooksMenuTypes> settingsStore;

    /**
     * Accepts the concrete store types but keeps them as FlowDataSource, so the methods below use
     * only update and fetch.
     */
    public SettingsSourceImpl(
            DisplayDataStore menuOrderStore,
            FilterDataStore displayStore,
            SortDataStore layoutStore,
            DataStoreAdapter settingsStore
    ) {
        this.menuOrderStore = menuOrderStore;
        this.displayStore = displayStore;
        this.layoutStore = layoutStore;
        this.settingsStore = settingsStore;
    }

    @Override
    public final Object saveMenuOrder(MyBooksMenuTypes.DisplayState menu, Continuation<? super Unit> continuation) {
        Object update = menuOrderStore.update(menu, continuation);
        // When update suspends, the marker must be returned as it is so the caller waits for the
        // continuation to resume; any other result is replaced by Unit.
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return update;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object saveDisplaySettings(MyBooksMenuTypes.FilterState display, Continuation<? super Unit> continuation) {
        Object update = displayStore.update(display, continuation);
        // Same suspend handling as saveMenuOrder, but against the display store.
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return update;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Flow<MyBooksMenuTypes.FilterState> observeDisplaySettings() {
        return displayStore.fetch();
    }

    @Override
    public final Flow<MyBooksMenuTypes> observeSettings() {
        return settingsStore.fetch();
    }

    @Override
    public final Flow<MyBooksMenuTypes.DisplayState> observeMenuOrder() {
        return menuOrderStore.fetch();
    }

    @Override
    public final Flow<MyBooksMenuTypes.SortState> observeLayout() {
        return layoutStore.fetch();
    }

    @Override
    public final Object saveLayout(MyBooksMenuTypes.SortState state, Continuation<? super Unit> continuation) {
        Object update = layoutStore.update(state, continuation);
        // Same suspend handling, against the layout store.
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return update;
        } else {
            return Unit.INSTANCE;
        }
    }
}
