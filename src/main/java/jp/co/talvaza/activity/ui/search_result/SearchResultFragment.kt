/*
 * Shows search results as a pager with two tabs, title hits at position 0 and sentence hits at
 * position 1, driven by an activity-scoped SearchResultViewModel. onCreateView inflates the
 * binding, wires the pager to two tab layouts and tracks app bar scrolling. onViewCreated
 * subscribes to the view model's LiveData and one-shot events, which start or stop a loading
 * animation, navigate to detail screens, show dialogs, or open a book. The selected page is
 * written to currentTabIndex, and each tab observes it to restyle itself. Book actions come back
 * through the bottom sheet listener methods, which read the book from the last sheet event.
 */
package jp.co.talvaza.activity.ui.search_result

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.search_result.detail.model.PDFPageModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

import app.pdf2.BookActionSheetFragment as BookActionSelectBottomSheet
import app.pdf2.EventObserver
import databinding.FragmentSearchResultBinding
import image.setImageRes
import listener.FragmentClickListener
import app.search.SearchEditorActionListener
import app.ui.searchresult.SearchLoadingAnimatorListener
import app.ui.searchresult.SearchResultObserver
import app.ui.searchresult.SearchResultPagerAdapter
import app.ui.searchresult.SearchResultStateObserver
import app.ui.searchresult.SearchResultToTextReaderAction
import app.ui.searchresult.SearchResultViewModel
import searchresult.SearchState
import app.ui.searchresult.ToAudioPlayDirections
import app.ui.searchresult.ToBodyDetailDirections
import app.ui.searchresult.ToPdfReaderDirections
import navigation.navigate

class SearchResultFragment : Fragment(), BookActionSelectBottomSheet.BookActionListener {

    /**
     * Scoped to the activity, so this fragment and anything else in the same activity that asks
     * for it share one instance, and it outlives each view.
     */
    val viewModel: SearchResultViewModel by activityViewModels()
    /**
     * Set in onCreateView; every later access goes through a safe call.
     */
    @JvmField var binding: FragmentSearchResultBinding? = null
    /**
     * Built lazily the first time the loading state has ordinal 0, then reused. onDestroyView
     * cancels it and clears it, so the next view builds a fresh one.
     */
    @JvmField var loadingAnimator: ValueAnimator? = null
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var inputMethodManager: InputMethodManager

    override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {
                val newBinding = FragmentSearchResultBinding.inflate(inflater, container, false)

                newBinding.setViewModel(viewModel)
                newBinding.lifecycleOwner = this
                newBinding.action = this

                binding = newBinding

                // Runs every time a view is created, including after a configuration change,
                // because the view model outlives the view.
                viewModel.onInit()

                val viewPager: ViewPager2? = binding?.viewPager
                viewPager?.adapter = SearchResultPagerAdapter(this)

                val state: TabLayout? = binding?.tabLayout

                if (state != null && viewPager != null) {
                    // Both tab layouts attach to the same pager, so they always show the same
                    // selection. Each mediator calls configureTab once per page.
                    TabLayoutMediator(state, viewPager) { tab: TabLayout.Tab, position: Int ->
                        configureTab(tab, position)
                    }.attach()

                    if (util.isTablet) {
                        val tabLayoutHeight: Int =
                            state.resources.getDimensionPixelSize(R.dimen.tab_layout_height_tablet)

                        state.layoutParams.height = tabLayoutHeight
                    }
                }

                val state3: TabLayout? = binding?.tabBookTitleLayout

                if (state3 != null && viewPager != null) {
                    TabLayoutMediator(
                        state3,
                        viewPager
                    )  { tab: TabLayout.Tab, position: Int ->
                        configureTab(tab, position)
                    }
                            .attach()
                }

                // Pushes each page change into currentTabIndex, which every tab observes in
                // bindTabContent to switch between its highlighted and gray styles.
                viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.currentTabIndex.value = position
                    }
                })

                val appBarLayout: AppBarLayout? = binding?.appBar

                appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

                    // Starts as null so the first offset callback always publishes a state to the
                    // view model.
                    private var isShowButton: Boolean? = null

                    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                        if (layout == null)
                            return

                        val appBarHeight: Int = layout.height

                        val searchResultList: View? = binding?.searchResultList

                        if (searchResultList == null) {
                            return
                        } else {
                            val searchResultListHeight: Int = searchResultList.height

                            // Collapsed once the visible part of the app bar fits within the list header
                            val isShowButton2: Boolean = appBarHeight + verticalOffset <= searchResultListHeight

                            // The listener fires for every pixel of scroll; this skips writes when
                            // the state has not flipped.
                            if (this.isShowButton == isShowButton2) {
                                return
                            }

                            viewModel.canShowBackToTopButton.value = !isShowButton2

                            viewModel.canShowSearchBar.value = isShowButton2

                            this.isShowButton = isShowButton2

                            return
                        }
                    }
                })

                return binding?.root
    }

    override fun onViewCreated(viewCreated: View, bundle: Bundle?) {
        super.onViewCreated(viewCreated, bundle)

        val systemService: Any? =
            if (activity == null)
                null
            else
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE)

        val inputMethodManager = systemService as InputMethodManager
        this.inputMethodManager = inputMethodManager

        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(
            binding?.searchArea?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        viewModel.currentBookDownload.observe(viewLifecycleOwner, SearchResultObserver(this, 0))

        viewModel.currentBookTitle.observe(viewLifecycleOwner, SearchResultStateObserver(this, 0))

        viewModel.loadingStateEvent.observe(viewLifecycleOwner, EventObserver { state: SearchState ->

            when (state.ordinal) {
                // The state is matched by ordinal: 0 (re)starts the looping animation, 1 stops it,
                // and any other ordinal does nothing. It cancels first so that a running animator
                // restarts from its beginning.
                0 -> {
                    loadingAnimator?.cancel()

                    if (loadingAnimator == null) {
                        // Counts from 0 to 3 over 1.5 seconds, linearly and forever. Each frame
                        // goes to SearchLoadingAnimatorListener, which receives this fragment.
                        val animator: ValueAnimator? = ValueAnimator.ofInt(0, 3)

                        if (animator != null) {
                            animator.setDuration(1500L)

                            animator.setInterpolator(LinearInterpolator())

                            animator.setRepeatCount(ValueAnimator.INFINITE)

                            animator.addUpdateListener(SearchLoadingAnimatorListener(this))
                        }

                        this.loadingAnimator = animator
                    }

                    val loadingAnimator2: ValueAnimator? = this@SearchResultFragment.loadingAnimator
                    loadingAnimator2?.start()
                }

                1 -> {
                    loadingAnimator?.cancel()
                }
            }
        })

        // Passes the current search word along with the selected word. If the word's value is
        // null, toString yields the text "null".
        viewModel.showDorteLixWordDetailDialogEvent.observe(viewLifecycleOwner, EventObserver { wordUiModel: SearchResultWordUiModel ->

            val formatUrlParameter: String = viewModel.currentSearchWord.value.toString()

            findNavController().navigate(
                ToBodyDetailDirections(
                    wordUiModel,
                    formatUrlParameter
                )
            )
        })

        // A PDF page event and a finished download both end in openBook, which checks the file
        // before navigating.
        viewModel.pagePdfModel.observe(viewLifecycleOwner, EventObserver { pDFPageModel: PDFPageModel ->

            openBook(pDFPageModel.book)
        })

        viewModel.bookDownloader.downloadedEvent.observe(viewLifecycleOwner, EventObserver { bookWithDownload: BookWithDownload ->

            openBook(bookWithDownload)
        })

        // The OK button has no handler, so it only dismisses the dialog.
        viewModel.bookDownloader.downloadLimitReachedEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->

            val builder = MaterialAlertDialogBuilder(this.requireContext())
            builder.setMessage(R.string.error_download_limit_reached)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
        })

        // The sheet's buttons call back into onConfirm and onDetail. Those methods find the book
        // through this event's stored content, not through the sheet.
        viewModel.showBookActionSelectionBottomSheetDialogEvent.observe(viewLifecycleOwner, EventObserver { _: BookWithDownload ->

            BookActionSelectBottomSheet().show(childFragmentManager, "book_action_select_bottom_sheet")
        })

        viewModel.isSearching.observe(viewLifecycleOwner, SearchResultObserver(this, 1))

        viewModel.pageSearchPageModel.observe(viewLifecycleOwner, SearchResultStateObserver(this, 1))

        viewModel.searchResultCount.observe(viewLifecycleOwner, SearchResultObserver(this, 2))

        binding?.searchBox?.setOnEditorActionListener(SearchEditorActionListener(this, 1))

    }

    /**
     * Position 0 gets the title icon, label and page count. Every other position gets the sentence
     * icon, label and group count.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {

        tab.setCustomView(
            LayoutInflater.from(tab.view.context)
                .inflate(R.layout.item_tab_search_result, tab.view, false)
        )

        if (position == 0)
            bindTabContent(tab, R.drawable.ic_search_title, R.string.tab_title_text, viewModel.pageSearchPageCount, position)
        else
            bindTabContent(
                tab,
                R.drawable.ic_search_sent,
                R.string.tab_sent_text,
                viewModel.sentenceSearchGroupCount,
                position
            )
    }

    /**
     * Fills one tab's custom view and sets up observers tied to viewLifecycleOwner. Views missing
     * from the layout are skipped one by one.
     */
    fun bindTabContent(
        tab: TabLayout.Tab,
        imageRes: Int,
        textRes: Int,
        hitCountLiveData: MutableLiveData<String>,
        position: Int
    ) {

        val layout: ConstraintLayout? = tab.customView?.findViewById(R.id.tab_layout)
        val imageView: ImageView? = tab.customView?.findViewById(R.id.tab_image)
        val view: TextView? = tab.customView?.findViewById(R.id.tab_text)
        val hitCountTextView: TextView? = tab.customView?.findViewById(R.id.hit_num)

        // The second tab stays disabled until the view model allows switching to it
        if (!viewModel.canSelectTab && position == 1) {
            tab.view.isEnabled = false

            tab.customView?.setOnClickListener(
                FragmentClickListener(this, 2)
            )
        }

        if (layout != null && util.isTablet) {
            // Example on a tablet: a min width of 100 px becomes 150 px. Each call scales the
            // current value, so binding the same layout twice would compound the increase.
            layout.minWidth = (layout.minWidth * 1.5).toInt()
        }

        if (imageView != null) {
            imageView.setImageRes(imageRes)

            if (util.isTablet) {
                // Changes the height in place through the existing layout params; it takes effect
                // on the next layout pass.
                imageView.layoutParams.height *= 2
            }
        }

        if (view != null) {
            view.text = view.resources.getText(textRes)

            if (util.isTablet) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.font_size_19))
            }
        }

        if (hitCountTextView != null) {
            // The tab's hit-count text follows this LiveData for as long as the view lives.
            hitCountLiveData.observe(viewLifecycleOwner) {
                hitCountTextView.text = it
            }

            if (util.isTablet) {
                hitCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hitCountTextView.resources.getDimension(R.dimen.font_size_19))
            }
        }

        val data: LiveData<Int> = viewModel.currentTabIndex

        // A null index or another tab's index gives the gray icon and gray regular text. A match
        // gives the colored icon and bold black text. Because LiveData replays its current value
        // on observe, each tab gets styled right away.
        data.observe(viewLifecycleOwner) { selectedPosition ->

            if (selectedPosition == null || selectedPosition != position) {

                imageView?.let {
                    if (position == 0)
                        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_search_title_gray))
                    else
                        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_search_sent_gray))
                }

                view?.let {
                    it.setTypeface(Typeface.DEFAULT)
                    val colorValue: Int = ContextCompat.getColor(requireContext(), R.color.gray_999)
                    it.setTextColor(colorValue)
                }

                hitCountTextView?.let {
                    it.setTypeface(Typeface.DEFAULT)
                    val colorValue2: Int = ContextCompat.getColor(requireContext(), R.color.gray_999)
                    it.setTextColor(colorValue2)
                }
            } else {

                imageView?.let {
                    if (position == 0)
                        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_search_title))
                    else
                        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_search_sent))
                }

                view?.let {
                    it.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    val colorValue: Int = ContextCompat.getColor(requireContext(), R.color.black_000)
                    it.setTextColor(colorValue)
                }

                hitCountTextView?.let {
                    it.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    val colorValue2: Int = ContextCompat.getColor(requireContext(), R.color.black_000)
                    it.setTextColor(colorValue2)
                }
            }
        }

    }

    /**
     * Cancels before the view goes away so the update listener stops running against views that
     * are being destroyed.
     */
    override fun onDestroyView() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDestroyView()
    }

    /**
     * Reads the content of the last sheet event straight from the LiveData. Nothing happens if no
     * sheet event was ever posted.
     */
    override fun onConfirm() {

        val item: BookWithDownload? = viewModel.showBookActionSelectionBottomSheetDialogEvent.value?.content

        if (item != null)
            viewModel.downloadBook(item)
    }

    /**
     * Dismissing the sheet needs no action here.
     */
    override  fun cancel() {

    }

    /**
     * The detail action deletes the book selected in the last sheet event.
     */
    override fun onDetail() {

        val item: BookWithDownload? = viewModel.showBookActionSelectionBottomSheetDialogEvent.value?.content

        if (item != null)
            viewModel.deleteBook(item)
    }

    /**
     * Checks happen in order. A missing path or file shows an error. A file under 1 KB (integer
     * division, so 1023 bytes gives 0) is deleted and reported. A txt file opens the text reader,
     * an mp3 opens the audio player, and anything else opens the PDF reader. The txt check returns
     * first, so a book flagged as both txt and mp3 opens as text.
     */
    fun openBook(download: BookWithDownload) {
        if (download.downloadedFilePath != null && File(download.downloadedFilePath).exists()) {
            // Files under 1 KB are treated as broken downloads
            if (File(download.downloadedFilePath).length() / 1024 < 1L) {
                File(download.downloadedFilePath).delete()

                val builder = MaterialAlertDialogBuilder(this.requireContext())
                builder.setMessage(R.string.error_download_file_not_exist)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
            } else {
                if (download.isTxt) {
                    findNavController().navigate(
                        SearchResultToTextReaderAction(
                            download,
                            0
                        )
                    )
                    return
                }

                if (download.isMp3) {
                    val action = ToAudioPlayDirections(download)

                    findNavController().navigate(action)
                } else {
                    val action = ToPdfReaderDirections(download, 0)

                    findNavController().navigate(action)
                }
            }
        } else {

            val builder = MaterialAlertDialogBuilder(this.requireContext())
            builder.setMessage(R.string.error_download_file_not_exist)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
        }
    }

    companion object {
        /** The tab the pager opens on (titles). */
        const val DEFAULT_TAB_INDEX = 0
    }
}
