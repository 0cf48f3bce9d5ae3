/*
 * Bridges a FlowDataSource to the menu settings store obtained from the held context. fetch
 * exposes the store's data flow, and update writes a whole MyBooksMenuTypes value through
 * MyMenuSettingSaveFunction.
 */
package app.datastore;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import app.settings.proto.MyBooksMenuTypes;
import settings.store.MenuSettingStoreKt;
import store.FlowDataSource;

public final class DataStoreAdapter implements FlowDataSource {
    public final Context context;

    public DataStoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final Flow<MyBooksMenuTypes> fetch() {
        return MenuSettingStoreKt.getMenuSettingDataStore(this.context).getData();
    }

    @Override
    public final Object update(Object obj, Continuation continuation) {
        MyBooksMenuTypes myBooksMenuTypes = (MyBooksMenuTypes) obj;
        Object updateData = MenuSettingStoreKt.getMenuSettingDataStore(this.context).updateData(new MyMenuSettingSaveFunction(myBooksMenuTypes, null), continuation);
        // When the store write suspends, the suspension marker is passed through so the caller's
        // coroutine suspends; otherwise the write has finished and Unit is returned.
        return updateData == CoroutineSingletons.COROUTINE_SUSPENDED ? updateData : Unit.INSTANCE;
    }
}
