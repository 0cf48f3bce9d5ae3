/*
 * Maps each navigation destination to its fragment id and to the toolbar icon shown there. NoIcon
 * uses one shared INSTANCE, while every other icon is a new object per constant.
 */
package navigation;

import jp.co.talvaza.activity.R;

import app.ui.toolbar.ToolbarIcon;

public enum Destination {
    LOGIN(R.id.loginFragment, ToolbarIcon.NoIcon.INSTANCE),
    MY_BOOKS(R.id.myBooksFragment, new ToolbarIcon.DefaultIcon()),
    BOOK_SHELVES(R.id.bookShelvesFragment, new ToolbarIcon.IconRes(R.string.title_book_shelves)),
    MEMO(R.id.obbeVanListFragment, new ToolbarIcon.IconRes(R.string.title_memo)),
    MEMO_EMPTY(R.id.obbeVanEmptyFragment, new ToolbarIcon.IconRes(R.string.title_memo)),
    SEARCH(R.id.searchFragment, new ToolbarIcon.ClearIcon()),
    SEARCH_RESULT(R.id.searchResultFragment, new ToolbarIcon.ClearIcon()),
    SEARCH_RESULT_BODY_DETAIL(R.id.searchResultBodyDetailFragment, new ToolbarIcon.HiddenIcon()),
    PDF_READER(R.id.pdfReaderFragment, ToolbarIcon.NoIcon.INSTANCE),
    NEWS(R.id.newsFragment, new ToolbarIcon.IconRes(R.string.title_news)),
    PDF_SEARCH(R.id.dorteLixFragment, ToolbarIcon.NoIcon.INSTANCE),
    PDF_BLANK_CUT(R.id.pdfBlankCutFragment, ToolbarIcon.NoIcon.INSTANCE),
    SETTINGS(R.id.settingsFragment, new ToolbarIcon.IconRes(R.string.title_settings)),
    /**
     * This IconRes form passes a drawable after the title string; the two settings entries below
     * use the same form.
     */
    LANGUAGE_SETTINGS(R.id.languageSettingFragment, new ToolbarIcon.IconRes(R.string.title_language_settings, R.drawable.ic_baseline_arrow_back_24)),
    MyBooksBackgroundSetting(R.id.myBooksBackgroundSettingFragment, new ToolbarIcon.IconRes(
            R.string.title_my_books_background_setting, R.drawable.ic_baseline_arrow_back_24)),
    DESIGN_SETTING(R.id.alriViaFragment, new ToolbarIcon.IconRes(
            R.string.title_design_setting, R.drawable.ic_baseline_arrow_back_24)),
    /**
     * 0 is Android's null resource id, so OTHER stands for no fragment and shows no icon.
     */
    OTHER(0, ToolbarIcon.NoIcon.INSTANCE);

    /**
     * Resource id that the constant stands for; each constant except OTHER uses a different R.id
     * value.
     */
    public final int fragmentId;
    public final ToolbarIcon header;
    /**
     * The Companion class has no members.
     */
    public static final Companion companion = new Companion();

    Destination(int fragmentId, ToolbarIcon header) {
        this.fragmentId = fragmentId;
        this.header = header;
    }

    public static final class Companion {
    }
}
