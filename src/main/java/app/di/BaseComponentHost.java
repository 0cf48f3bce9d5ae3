/*
 * Abstract type with no body that joins Hilt's fragment component and entry point with every
 * per-screen injector, listener and starter interface, so one fragment-scope component object can
 * be passed to each screen under its own interface. A concrete subclass must implement every
 * abstract method of all these interfaces, and adding an interface adds its methods to that
 * obligation.
 */
package app.di;

import app.audio.FragmentInjector;
import app.background.PreviewEntryPoint;
import app.background.SettingEntryPoint;
import app.alrivia.AlriViaFragmentInjector;
import app.login.LoadingDialogInjector;
import app.login.LoadingFragmentInjector;
import app.login.LoginFragmentInjector;
import app.mybooks.ActionListener;
import app.mybooks.MyBooksFragmentComponent;
import app.mybooks.RefreshListener;
import app.mybooks.RetryListener;
import news.CoroutineLauncher;
import app.pagelist.Injectable;
import app.obbevan.ObbeVanEmptyFragmentInjector;
import app.obbevan.ObbeVanFragmentInjector;
import app.obbevan.ObbeVanListFragmentInjector;
import app.pdfreader.directions.PdfReaderInjector;
import app.zensatec.flow.ZensaTecFlowInjector;
import app.settings.RebuildStarter;
import app.settings.SettingsFragmentInjector;
import app.ui.languagesettings.LanguageSettingComponent;
import app.ui.pdfblankcut.FragmentComponent;
import app.ui.searchresult.Reloadable;
import app.ui.shelf.ShelfFragmentInjector;
import app.ui.textreader.TextReaderComponent;
import app.ui.toolbar.DetailInjector;
import app.ui.toolbar.EditorInjector;
import app.ui.toolbar.ListInjector;
import app.ui.toolbar.ScreenInjector;
import app.ui.toolbar.SettingsInjector;
import app.ui.toolbar.ShelfInjector;

/**
 * Several simple names repeat across packages: the imported FragmentInjector is the one from
 * app.audio, while the drawer.menu, app.reader, app.zensatec and app.search ones are written in
 * full; both ShelfInjector types and both FragmentComponent types appear in the same way. If two
 * of these interfaces declared the same method with incompatible return types, this class would
 * not compile.
 */
public abstract class BaseComponentHost implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent,
        FragmentInjector, ShelfFragmentInjector,
        AlriViaFragmentInjector, drawer.menu.FragmentInjector,
        LanguageSettingComponent, LoginFragmentInjector,
        LoadingDialogInjector,
        LoadingFragmentInjector,
        ActionListener,
        MyBooksFragmentComponent,
        RetryListener,
        RefreshListener,
        PreviewEntryPoint,
        SettingEntryPoint,
        CoroutineLauncher,
        FragmentComponent,
        ObbeVanEmptyFragmentInjector,
        ObbeVanFragmentInjector,
        ObbeVanListFragmentInjector,
        Injectable,
        PdfReaderInjector,
        app.reader.FragmentInjector,
        ZensaTecFlowInjector,
        app.zensatec.FragmentInjector,
        Reloadable,
        RebuildStarter,
        SettingsFragmentInjector,
        TextReaderComponent,
        ScreenInjector,
        DetailInjector,
        ListInjector,
        SettingsInjector,
        EditorInjector,
        ShelfInjector,
        app.ui.shelf.ShelfInjector,
        app.mybooks.MyBooksPageFragmentInjector,
        app.mybooks.MyBooksFragmentInjector,
        app.ui.searchresult.SearchResultTitleFragmentInjector,
        app.search.FragmentInjector {
}
