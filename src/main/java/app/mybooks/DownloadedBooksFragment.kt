/*
 * Shows the downloaded books as a list with pull-to-refresh. BookShelfViewModel loads the books,
 * and its shelf LiveData rebinds the list. A view model shared across the myBooksFragment
 * navigation graph takes scroll, position and swipe input, and sends out download progress,
 * snackbar and book-action events. An activity-scoped view model runs the sync and reports
 * refreshing state. Observers are attached in onResume and removed in onPause, so they only run
 * while the fragment is resumed, and local broadcasts patch page progress and cover orientation on
 * single rows.
 */
package app.mybooks

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import util.isTablet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.pdf2.BookActionSheetFragment
import app.pdf2.Event
import app.pdf2.EventObserver
import app.databinding.BookShelfBinding2 as BookShelfBinding
import app.download2.DownloadState
import drawer.menu.DownloadViewModel
import drawer.menu.DrawerViewModel
import app.common.ViewUtils as ScrollPosition
import common.SwipeDirection
import androidx.lifecycle.viewModelScope
import app.util.registerLocalReceiver
import kotlinx.coroutines.launch
import kotlin.math.abs

class DownloadedBooksFragment :
    BaseHiltFragmentWithHandler(),
    BookActionSheetFragment.BookActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks use safe calls and do nothing
     * once the view is gone.
     */
    private var binding: BookShelfBinding? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    private val bookShelfViewModel by viewModels<BookShelfViewModel>()
    /**
     * Scoped to the myBooksFragment graph entry, so other destinations in that graph share this
     * instance and its list position.
     */
    private val downloadViewModel by navGraphViewModels<MyBooksViewModel3>(
        R.id.myBooksFragment,
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Activity-scoped, so sync and refreshing state outlive this fragment's view.
     */
    private val bookActionViewModel: DrawerViewModel by activityViewModels<DownloadViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BookShelfBinding
            .inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                this.viewModel = bookShelfViewModel
                this.downloadShelf.groupAdapter = groupAdapter
            }
        val bookList = binding!!.downloadShelf

        // Reports the absolute vertical offset together with the per-event delta, and collapses
        // any expanded shelf state whenever the list moves.
        binding?.downloadShelf?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                downloadViewModel.onBookListScrolled(
                    binding?.downloadShelf?.computeVerticalScrollOffset() ?: 0,
                    dy
                )
                bookShelfViewModel.isExpanded.value = false
            }
        })

        // Every row entering or leaving the window re-records the list position in the shared view
        // model.
        val listener = object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                downloadViewModel.updateListPosition(ScrollPosition.of(bookList))
                bookShelfViewModel.isExpanded.value = false
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                downloadViewModel.updateListPosition(ScrollPosition.of(bookList))
            }

        }

        binding!!.downloadShelf.addOnChildAttachStateChangeListener(listener)
        val mySwipeListener = MyBooksSwipeListener(downloadViewModel, activity)
        binding!!.downloadShelf.addOnItemTouchListener(mySwipeListener)

        binding?.swipeRefresh?.apply {

            // The spinner's resting position is 100 on tablets and 200 otherwise.
            setProgressViewOffset(false, 0, if (isTablet) 100 else 200)

        }

        // Marks the menu busy and starts a sync, and the isRefreshing observer in onResume clears
        // both when the sync finishes.
        binding?.swipeRefresh?.setOnRefreshListener {
            bookShelfViewModel.menuLiveData.value = true
            bookActionViewModel.onSyncClick()
        }

        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            val SWIPE_MIN_DISTANCE = 100
            val SWIPE_THRESHOLD_VELOCITY = 100

            // Returning true here lets the detector receive the rest of the gesture, which it
            // needs before onFling can fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Example: a press at x=50 and a release at x=200 with velocityX=300 is 150 apart,
                // above both thresholds of 100, so a RIGHT swipe event is posted and the fling is
                // consumed. A leftward fling past the thresholds is consumed too but posts
                // nothing, and a null start event returns false.
                if (e1 != null) {
                    if(abs(e2.x - e1.x) > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        if(e2.x - e1.x > 0) {
                            downloadViewModel.swipeEvent.setValue(Event(SwipeDirection.RIGHT))
                        }
                        return true
                    }
                }
                return false
            }
        })
        val touchListener = View.OnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
        binding?.swipeRefresh?.setOnTouchListener(touchListener)

        // Runs in the view model's scope, so loading continues even if the view is destroyed
        // first.
        bookShelfViewModel.viewModelScope.launch {
            bookShelfViewModel.loadBooks()
        }

        // Page progress of a book
        registerLocalReceiver(2, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bookId = intent.getStringExtra("bookId")
                // The extras arrive as strings and are parsed to Int, and a missing extra falls
                // back to DEFAULT_INT.
                val lastPage = intent.getStringExtra("lastPage")?.toInt() ?: DEFAULT_INT
                val totalPage = intent.getStringExtra("totalPage")?.toInt() ?: DEFAULT_INT
                // Updates that arrive before the shelf is loaded are dropped.
                val shelfUiModel = bookShelfViewModel.shelf.value ?: return
                binding?.downloadShelf?.updatePageProgress(shelfUiModel.bookUiModels, bookId, lastPage, totalPage)
            }
        })

        // Cover orientation setting of a book
        registerLocalReceiver(3, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bookId = intent.getStringExtra("bookId")
                // A missing or unmatched orientation string drops the broadcast.
                val orientation = BookSetting.CoverOrientation.values().find { v ->
                    v.value == intent.getStringExtra("coverOrientation")
                } ?: return
                val shelfUiModel = bookShelfViewModel.shelf.value ?: return
                binding?.downloadShelf?.updateCoverOrientation(shelfUiModel.bookUiModels, bookId, orientation)
            }
        })

        return binding?.root
    }

    /**
     * Clears the reference before the view is torn down, so any later callback's safe calls find
     * null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Clears exactly the observers that onResume adds, so repeated pause and resume cycles
        // never stack duplicate observers.
        bookShelfViewModel.shelf.removeObservers(viewLifecycleOwner)
        downloadViewModel.lazyState.removeObservers(viewLifecycleOwner)
        downloadViewModel.snackbarEvent.removeObservers(viewLifecycleOwner)
        downloadViewModel.bookActionEvent.removeObservers(viewLifecycleOwner)
        bookActionViewModel.isRefreshing().removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()

        // Every shelf emission rebinds the whole list with its own display and sort settings.
        bookShelfViewModel.shelf.observe(viewLifecycleOwner) { binding?.downloadShelf?.bindBookShelf(it, it.display, it.sort, downloadViewModel, downloadViewModel) }
        downloadViewModel.lazyState.observe(viewLifecycleOwner) {
            it.forEach { event ->
                val shelfUiModel = bookShelfViewModel.shelf.value
                // Only Running states patch rows in place. Other states are ignored here.
                if (shelfUiModel != null && event is DownloadState.Running) {
                    binding?.downloadShelf?.updateDownloadState(shelfUiModel.bookUiModels, event)
                }
            }
        }
        // The event content is ignored, and a fixed "reloaded" message is always shown.
        downloadViewModel.snackbarEvent.observe(viewLifecycleOwner, EventObserver { message ->
            Snackbar.make(requireView(), R.string.my_books_reloaded, Snackbar.LENGTH_SHORT).show()
        })
        // The sheet reports back through onConfirm, onDetail and cancel.
        downloadViewModel.bookActionEvent.observe(viewLifecycleOwner, EventObserver { input ->
            BookActionSheetFragment().show(childFragmentManager, "book_action_select_bottom_sheet")
        })
        // Only a false value resets the menu flag and stops the spinner, and true changes nothing.
        bookActionViewModel.isRefreshing().observe(viewLifecycleOwner) {
            if (!it) bookShelfViewModel.menuLiveData.value = false
            if (!it) binding?.swipeRefresh?.isRefreshing = false
        }
    }

    override fun onConfirm() {
        // Reads the last event's content directly rather than through EventObserver, so it still
        // refers to the book that opened the sheet. A null event does nothing.
        downloadViewModel.bookActionEvent.value?.content?.let {
            downloadViewModel.onBookLongClick(it)
        }
    }

    override fun onDetail() {
        downloadViewModel.deleteLocalBook()
    }

    override fun cancel() {
    }


    companion object {
        /**
         * Fallback page value used when a progress broadcast lacks lastPage or totalPage.
         */
        const val DEFAULT_INT = 0
    }
}
