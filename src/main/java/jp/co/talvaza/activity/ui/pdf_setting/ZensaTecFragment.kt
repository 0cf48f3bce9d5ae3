/*
 * Shows the PDF reader's settings as a bottom sheet listing collapsible groups for tools, cover
 * orientation, monochrome mode and brightness, with every row bound to this sheet's own view
 * model. The sheet talks to its host through the parent PDFReaderFragment. On start it hands the
 * loaded book's id to its view model. On pause it copies a chosen cover orientation back into the
 * reader's book setting. On dismiss it tells the reader the sheet is closed.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.BottomSheetSizer as BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.databinding.ItemListBinding
import app.zensatec.BrightnessAdjustmentItem
import app.zensatec.HeaderItem
import app.zensatec.RadioButtonItem
import app.zensatec.ToolItem
import zensatec.ZensaTecViewModel as AudioPlayViewModel
import zensatec.BaseBottomSheetFragment
import zensatec.PageObserver
import zensatec.SettingObserver
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel

class ZensaTecFragment : BaseBottomSheetFragment() {
    /** The reader's view model, from the reader fragment that shows this sheet. */
    val pdfReaderViewModel: PDFReaderViewModel
        get() = (requireParentFragment() as PDFReaderFragment).viewModel

    /**
     * Scoped to this fragment, so the sheet's state lives apart from the reader's view model and
     * only crosses over in onStart and onPause.
     */
    private val viewModel: AudioPlayViewModel by viewModels<ZensaTecViewModelImpl>()
    /**
     * Kept across calls to onCreateView, so the layout is inflated at most once per fragment
     * instance.
     */
    private var binding: ItemListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            val newBinding = ItemListBinding.inflate(inflater, container, false)

            // Needs a lifecycle owner so LiveData read by the layout's bindings updates the views.
            newBinding.lifecycleOwner = this
            newBinding.items = viewModel
            binding = newBinding
        }
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Safe cast, so this is a no-op when the parent is not a PDFReaderFragment, unlike
        // pdfReaderViewModel, whose hard cast would throw.
        val pdfReaderFragment: PDFReaderFragment? = parentFragment as? PDFReaderFragment
        pdfReaderFragment?.setSettingOpen(false)
    }

    override fun onPause() {
        super.onPause()
        // Copies only when both book values and their settings are non-null and an orientation was
        // chosen; a null orientation leaves the reader's value untouched.
        viewModel.book().value?.setting?.let {
            val coverOrientation = it.coverOrientation
            if (coverOrientation != null) {
                pdfReaderViewModel.book().value?.setting?.coverOrientation = coverOrientation
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each observer is tied to this fragment's lifecycle and takes a small integer index
        // alongside the fragment.
        viewModel.coverOrientation().observe(this, SettingObserver(this, 1))
        viewModel.focusedPage().observe(this, PageObserver(this, 1))
        viewModel.currentPageNumber().observe(this, PageObserver(this, 0))
        viewModel.loading().observe(this, SettingObserver(this, 2))
        viewModel.readingMode().observe(this, SettingObserver(this, 0))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so the book id is already set when the observers above are
        // attached; with no book loaded in the reader, nothing is set.
        pdfReaderViewModel.book().value?.let { viewModel.setBookId(it.book.id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Groups appear in the list in the order they are added: tools, cover orientation,
        // monochrome, brightness.
        val groupItemList = mutableListOf<ExpandableGroup>()

        val toolGroup = ExpandableGroup(HeaderItem(HeaderItem.ConfigHolder(ZensaTecItem.ToolItem), viewModel, viewLifecycleOwner))
        // Three tool rows; only the memo row passes the extra true flag.
        toolGroup.addAll(listOf(
            ToolItem(ToolItem.ToolData(PDFToolItem.PageListToolItem), viewModel, viewLifecycleOwner),
            ToolItem(ToolItem.ToolData(PDFToolItem.BlankCutToolItem), viewModel, viewLifecycleOwner),
            ToolItem(ToolItem.ToolData(PDFToolItem.MemoToolItem, true), viewModel, viewLifecycleOwner)
        ))
        groupItemList.add(toolGroup)

        val coverGroup = ExpandableGroup(HeaderItem(HeaderItem.ConfigHolder(ZensaTecItem.CoverOrientationItem), viewModel, viewLifecycleOwner))
        // Right-handed is added with false and left-handed with true, and the monochrome options
        // below follow the same false-then-true pattern.
        coverGroup.addAll(listOf(
            RadioButtonItem(RadioButtonItem.RadioButtonData(ReadingModeSetting.CoverOrientationOption.RightHandedOption, false), viewModel, viewLifecycleOwner),
            RadioButtonItem(RadioButtonItem.RadioButtonData(ReadingModeSetting.CoverOrientationOption.LeftHandedOption, true), viewModel, viewLifecycleOwner),
        ))
        groupItemList.add(coverGroup)

        val monochromeModeGroup = ExpandableGroup(HeaderItem(HeaderItem.ConfigHolder(ZensaTecItem.MonochromeItem), viewModel, viewLifecycleOwner))
        monochromeModeGroup.addAll(listOf(
            RadioButtonItem(RadioButtonItem.RadioButtonData(ReadingModeSetting.MonochromeOption.WhiteModeOption, false), viewModel, viewLifecycleOwner),
            RadioButtonItem(RadioButtonItem.RadioButtonData(ReadingModeSetting.MonochromeOption.BlackModeOption, true), viewModel, viewLifecycleOwner),
        ))
        groupItemList.add(monochromeModeGroup)

        val brightnessGroup = ExpandableGroup(HeaderItem(HeaderItem.ConfigHolder(ZensaTecItem.BrightnessItem), viewModel, viewLifecycleOwner))
        // The brightness group holds a single adjustment row instead of options.
        brightnessGroup.addAll(listOf(
            BrightnessAdjustmentItem(viewModel, viewLifecycleOwner)
        ))
        groupItemList.add(brightnessGroup)

        val adapter = GroupAdapter<GroupieViewHolder>()
        // The full group list is submitted once; later changes flow through the items' view model
        // bindings, not through new adapter updates.
        adapter.update(groupItemList)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Does nothing if the binding was never created.
        binding?.recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
        }
        pdfReaderViewModel.toolbarVisible.value?.let {
            viewModel.setBrightness2(it * 100)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Uses the system-wide display metrics, so the sizes are the whole screen in pixels rather
        // than this window's bounds.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val displayWidth: Int = displayMetrics.widthPixels
        val displayHeight: Int = displayMetrics.heightPixels
        // Sizing runs when the dialog is shown, because the bottom sheet's views exist only at
        // that point.
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(displayHeight, bottomSheetDialog, false, displayWidth))
        return bottomSheetDialog
    }
}
