/*
 * Declares one data store, built from the file name "myMenuSetting.pd" and SettingsSerializer, and
 * exposes it per Context.
 */
package settings.store;

import android.content.Context;

import de.j_2;
import de.t_2;
import de.z_2;

import je.k_2;

import w0.i_2;

import menusetting.MyBooksMenuTypes;

/**
 * MyBooksMenuTypesのData Store定義
 */
public final class MenuSettingStoreKt {

    public static final v0.c_2 menuSettingDataStore
            = androidx.emoji2.text.b_2.E("myMenuSetting.pd", SettingsSerializer.INSTANCE);
    /**
     * Holds one descriptor, which names getMyMenuSettingDataStore and its signature, and is passed
     * with the context on every lookup.
     */
    public static final k_2<Object>[] delegates = new k_2[1];

    static {
        delegates[0] = z_2.a.f(new t_2(MenuSettingStoreKt.class, "myMenuSettingDataStore", "getMyMenuSettingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"));
    }

    public static final i_2<MyBooksMenuTypes> getMyMenuSettingDataStore(Context context) {
        j_2.f(context, "<this>");
        // The same static holder answers every call, with delegates[0] identifying the property.
        return (i_2<MyBooksMenuTypes>) menuSettingDataStore.a(context, delegates[0]);
    }
}
