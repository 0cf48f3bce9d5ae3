/*
 * Shows the user's book shelf in a RecyclerView and keeps the rows in step with reading progress,
 * cover orientation and download state. The fragment's own view model loads the shelf and holds
 * the loading flags. A view model shared across the myBooksFragment navigation graph gets scroll,
 * refresh and navigation input from list listeners, the swipe-refresh layout and a fling detector.
 * Observers are attached in onResume and removed in onPause. Download failures reload the shelf
 * and show a single reused error dialog, and a replayed state list does not raise its failures
 * again.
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

import androidx.appcompat.app.AlertDialog
import util.isTablet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import drawer.menu.DownloadViewModel
import drawer.menu.DrawerViewModel

import kotlin.math.abs

import app.common.ErrorDialogHelper
import common.SwipeDirection
import app.mybooks.MyBooksListViewModel as MyBooksViewModel2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.common.ViewUtils
import app.util.registerLocalReceiver

import app.databinding.BookShelfBinding
import app.download2.DownloadState
import app.pdf2.BookActionSheetFragment
import app.pdf2.Event
import app.pdf2.EventObserver

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.ui.my_books.model.BookShelf

@AndroidEntryPoint
class MyBooksFragment2 : BaseHiltFragment(), BookActionSheetFragment.BookActionListener {

    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView; callbacks use
     * binding?. so events that arrive after the view is gone do nothing.
     */
    private var binding : BookShelfBinding? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Scoped to this fragment; holds the loaded shelf and the loadingSource and loadingStatus
     * flags.
     */
    private val shelfViewModel: MyBooksViewModel2 by viewModels()

    /**
     * Shared by every destination in the myBooksFragment navigation graph, so its scroll, refresh
     * and navigation state outlives this fragment's view.
     */
    private val mainViewModel: MyBooksViewModel3 by navGraphViewModels(R.id.myBooksFragment) {
        defaultViewModelProviderFactory
    }

    private val downloadViewModel : DrawerViewModel by activityViewModels<DownloadViewModel>()
    /**
     * The last list passed to observeDownloadState, compared by reference to detect a redelivery.
     */
    private var handledDownloadStates: List<DownloadState>? = null
    /**
     * Built on first use and then reused, so every download error goes through the same dialog
     * instance.
     */
    private val alertDialog : AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(android.R.string.ok,null)
            .create()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookShelfBinding.inflate(inflater,container,false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = shelfViewModel
            // リサイクラービューの設定
            bookList.apply {
                groupAdapter = this@MyBooksFragment2.groupAdapter
            }
        }
        // The !! holds because binding was assigned just above.
        val bookList = binding!!.bookList

        // スクロール位置をViewModelに通知
        bookList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Falls back to 0 if the view was destroyed before the callback ran.
                val offset = binding?.bookList?.computeVerticalScrollOffset() ?: 0
                mainViewModel.onScrolled(offset, dy)
                // Any scroll turns the shelf loading flag off.
                shelfViewModel.loadingSource.setValue(false)
            }
        })

        // リサイクラービューのアイテムの表示状態が変わった時
        bookList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                // Whether refreshing is allowed follows whether the list is at its top, checked
                // again each time a row attaches or detaches.
                mainViewModel.setRefreshing(ViewUtils.isAtTop(bookList))
                shelfViewModel.loadingSource.setValue(false)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                mainViewModel.setRefreshing(ViewUtils.isAtTop(bookList))
            }
        })

        bookList.addOnItemTouchListener(MyBooksSwipeListener(mainViewModel, activity))

        // スワイプリフレッシュの設定
        binding?.swipeRefresh?.apply {
            // The pull-down spinner ends 100 px down on tablets and 200 px down otherwise.
            setProgressViewOffset(false, 0, if (isTablet) 100 else 200)

            // A pull-down calls refresh, which sets the loading flag and reloads the shelf.
            setOnRefreshListener(::refresh)
        }

        // 左方向へのフリックで画面遷移イベントを送る
        val detector = GestureDetector(activity,object : GestureDetector.SimpleOnGestureListener() {

            private val minDistance = 100
            private val minVelocity = 100

            // GestureDetector only goes on to report onFling for a gesture whose down event
            // returned true.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent?, e2:MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                var result = false
                // Without a start event the distance cannot be measured, so the fling is not
                // handled.
                if(e1 == null) return result
                val distanceX = e2.x - e1.x
                // Example: a fling from x=400 to x=250 gives distanceX -150, which is past the 100
                // limit, so with a speed above 100 a LEFT navigation event is posted; the same
                // fling to the right returns true but posts nothing.
                if (abs(distanceX) > minDistance && abs(velocityX) > minVelocity) {
                    if(distanceX < 0) mainViewModel.navigationEvent.setValue(Event(SwipeDirection.LEFT))
                    result = true
                }
                return result
            }

        })

        // When the detector returns true, the layout's own onTouchEvent is not called for that
        // event.
        binding?.swipeRefresh?.setOnTouchListener { _, event ->
            val result = detector.onTouchEvent(event)
            return@setOnTouchListener result
        }

        // 図書リストを読み込み
        shelfViewModel.loadShelf()

        // 図書のページ進捗が変更された時
        registerLocalReceiver(2, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Page values arrive as strings; a missing extra becomes 0, and a non-numeric one
                // makes toInt throw.
                val bookId = intent.getStringExtra("bookId")
                val lastPage = intent.getStringExtra("lastPage")?.toInt() ?: 0
                val totalPage = intent.getStringExtra("totalPage")?.toInt() ?: 0
                // Updates are dropped until a shelf has been loaded.
                val bookShelf = shelfViewModel.bookShelf.value ?: return

                binding?.bookList?.updatePageProgress(bookShelf.bookUiModels, bookId, lastPage, totalPage)
            }
        })

        // 図書のカバーオリエンテーションが変更された時
        registerLocalReceiver(3, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bookId = intent.getStringExtra("bookId")
                // Matches the extra against each constant's value; a missing or unknown value ends
                // the callback with no change.
                val coverOrientation = BookSetting.CoverOrientation.values()
                    .find { it.value == intent.getStringExtra("coverOrientation") } ?: return
                val bookShelf = shelfViewModel.bookShelf.value ?: return

                binding?.bookList?.updateCoverOrientation(bookShelf.bookUiModels, bookId, coverOrientation)
            }
        })

        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Removing here and observing again in onResume means only a resumed fragment reacts, and
        // repeated pause and resume cycles never stack duplicate observers.
        shelfViewModel.bookShelf.removeObservers(viewLifecycleOwner)
        mainViewModel.lazyState.removeObservers(viewLifecycleOwner)
        mainViewModel.reloadEvent.removeObservers(viewLifecycleOwner)
        mainViewModel.pendingCancelBook.removeObservers(viewLifecycleOwner)
        downloadViewModel.isRefreshing().removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()

        // Observing again delivers the current shelf at once, which redraws the list.
        shelfViewModel.bookShelf.observe(viewLifecycleOwner, ::bindBookShelf)

        // On re-observe LiveData delivers its latest list again, and observeDownloadState detects
        // that by identity.
        mainViewModel.lazyState.observe(viewLifecycleOwner, ::observeDownloadState)

        // リロードイベントが届いた時にSnackbarを表示
        mainViewModel.reloadEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.my_books_reloaded, Snackbar.LENGTH_SHORT).show()
        })

        // Subscribe when we need show BottomSheet
        mainViewModel.pendingCancelBook.observe(viewLifecycleOwner, EventObserver {
            BookActionSheetFragment().show(childFragmentManager, "book_action_select_bottom_sheet")
        })

        // 同期が終わった時
        downloadViewModel.isRefreshing().observe(viewLifecycleOwner) { isSyncing ->
            if (!isSyncing) {
                // Runs only when syncing ends; both the loading flag and the spinner are turned
                // off then.
                shelfViewModel.loadingStatus.value = false
                // Clear the refresh indicator animation
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        binding = null
        super.onDestroyView()
    }

    // all Book実装
    private fun bindBookShelf(shelf: BookShelf?){
        // A null shelf leaves the list as it is.
        shelf?.let { binding?.bookList?.bindBookShelf(it, it.display, it.sort, mainViewModel, mainViewModel) }
    }

    private fun observeDownloadState(states: List<DownloadState>) {
        // A list already handled is delivered again when observing resumes; its failures are not repeated.
        val replayed = states === handledDownloadStates
        handledDownloadStates = states
        // Running states are always kept, while Failed and FailedSize are kept only for a new
        // list. Example: list A shows its errors, then after pause and resume A arrives again, so
        // replayed is true and only its Running rows are bound again.
        val relatedStates = states.filter { it is DownloadState.Running || (!replayed && (it is DownloadState.Failed || it is DownloadState.FailedSize)) }

        relatedStates.forEach { state ->
            val bookShelf = shelfViewModel.bookShelf.value ?: return@forEach

            // With no shelf loaded every state is skipped, failures included, so no reload or
            // dialog happens.
            when (state) {
                is DownloadState.Running ->  {
                    // bind running state.
                    binding?.bookList?.updateDownloadState(bookShelf.bookUiModels, state)
                }

                is DownloadState.Failed -> {
                    // 図書DLに失敗した際、図書の再取得を行う
                    shelfViewModel.reloadShelf()

                    // エラーダイアログ表示
                    context?.let {
                        // Each Failed entry reloads the shelf and shows the dialog, so several
                        // failures in one list cause several reloads on the same dialog.
                        ErrorDialogHelper.show(alertDialog,it,R.string.error_download_failed)
                    }
                }
                is DownloadState.FailedSize -> {
                    // 図書DLに失敗した際、図書の再取得を行う
                    shelfViewModel.reloadShelf()

                    // エラーダイアログ表示
                    context?.let {
                        // Same handling as Failed, with the size error message.
                        ErrorDialogHelper.show(alertDialog,it,R.string.error_download_failed_size)
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        // Does nothing when there is no pending book event.
        val bookWithDownload = mainViewModel.pendingCancelBook.value?.content ?: return
        mainViewModel.onBookLongClick(bookWithDownload)
    }

    /**
     * The cancel choice needs no action.
     */
    override fun cancel() { }

    override fun onDetail() {
        // Takes no argument, so it acts on whatever book mainViewModel currently holds.
        mainViewModel.deleteLocalBook()
    }

    /**
     * Used as the swipe-refresh listener.
     */
    private fun refresh(){
        //LoadingViewを読み込み
        shelfViewModel.loadingStatus.setValue(true)
        shelfViewModel.loadShelf()
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
