/*
 * Scroll listener for the cover picker. It turns nested scrolling of the RecyclerView on once the
 * scroll offset reaches the text area height, and off below it.
 */
package app.pagelist;

import jp.co.talvaza.activity.ui.common.ObservableScrollView;
import jp.co.talvaza.activity.ui.pdf_page_list.PDFSelectCoverView;

public final class ScrollChangeListener implements ObservableScrollView.OnScrollViewListener {
    public final PDFSelectCoverView view;

    public ScrollChangeListener(PDFSelectCoverView view) {
        this.view = view;
    }

    // The list scrolls on its own only once the cover area has scrolled out of view.
    @Override
    public final void onScroll(int scrollY) {
        PDFSelectCoverView coverView = this.view;
        // A height of zero means it has not been measured yet, so the text view's current height
        // is cached on the first scroll. If that height is still 0, any scrollY of 0 or more
        // enables scrolling.
        if (coverView.getTextAreaHeight() == 0) {
            coverView.setTextAreaHeight(coverView.binding.textView.getHeight());
        }
        // For example, with a 120px text area, scrollY 119 disables nested scrolling and 120
        // enables it.
        boolean scrollingEnabled = scrollY >= coverView.getTextAreaHeight();
        // The RecyclerView is touched only when the state flips, so repeated events on the same
        // side of the threshold do nothing.
        if (coverView.getRecyclerViewScrollingEnabled() != scrollingEnabled) {
            coverView.binding.recyclerView.setNestedScrollingEnabled(scrollingEnabled);
            coverView.setRecyclerViewScrollingEnabled(scrollingEnabled);
        }
    }
}
