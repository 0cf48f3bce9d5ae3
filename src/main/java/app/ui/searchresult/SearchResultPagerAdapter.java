/*
 * Provides the two pages of the search-result pager: position 0 builds a title fragment and any
 * other position a word fragment, each created fresh when asked.
 */
package app.ui.searchresult;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SearchResultPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == 0) {
            return new SearchResultTitleFragment();
        } else {
            return new SearchResultWordFragment();
        }
    }

    public SearchResultPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
