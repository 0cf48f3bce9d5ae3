/*
 * Activity-level component that sets up Hilt's view-model factory and starts fragment builders.
 * The factory receives the application from the module's context module, the set of view-model
 * class names listed here, and a ViewModelComponent2 built over the same module and retained
 * component. Fragment builders receive this component as their activity-level parent, so every
 * level shares one module.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ViewModelComponent
        extends BaseActivity {

    public static final class Defaults {

        public static final int DEFAULT_ID = 0;
    }

    public final ApplicationComponent component;
    public final AppComponent module;
    /**
     * Self-reference handed to fragment builders as their parent.
     */
    public final ViewModelComponent self = this;

    public ViewModelComponent(AppComponent module, ApplicationComponent component) {

        this.module = module;
        this.component = component;
    }


    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // One shared TRUE value is used for every entry, and only the map's keys are passed on
        // below, so the values are not read here.
        Boolean value = Boolean.TRUE;
        // Each key is a fully qualified class name string, and the factory receives them as a set,
        // so a repeated name would count once.
        Map<String, Boolean> map = new HashMap<>();
        map.put("app.audio.AudioPlayViewModelImpl", value);
        map.put("app.ui.shelf.BookShelvesViewModelImpl", value);
        map.put("app.alrivia.AlriViaViewModelImpl", value);
        map.put("drawer.menu.DownloadViewModel", value);
        map.put("app.ui.languagesettings.LanguageSettingViewModelImpl", value);
        map.put("app.login.LoginLoadingViewModel", value);
        map.put("app.login.LoginViewModel", value);
        map.put("app.main.MainViewModelImpl", value);
        map.put("app.mybooks.BookShelfViewModel", value);
        map.put("app.background.PreviewViewModel", value);
        map.put("app.background.SettingViewModel", value);
        map.put("app.mybooks.MyBooksListViewModel", value);
        map.put("app.mybooks.MyBooksMenuViewModelImpl", value);
        map.put("app.ui.toolbar.BookShelfViewModel", value);
        map.put("app.mybooks.MyBooksViewModel3", value);
        map.put("news.NewsViewModel", value);
        map.put("jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModelImpl", value);
        map.put("dortelix.DorteLixViewModelImpl", value);
        map.put("dc.m", value);
        map.put("pagelist.PDFPageListViewModelImpl", value);
        map.put("pdfreader.PDFReaderViewModelImpl", value);
        map.put("jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel", value);
        map.put("jp.co.talvaza.activity.ui.pdf_setting.ZensaTecViewModelImpl", value);
        map.put("app.settings.RebuildDataLoadingViewModel", value);
        map.put("app.ui.searchresult.SearchResultViewModel", value);
        map.put("app.ui.toolbar.EditorViewModel", value);
        map.put("app.search.SearchHistoryViewModel", value);
        map.put("app.settings.SettingsViewModelImpl", value);
        map.put("app.core.SplashViewModel", value);
        map.put("app.ui.toolbar.SettingsViewModel", value);
        map.put("app.ui.textreader.TextReaderViewModelImpl", value);
        map.put("app.ui.toolbar.ToolbarViewModel", value);
        // The map always has entries at this point, so the unmodifiable view is taken, and the
        // empty branch would apply only if every put above were removed.
        Map<String, Boolean> keys = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // A new ViewModelComponent2 is made on each call, over the same module and retained
        // component.
        ViewModelComponent2 builder = new ViewModelComponent2(this.module, this.component);
        // Each call builds a fresh map, key set and factory, and nothing is cached between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.module.contextModule),
                keys.keySet(), builder);
    }

    @Override
    public final SubcomponentHolder fragmentComponentBuilder() {
        // Each call returns a new builder, so fragments do not share builder state.
        return new SubcomponentHolder(this.module, this.component, this.self);
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void inject2() {
    }

    @Override
    public final void onStop() {
    }

}
