/*
 * Resolves data-binding classes for layouts. A static table maps each layout id to its name.
 * getDataBinder checks the root view's tag against that name and then builds the class its switch
 * chooses, and getLayoutId reverses the table by scanning it. convertBrIdToString names binding
 * variable ids through a nested table, and collectDependencies chains the base adapters mapper.
 * The name table and the switch must list the same layouts, because a layout present in only one
 * of them always gets null from getDataBinder.
 */
package jp.co.talvaza.activity;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BookCoverItemBinding;
import app.databinding.BookmarkListBinding;
import app.databinding.CaptionBindingImpl2;
import app.databinding.CaptionBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.DownloadProgressBinding;
import app.databinding.EmptyStateBinding2;
import app.databinding.EmptyStateBinding;
import app.databinding.FilterEmptyStateBindingImpl;
import app.databinding.PleaseSelectCoverBinding;
import app.databinding.ReaderToolbarBindingImpl;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.TabItemBinding;
import app.databinding.ToolbarBindingImpl2;
import app.databinding.ToolbarBlankCutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-expanded app mapper (what the data-binding compiler generates): layout id to the project's
 * binding class, checked against the root tag "layout/NAME_0" the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseArray keyed by layout id, which keeps its keys sorted. It is filled once by the static
     * initializer below and only read afterwards, so getLayoutId's scan walks it in id order, not
     * in registration order.
     */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();

    static {
        // Each name must equal the layout's file name, because getDataBinder and getLayoutId both
        // rebuild the root tag as "layout/<name>_0". For example, item_design_setting_footer's
        // root must carry "layout/item_design_setting_footer_0".
        name(R.layout.item_design_setting_footer, "item_design_setting_footer");
        name(R.layout.item_design_setting_header, "item_design_setting_header");
        name(R.layout.item_tab_search_result, "item_tab_search_result");
        name(R.layout.view_my_books_empty_state, "view_my_books_empty_state");
        name(R.layout.view_my_books_filter_empty_state, "view_my_books_filter_empty_state");
        name(R.layout.view_my_books_download_empty_state, "view_my_books_download_empty_state");
        // The three loading layouts are registered one by one even though they share one binding
        // class below, because each needs its own name to match its own root tag.
        name(R.layout.view_my_books_loading, "view_my_books_loading");
        name(R.layout.view_my_books_loading_for_all, "view_my_books_loading_for_all");
        name(R.layout.view_my_books_loading_for_downloaded, "view_my_books_loading_for_downloaded");
        // A layout left out of this table is never bound here: getDataBinder returns null for its
        // id before looking at the view, and getLayoutId returns 0 for its tag.
        name(R.layout.view_download_state, "view_download_state");
        name(R.layout.view_pdf_thumbnail_list, "view_pdf_thumbnail_list");
        name(R.layout.view_my_books_background_setting_row, "view_my_books_background_setting_row");
        name(R.layout.view_my_books_menu_row, "view_my_books_menu_row");
        name(R.layout.fragment_my_books_menu, "fragment_my_books_menu");
        name(R.layout.view_pdf_page_list_cover_label, "view_pdf_page_list_cover_label");
        name(R.layout.fragment_design_setting, "fragment_design_setting");
        name(R.layout.item_design_setting_row, "item_design_setting_row");
        name(R.layout.item_language_setting_header, "item_language_setting_header");
        name(R.layout.item_language_setting_footer, "item_language_setting_footer");
        name(R.layout.item_language_setting_row, "item_language_setting_row");
        name(R.layout.fragment_settings, "fragment_settings");
        name(R.layout.dialog_rebuild_data_loading, "dialog_rebuild_data_loading");
        name(R.layout.fragment_mybooks_toolbar, "fragment_mybooks_toolbar");
        name(R.layout.fragment_search_result_body_detail, "fragment_search_result_body_detail");
        name(R.layout.fragment_search_body_detail_toolbar, "fragment_search_body_detail_toolbar");
        name(R.layout.fragment_search_toolbar, "fragment_search_toolbar");
        name(R.layout.view_pdf_blank_cut_toolbar, "view_pdf_blank_cut_toolbar");
        // The blank-cut toolbar, view and fragment layouts are three separate entries, each bound
        // by a different class in the switch.
        name(R.layout.view_pdf_blank_cut, "view_pdf_blank_cut");
        name(R.layout.fragment_pdf_blank_cut, "fragment_pdf_blank_cut");
        name(R.layout.fragment_pdf_page_list, "fragment_pdf_page_list");
        name(R.layout.view_pdf_select_cover, "view_pdf_select_cover");
        name(R.layout.fragment_standard_toolbar, "fragment_standard_toolbar");
        name(R.layout.view_pdf_reader_toolbar, "view_pdf_reader_toolbar");
        name(R.layout.view_pdf_reader, "view_pdf_reader");
        name(R.layout.fragment_pdf_reader, "fragment_pdf_reader");
        name(R.layout.view_pdf_page_slider, "view_pdf_page_slider");
        name(R.layout.view_pdf_thumbnail_slider, "view_pdf_thumbnail_slider");
        name(R.layout.item_pdf_thumbnail, "item_pdf_thumbnail");
        name(R.layout.activity_splash, "activity_splash");
        name(R.layout.fragment_login_loading, "fragment_login_loading");
        name(R.layout.item_news, "item_news");
        name(R.layout.fragment_news, "fragment_news");
        name(R.layout.fragment_search, "fragment_search");
        name(R.layout.item_search_history, "item_search_history");
        name(R.layout.item_search_result_body_details, "item_search_result_body_details");
        name(R.layout.item_search_result_title, "item_search_result_title");
        name(R.layout.item_search_result_word, "item_search_result_word");
        name(R.layout.fragment_search_result, "fragment_search_result");
        name(R.layout.fragment_search_result_title, "fragment_search_result_title");
        name(R.layout.fragment_search_result_word, "fragment_search_result_word");
        name(R.layout.search_no_permission, "search_no_permission");
        name(R.layout.item_drawer, "item_drawer");
        name(R.layout.item_pdf_memo_list, "item_pdf_memo_list");
        name(R.layout.fragment_obbe_van, "fragment_obbe_van");
        name(R.layout.item_drawer_header, "item_drawer_header");
        name(R.layout.item_drawer_version, "item_drawer_version");
        // The phone and tablet main layouts are separate entries with separate binding classes, so
        // a tag from one never resolves to the other's id.
        name(R.layout.activity_main, "activity_main");
        name(R.layout.activity_main_tablet, "activity_main_tablet");
        name(R.layout.fragment_book_shelves, "fragment_book_shelves");
        name(R.layout.item_book_shelf_list, "item_book_shelf_list");
        name(R.layout.view_book_shelf_list_grid, "view_book_shelf_list_grid");
        name(R.layout.fragment_text_reader, "fragment_text_reader");
        name(R.layout.view_text_reader_toolbar, "view_text_reader_toolbar");
        name(R.layout.view_text_reader_footer_initial, "view_text_reader_footer_initial");
        name(R.layout.view_text_reader_footer_reading, "view_text_reader_footer_reading");
        name(R.layout.fragment_my_books_background_setting, "fragment_my_books_background_setting");
        name(R.layout.view_preview_book_shelf, "view_preview_book_shelf");
        name(R.layout.fragment_audio_play, "fragment_audio_play");
        name(R.layout.view_audio_player_toolbar, "view_audio_player_toolbar");
        name(R.layout.fragment_my_books_background_preview, "fragment_my_books_background_preview");
        name(R.layout.item_pdf_setting_header, "item_pdf_setting_header");
        name(R.layout.item_pdf_setting_tool, "item_pdf_setting_tool");
        name(R.layout.item_pdf_setting_radio_button, "item_pdf_setting_radio_button");
        name(R.layout.item_pdf_setting_brightness_adjustment, "item_pdf_setting_brightness_adjustment");
        name(R.layout.fragment_pdf_setting, "fragment_pdf_setting");
        name(R.layout.fragment_my_books, "fragment_my_books");
        name(R.layout.fragment_my_books_all, "fragment_my_books_all");
        // A new layout needs both an entry here and a case in getDataBinder. With only the entry,
        // the tag check passes but the switch's default still returns null.
        name(R.layout.fragment_my_books_downloaded, "fragment_my_books_downloaded");
    }

    /**
     * SparseArray.put replaces the value for a duplicate id, so a layout registered twice keeps
     * its last name.
     */
    private static void name(int layoutId, String name) {
        LAYOUT_NAMES.put(layoutId, name);
    }

    /**
     * Validates before building: the id must be registered, the view must carry a tag, and that
     * tag must name the same layout. Every successful call constructs a new binding object around
     * the given view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = LAYOUT_NAMES.get(layoutId);
        // An unregistered id gives null without touching the view, the same result the switch's
        // default gives.
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // A missing tag throws instead of returning null, so the caller learns that the view can't
        // be bound.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Only the _0 form is accepted. For layoutId item_news the tag must be exactly
        // "layout/item_news_0"; "layout/item_news_1" or another layout's tag throws, with the
        // expected name and the received tag in the message.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Reached only after the tag check, so each binding class is built only for a view whose
        // tag names its own layout.
        switch (layoutId) {
            case R.layout.item_design_setting_footer:
                // The design-setting footer and header map to two different caption classes,
                // CaptionBindingImpl and CaptionBindingImpl2, and the layout id alone decides
                // which one is built.
                return new CaptionBindingImpl(component, view);
            case R.layout.item_design_setting_header:
                return new CaptionBindingImpl2(component, view);
            case R.layout.item_tab_search_result:
                return new TabItemBinding(component, view);
            case R.layout.view_my_books_empty_state:
                return new EmptyStateBinding2(component, view);
            case R.layout.view_my_books_filter_empty_state:
                return new FilterEmptyStateBindingImpl(component, view);
            case R.layout.view_my_books_download_empty_state:
                return new BookCoverItemBinding(component, view);
            // The three loading layouts fall through to one binding class, so that class is built
            // around views from any of the three.
            case R.layout.view_my_books_loading:
            case R.layout.view_my_books_loading_for_all:
            case R.layout.view_my_books_loading_for_downloaded:
                return new EmptyStateBinding(component, view);
            case R.layout.view_download_state:
                return new DownloadProgressBinding(component, view);
            case R.layout.view_pdf_thumbnail_list:
                return new BookmarkListBinding(component, view);
            case R.layout.view_my_books_background_setting_row:
                return new CheckableItemBindingImpl(component, view);
            case R.layout.view_my_books_menu_row:
                return new app.databinding.ShelfOptionBinding(component, view);
            // The my-books screen's four layouts (fragment_my_books and its all, downloaded and
            // menu variants) each get a class of their own.
            case R.layout.fragment_my_books:
                return new app.databinding.MyBooksBindingImpl(component, view);
            case R.layout.fragment_my_books_all:
                return new app.databinding.MyBooksFragmentBinding(component, view);
            case R.layout.fragment_my_books_downloaded:
                return new app.databinding.MyBooksDownloadBinding(component, view);
            case R.layout.fragment_my_books_menu:
                return new app.databinding.MyBooksMenuBinding(component, view);
            case R.layout.view_pdf_page_list_cover_label:
                return new SingleTextBindingImpl(component, view);
            case R.layout.fragment_design_setting:
                return new RecyclerLayoutBinding(component, view);
            case R.layout.item_design_setting_row:
                return new app.databinding.AlriViaBindingImpl(component, view);
            case R.layout.item_language_setting_header:
                // The language-setting header and footer use classes from the databinding package,
                // while the row just below uses app.databinding.
                return new databinding.ItemLanguageSettingHeaderBinding(component, view);
            case R.layout.item_language_setting_footer:
                return new databinding.ItemLanguageSettingFooterBinding(component, view);
            case R.layout.item_language_setting_row:
                return new app.databinding.LanguageItemBinding(component, view);
            case R.layout.fragment_settings:
                return new app.databinding.SettingsBinding(component, view);
            case R.layout.dialog_rebuild_data_loading:
                return new app.databinding.LoadingBinding(component, view);
            case R.layout.fragment_mybooks_toolbar:
                return new app.databinding.ToolbarBindingImpl(component, view);
            case R.layout.fragment_search_result_body_detail:
                return new app.databinding.SearchResultWordBinding(component, view);
            case R.layout.fragment_search_body_detail_toolbar:
                return new app.databinding.ToolbarWithBackBindingImpl(component, view);
            case R.layout.fragment_search_toolbar:
                return new app.databinding.SearchToolbarBindingImpl(component, view);
            case R.layout.view_pdf_blank_cut_toolbar:
                return new ToolbarBlankCutBindingImpl(component, view);
            case R.layout.view_pdf_select_cover:
                return new PleaseSelectCoverBinding(component, view);
            case R.layout.fragment_standard_toolbar:
                return new ToolbarBindingImpl2(component, view);
            case R.layout.view_pdf_reader_toolbar:
                return new ReaderToolbarBindingImpl(component, view);
            case R.layout.view_pdf_reader:
                // The PDF reader view and, further down, the blank-cut view are the two layouts
                // bound by classes from app.pdf.binding.
                return new app.pdf.binding.CurlBookBinding(component, view);
            case R.layout.fragment_pdf_reader:
                return new app.databinding.PdfReaderBinding(component, view);
            case R.layout.view_pdf_page_slider:
                return new app.databinding.PdfSliderBindingImpl(component, view);
            case R.layout.view_pdf_thumbnail_slider:
                return new databinding.ViewPdfThumbnailSliderBinding(component, view);
            case R.layout.item_pdf_thumbnail:
                return new app.databinding.PdfThumbnailBindingImpl(component, view);
            case R.layout.activity_splash:
                // The splash and both main activity layouts use classes from the
                // jp.co.talvaza.activity.databinding package.
                return new jp.co.talvaza.activity.databinding.ActivitySplashBinding(component, view);
            case R.layout.fragment_login_loading:
                return new app.databinding.LoginLoadingBinding(component, view);
            case R.layout.item_news:
                return new app.databinding.BookTagsBinding(component, view);
            case R.layout.fragment_news:
                return new app.databinding.StatusBinding(component, view);
            case R.layout.fragment_search:
                return new app.databinding.SearchBindingImpl(component, view);
            case R.layout.item_search_history:
                return new app.databinding.SearchHistoryItemBindingImpl(component, view);
            case R.layout.item_search_result_body_details:
                return new app.databinding.BookBodyPageBindingImpl(component, view);
            case R.layout.item_search_result_title:
                return new app.databinding.SearchResultTitleItemBindingImpl(component, view);
            case R.layout.item_search_result_word:
                return new app.databinding.SearchResultWordItemBinding(component, view);
            // fragment_search_result and its title and word variants map to three distinct
            // classes: SearchResultBinding4, SearchResultBindingImpl and SearchResultBindingImpl2.
            case R.layout.fragment_search_result:
                return new app.databinding.SearchResultBinding4(component, view);
            case R.layout.fragment_search_result_title:
                return new app.databinding.SearchResultBindingImpl(component, view);
            case R.layout.fragment_search_result_word:
                return new app.databinding.SearchResultBindingImpl2(component, view);
            case R.layout.search_no_permission:
                return new app.databinding.SearchNoPermissionBinding(component, view);
            case R.layout.item_drawer:
                // item_drawer and item_drawer_version map to different classes, VersionRowBinding
                // and VersionItemBinding; the id, not the class name, picks which one is built.
                return new app.databinding.VersionRowBinding(component, view);
            case R.layout.item_drawer_header:
                return new app.databinding.DrawerBinding4(component, view);
            case R.layout.item_drawer_version:
                return new app.databinding.VersionItemBinding(component, view);
            // Case order has no effect because each id appears once, which is why these two can
            // follow each other in the reverse of their table order.
            case R.layout.fragment_obbe_van:
                return new app.databinding.MemoToolbarBindingImpl(component, view);
            case R.layout.item_pdf_memo_list:
                return new app.databinding.BookCoverBindingImpl3(component, view);
            case R.layout.activity_main:
                return new jp.co.talvaza.activity.databinding.ActivityMainBinding(component, view);
            case R.layout.activity_main_tablet:
                return new jp.co.talvaza.activity.databinding.ActivityMainTabletBinding(component, view);
            case R.layout.fragment_book_shelves:
                return new app.databinding.NoListBindingImpl(component, view);
            case R.layout.item_book_shelf_list:
                return new app.databinding.BookShelfListBinding2(component, view);
            case R.layout.view_book_shelf_list_grid:
                return new app.databinding.BookShelfListBinding3Impl(component, view);
            // The text reader's fragment, toolbar and two footers each map to a class of their
            // own, and the initial and reading footers are bound by different classes.
            case R.layout.fragment_text_reader:
                return new app.databinding.TextReaderBinding(component, view);
            case R.layout.view_text_reader_toolbar:
                return new app.databinding.TextReaderToolbarBinding2(component, view);
            case R.layout.view_text_reader_footer_initial:
                return new app.databinding.TextReaderFooterBindingImpl(component, view);
            case R.layout.view_text_reader_footer_reading:
                return new app.databinding.ReadingFooterBindingImpl(component, view);
            case R.layout.fragment_my_books_background_setting:
                return new app.databinding.MyBooksBackgroundSettingBindingImpl(component, view);
            case R.layout.view_preview_book_shelf:
                return new app.databinding.BookShelfSettingBinding(component, view);
            // fragment_audio_play and view_audio_player_toolbar map to two different toolbar
            // classes, AudioPlayToolbarBinding2Impl and AudioPlayToolbarBindingImpl.
            case R.layout.fragment_audio_play:
                return new app.databinding.AudioPlayToolbarBinding2Impl(component, view);
            case R.layout.view_audio_player_toolbar:
                return new app.databinding.AudioPlayToolbarBindingImpl(component, view);
            case R.layout.fragment_my_books_background_preview:
                return new app.databinding.MyBooksBackgroundPreviewBindingImpl(component, view);
            // view_pdf_blank_cut is handled here, apart from its toolbar case further up, and its
            // class comes from app.pdf.binding.
            case R.layout.view_pdf_blank_cut:
                return new app.pdf.binding.ViewPdfBinding(component, view);
            case R.layout.fragment_pdf_blank_cut:
                return new app.databinding.PdfBlankCutBindingImpl(component, view);
            case R.layout.fragment_pdf_page_list:
                return new app.databinding.PdfPageListBinding2(component, view);
            // The four item_pdf_setting layouts map to four distinct classes, and
            // fragment_pdf_setting maps to a fifth.
            case R.layout.item_pdf_setting_header:
                return new app.databinding.ItemArrowBindingImpl(component, view);
            case R.layout.item_pdf_setting_tool:
                return new app.databinding.ZensaTecItemBindingImpl(component, view);
            case R.layout.item_pdf_setting_radio_button:
                return new app.databinding.RadioItemBindingImpl(component, view);
            case R.layout.item_pdf_setting_brightness_adjustment:
                return new app.databinding.BrightnessBinding(component, view);
            case R.layout.fragment_pdf_setting:
                return new app.databinding.ItemListBindingImpl(component, view);
            // Not reached for any registered id, since every table entry has a case. An id that is
            // in the switch but not in the table was already turned away above.
            default:
                return null;
        }
    }

    /**
     * Returning null for every id means a layout inflated as several root views gets no binding
     * from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value the method returns for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Linear scan that rebuilds "layout/<name>_0" for each entry, so the cost grows with the
        // table. For example, "layout/fragment_news_0" returns R.layout.fragment_news, while a tag
        // without the _0 suffix returns 0.
        for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
            if (tag.equals("layout/" + LAYOUT_NAMES.valueAt(i) + "_0")) {
                return LAYOUT_NAMES.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id not in BrNames gives null, as SparseArray.get does for a missing key.
        return BrNames.NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency added; the base adapters mapper is the one whose BR ids
        // BrNames uses.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static final class BrNames {
        /**
         * Kept in a nested class, so the table is built the first time convertBrIdToString reads
         * it, not when the outer class loads.
         */
        static final SparseArray<String> NAMES = new SparseArray<>();

        static {
            // Each string must equal the BR field's name. _all is the id data binding uses for a
            // change to every property at once.
            NAMES.put(androidx.databinding.library.baseAdapters.BR._all, "_all");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.book, "book");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.bookCover, "bookCover");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.item, "item");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.fragment, "fragment");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.showProgress, "showProgress");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.selected, "selected");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.listener, "listener");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.model, "model");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.downloadProgress, "downloadProgress");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.title, "title");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.page, "page");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.position, "position");
            NAMES.put(androidx.databinding.library.baseAdapters.BR.viewModel, "viewModel");
            // A variable added to a layout needs its BR id registered here too, or
            // convertBrIdToString returns null for it.
            NAMES.put(androidx.databinding.library.baseAdapters.BR.loadingModel, "loadingModel");
        }
    }
}
