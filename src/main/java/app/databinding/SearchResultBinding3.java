/*
 * Abstract binding for the search result layout. It holds the app bar, two search inputs, two
 * icons, the header and footer bars, two tab layouts and a ViewPager2. Several public fields are
 * second names for the same view objects: the constructor assigns each passed view to more than
 * one field, so code using either name reaches the same view. The view model and fragment
 * variables are set through abstract setters, and inflate builds an instance from the
 * fragment_search_result layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.co.talvaza.activity.ui.search_result.SearchResultFragment;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

public abstract class SearchResultBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * This field is separate from mViewModel, which is the field getViewModel returns.
     */
    public SearchResultStateSource viewModel;
    public final AppBarLayout appBar;
    public final EditText searchInput;
    public final EditText searchSubInput;
    public final ImageView searchIcon;
    public final ImageView clearIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final TabLayout tabLayout;
    public final TabLayout tabLayoutAlt;
    public final ViewPager2 pager;
    /** The names the impl and the fragment use for the views above. */
    public final EditText searchEditText;
    public final EditText searchEditTextTop;
    public final ImageView backButton;
    public final ImageView backButtonTop;
    public final RelativeLayout searchBar;
    public final RelativeLayout searchBarTop;
    public final ViewPager2 viewPager;
    public final TabLayout tabBookTitleLayout;
    public final EditText searchBox;
    public final View searchArea;
    /** The collapsed bar (search box and tabs) the app bar collapses down to. */
    public final View searchResultList;
    public SearchResultStateSource mViewModel;
    public SearchResultFragment mFragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchResultBinding3(Object bindingComponent, View root, AppBarLayout appBar, EditText searchInput, EditText searchSubInput, ImageView searchIcon, ImageView clearIcon, CoordinatorLayout coordinatorLayout, RelativeLayout headerLayout, RelativeLayout footerLayout, TabLayout tabLayout, TabLayout tabLayoutAlt, ViewPager2 pager) {
        // Reserves three local-field slots for observables that a subclass tracks.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.searchSubInput = searchSubInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.tabLayout = tabLayout;
        this.tabLayoutAlt = tabLayoutAlt;
        this.pager = pager;
        // These are aliases: searchEditText and searchBox both hold searchInput, searchBar and
        // searchArea hold headerLayout, and searchBarTop and searchResultList hold footerLayout.
        this.searchEditText = searchInput;
        this.searchEditTextTop = searchSubInput;
        this.backButton = searchIcon;
        this.backButtonTop = clearIcon;
        this.searchBar = headerLayout;
        this.searchBarTop = footerLayout;
        this.viewPager = pager;
        this.tabBookTitleLayout = tabLayoutAlt;
        this.searchBox = searchInput;
        this.searchArea = headerLayout;
        this.searchResultList = footerLayout;
    }

    public abstract void setViewModel(SearchResultStateSource ViewModel);

    /**
     * This field is separate from mFragment, which is the field getAction returns.
     */
    public SearchResultFragment fragment;

    public abstract void setFragment(SearchResultFragment Fragment);

    public SearchResultStateSource getViewModel() {
        return mViewModel;
    }

    /** The fragment the bar's buttons act on. */
    public SearchResultFragment getAction() {
        return mFragment;
    }

    /**
     * Goes through the abstract setFragment, so the subclass decides where the fragment is stored
     * and what gets rebound.
     */
    public void setAction(SearchResultFragment action) {
        setFragment(action);
    }

    public static SearchResultBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.inflate without a component argument, so the library's default
        // component applies.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.talvaza.activity.R.layout.fragment_search_result, root, attachToRoot);
    }
}
