package jp.co.talvaza.activity.ui.pdf_memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.obbevan.ObbeVanFragmentInjector
import java.time.format.DateTimeFormatter
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * A book's memo (arg: book): its text edited and saved; delete asks first, then removes the memo
 * and closes.
 */
class ObbeVanFragment : ObbeVanFragmentBase() {
    val viewModel: ObbeVanViewModel by viewModels()

    override fun inject(component: Any) = (component as ObbeVanFragmentInjector).injectObbeVanFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_obbe_van, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val book = requireArguments().getParcelable<BookWithDownload>("book")!!
        viewModel.setBookId(book.id)
        view.requireViewById<ObbeVanToolbarView>(R.id.obbe_van_toolbar).setListener(viewModel)
        val title = view.requireViewById<TextView>(R.id.obbe_van_title)
        val date = view.requireViewById<TextView>(R.id.obbe_van_date)
        val memo = view.requireViewById<EditText>(R.id.obbe_van_memo)
        memo.doAfterTextChanged { viewModel.memoText.value = it?.toString() }
        viewModel.getBookDownload().observe(viewLifecycleOwner) {
            title.text = it.book.filename
            val saved = it.getMemo()
            date.text = if (saved.content.isEmpty()) "" else saved.updatedAt.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
            // The stored text fills the field once; after that the field is the person's.
            if (viewModel.memoText.value == null) memo.setText(saved.content)
        }
        view.requireViewById<View>(R.id.obbe_van_save).setOnClickListener { viewModel.saveMemo() }
        view.requireViewById<View>(R.id.obbe_van_delete).setOnClickListener { viewModel.showMemoEditor() }
        viewModel.deleteDialogEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tools3_memo_delete_title)
                .setMessage(R.string.tools3_memo_delete_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> viewModel.confirmDialogAction() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            findNavController().navigateUp()
        }
    }

    companion object {
        /** Read by DialogClickListener (action 1, the memo's confirm dialog). */
        const val defaultIndex = 0
    }
}
