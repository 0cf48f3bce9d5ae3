/*
 * Provides the ChapterInfo DataStore for a Context through one shared delegate. The static
 * initializer builds that delegate from the store file name and LanguageSettingSerializer, and
 * getLanguageSettingDataStore asks it for its value, passing the context and the single property
 * descriptor.
 */
package app.language.datastore;

import android.content.Context;

import androidx.emoji2.text.b_2;

import delegate.DataStoreDelegate;

import internal.ParamChecksKt;
import internal.PropertyRef;
import internal.Reflections;

import app.settings.proto.ChapterInfo;

import reflection.KProperty;

import store.DataStore;

public final class ClientFactory {
    public static final DataStoreDelegate languageSettingDataStore$delegate;
    /**
     * Holds exactly one property reference, the one read at index 0 by
     * getLanguageSettingDataStore.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflections.factory.property1(new PropertyRef(ClientFactory.class, "languageSettingDataStore", "getLanguageSettingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"))};
    private static final String PREFERENCES_FILE_NAME = "languageSetting.pd";

    public static final DataStore<ChapterInfo> getLanguageSettingDataStore(Context context) {
        // A null context fails here, before the delegate is touched.
        ParamChecksKt.checkNotNullParameter(context, "<this>");
        DataStoreDelegate storeDelegate = languageSettingDataStore$delegate;
        KProperty<Object> property = $$delegatedProperties[0];
        return (DataStore) storeDelegate.getValue(context, property);
    }

    static {
        languageSettingDataStore$delegate = b_2.E(PREFERENCES_FILE_NAME, LanguageSettingSerializer.INSTANCE);
    }
}
