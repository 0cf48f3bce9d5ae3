package jp.co.talvaza.activity.ui.my_books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.ErrorDialogHelper
import app.databinding.MyBooksTabLayoutBinding
import app.mybooks.BaseHiltMyBooksFragment
import app.mybooks.DownloadedBooksFragment
import app.mybooks.MyBooksFragment2
import app.mybooks.MyBooksFragmentToAudioPlayFragment
import app.mybooks.MyBooksFragmentToPdfReaderFragment
import app.mybooks.MyBooksFragmentToTextReaderFragment
import app.mybooks.MyBooksTabSelectedListener
import app.mybooks.MyBooksViewModel3
import app.mybooks.TabTitleInitializer
import app.pdf2.EventObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import common.SwipeDirection
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment
import kotlin.jvm.internal.Ref

/**
 * My books: two tabs, all books and downloaded books, over a ViewPager2 of the two pages. The
 * chosen tab is saved by MyBooksTabSelectedListener ("PdfPageSettingPref" / "MyBooksTabIndex") and
 * restored here; a swipe or fling on a page moves to the other tab; an opened book goes to its
 * reader (PDF, audio or text); a download that cannot start shows the error dialog.
 */
class MyBooksFragment : BaseHiltMyBooksFragment() {

    /** One tab of the pager: its title and the page it shows. */
    class Tab(val title: LiveData<String>, val createPage: () -> Fragment)

    lateinit var tabs: List<Tab>
    private var binding: MyBooksTabLayoutBinding? = null
    private var mediator: TabLayoutMediator? = null

    private val viewModel: MyBooksViewModel3 by navGraphViewModels(R.id.myBooksFragment) {
        defaultViewModelProviderFactory
    }

    private val alertDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        tabs = listOf(
            Tab(MutableLiveData(getString(R.string.my_books_tab_all))) { MyBooksFragment2() },
            Tab(MutableLiveData(getString(R.string.my_books_tab_downloaded))) { DownloadedBooksFragment() },
        )
        val binding = DataBindingUtil.inflate<MyBooksTabLayoutBinding>(inflater, R.layout.fragment_my_books, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].createPage()
        }
        val tabWidth = resources.displayMetrics.widthPixels / tabs.size
        mediator = TabLayoutMediator(binding.tabLayout, binding.pager, TabTitleInitializer(this, tabWidth)).also { it.attach() }

        // The saved tab is shown again; selecting it here is not saved a second time.
        val savedIndex = requireContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_TAB_INDEX, MyBooksFragment2.DEFAULT_INDEX)
        val skipNextSave = Ref.BooleanRef()
        skipNextSave.element = savedIndex != binding.pager.currentItem
        binding.pager.setCurrentItem(savedIndex.coerceIn(0, tabs.size - 1), false)
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            MyBooksTabLayoutView.applyTabStyle(tab, if (tab.isSelected) MyBooksTabLayoutView.SELECTED_STATE else tabStyle)
        }
        binding.tabLayout.addOnTabSelectedListener(MyBooksTabSelectedListener(binding.tabLayout, skipNextSave, requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { direction ->
            val pager = binding?.pager ?: return@EventObserver
            // A swipe to the left shows the next tab (downloaded), one to the right the previous.
            val target = if (direction == SwipeDirection.LEFT) pager.currentItem + 1 else pager.currentItem - 1
            if (target in tabs.indices) pager.currentItem = target
        })
        viewModel.openBookEvent.observe(viewLifecycleOwner, EventObserver { book ->
            val directions = when {
                book.isMp3 -> MyBooksFragmentToAudioPlayFragment(book)
                book.isTxt -> MyBooksFragmentToTextReaderFragment(book)
                // No page asked for (the argument counts from 1): the reader opens at the book's
                // saved page and offers the page read on another device.
                else -> MyBooksFragmentToPdfReaderFragment(book, PDFReaderFragment.DEFAULT_VALUE)
            }
            findNavController().navigate(directions)
        })
        viewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
            ErrorDialogHelper.show(alertDialog, requireContext(), R.string.my_books_download_limit)
        })
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The style a tab starts with until it is selected. */
        val tabStyle = MyBooksTabLayoutView.DEFAULT_STATE

        private const val PREF_NAME = "PdfPageSettingPref"
        private const val PREF_TAB_INDEX = "MyBooksTabIndex"
    }
}
