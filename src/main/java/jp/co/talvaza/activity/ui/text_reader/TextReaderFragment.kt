/*
 * Shows a Shift-JIS text file in a scrollable view, paints the passage being read with a highlight
 * and text color chosen by the light or dark mode, and scrolls so that passage stays in view as it
 * moves. Data comes from a view model scoped to the navigation graph: a LiveData carrying the file
 * path loads the text once and sets up speech, scroll events move the colored spans and scroll the
 * view, and mode changes swap the span colors. A long-press menu and the footer spinners send the
 * reader's choices back to the model. Spans are applied only once contentSpannable has been set by
 * the file load. The offset of the last visible line, tracked by the scroll listener, is handed to
 * the model whenever the fragment pauses.
 */
package jp.co.talvaza.activity.ui.text_reader

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import app.databinding.TextReaderBindingBase
import app.pdf2.EventObserver
import highlight.HighlightRange
import logging.AppLogger
import app.ui.textreader.TextReaderArgs
import app.ui.textreader.TextReaderFragmentBase
import app.ui.textreader.TextReaderViewModelImpl
import app.ui.textreader.TtsInitListener
import androidx.appcompat.app.AppCompatDelegate

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting.MonochromeMode

/**
 * The binding and the loaded text live on the fragment instance: onCreateView reuses an existing
 * binding, and the file is read only while contentSpannable is null.
 */
class TextReaderFragment : TextReaderFragmentBase() {

    /**
     * Each span is created once and reused. removeSpan in the mode observer must find the same
     * object that applyMonochromeSpans set, and calling setSpan again with an attached object
     * moves it instead of adding a second one. Reading any of them needs an attached fragment
     * because of requireContext.
     */
    private val whiteModeHighlight by lazy {
        BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.brown_text_highlight))
    }
    private val beigeModeHighlight by lazy {
        BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.beige_text_highlight))
    }
    private val beigeModeText by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.beige_text))
    }
    private val brownModeText by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.brown_text))
    }

    /**
     * Scoped to the navigation graph entry R.id.textReaderFragment, so the model outlives this
     * fragment's view and keeps its state when the view is rebuilt.
     */
    val viewModel: TextReaderViewModel by navGraphViewModels<TextReaderViewModelImpl>(
        R.id.textReaderFragment
    ) { defaultViewModelProviderFactory }
    private val args: TextReaderArgs by navArgs()
    /**
     * Id of the item added to the text selection toolbar; onActionItemClicked compares against it.
     */
    private val readFromHereMenuId = 1001

    private var binding: TextReaderBindingBase? = null
    private var contentSpannable: Spannable? = null
    /**
     * Index of the line that scrollToLine last put at the top.
     */
    private var topLineIndex = 0
    /**
     * Line index found at the scroll view's height during the previous scroll event; it starts at
     * 0.
     */
    private var lastLineIndex = 0
    /**
     * Pixel top of that line, reused when the refresh event asks to scroll back to the reading
     * position.
     */
    private var scrollTargetY = 0
    /**
     * Character offset at the end of the line under the viewport's bottom edge; it stays 0 until
     * the first scroll.
     */
    private var visibleEndOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only the first time; later views of this fragment reuse the same binding and
        // text.
        if (binding == null) {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate<TextReaderBindingBase>(
                inflater, R.layout.fragment_text_reader, container, false
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@TextReaderFragment.viewModel
            }
        }
        // Each new view has a new lifecycle owner, so it is set again even when the binding is
        // reused.
        binding?.lifecycleOwner = viewLifecycleOwner

        // AppCompat's MODE_NIGHT_YES (2) maps to WHITE and MODE_NIGHT_NO (1) maps to BLACK. Any
        // other value, such as following the system, is decided from the current configuration
        // instead.
        val lightMode: MonochromeMode =
            when (AppCompatDelegate.getDefaultNightMode()) {
                2 -> {
                    MonochromeMode.WHITE
                }
                1 -> {
                    MonochromeMode.BLACK
                }
                else -> {
                    val uiMode = context?.resources?.configuration?.uiMode ?: Configuration.UI_MODE_NIGHT_NO
                    // 0x30 masks the night bits of uiMode. Without a context the fallback is
                    // not-night, which gives BLACK.
                    if (uiMode and 0x30 ==
                        Configuration.UI_MODE_NIGHT_YES
                    ) MonochromeMode.WHITE else MonochromeMode.BLACK
                }
            }
        viewModel.setMonochromeMode(lightMode)

        return binding?.root
    }

    override fun onPause() {
        // Hands over the offset before super.onPause so the last scrolled position is what gets
        // stored.
        viewModel.markBookAsReading(requireContext(), visibleEndOffset)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, with the id from the navigation arguments.
        viewModel.setBookId(args.book.id)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.backButtonEvent.observe(viewLifecycleOwner, EventObserver {
            AppLogger.log("onBackButtonClicked")
            findNavController().navigateUp()
        })

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            AppLogger.log("onScrollToReadingButtonClicked")
            // Returns to the top of the line last chosen by scrollToLine; before any such choice
            // this is 0, the start of the text.
            binding?.scrollView?.smoothScrollTo(0, scrollTargetY)
        })

        // Removes the other mode's highlight and text color, then re-applies the current pair at
        // the stored range. For WHITE, the beige highlight and brown text are dropped, and the
        // white highlight with beige text is set.
        viewModel.monochromeMode.observe(viewLifecycleOwner, Observer { mode ->
            when (mode) {
                MonochromeMode.WHITE -> {
                    contentSpannable?.removeSpan(beigeModeHighlight)
                    contentSpannable?.removeSpan(brownModeText)
                }
                else -> {
                    contentSpannable?.removeSpan(whiteModeHighlight)
                    contentSpannable?.removeSpan(beigeModeText)
                }
            }
            // With no highlight range yet, the removal alone runs and nothing is painted.
            viewModel.getHighlightRange().value?.let {
                applyMonochromeSpans(mode, start = it.start, end = it.end)
            }
        })

        // The spans are moved to the new range first, then the code decides whether the view must
        // scroll.
        viewModel.scrollEvent.observe(viewLifecycleOwner, EventObserver { range ->
            val lightMode = viewModel.monochromeMode.value
            if (lightMode != null) {
                applyMonochromeSpans(lightMode, start = range.start, end = range.end)
            }

            // lineAtTop0: last line of the text, lineAtTop: number of lines that fit in the scroll view
            val layout = binding?.contentText?.layout
            val lineAtTop0 = layout?.let { it.getLineForVertical(it.height) }!!
            val lineAtTop = binding?.scrollView?.let { layout!!.getLineForVertical(it.height) }!!
            // The number of lines that fit has changed, for example on the first event because
            // lastLineIndex starts at 0, or after a font size change, so the reading line is
            // anchored at the top again.
            if (lineAtTop != lastLineIndex) {
                scrollToLine(range, lineAtTop0)
            }
            lastLineIndex = lineAtTop
            // When no line of the text is below the screen (the rest of it shows), there is nothing
            // to scroll to.
            if (topLineIndex + lineAtTop >= layout.lineCount) return@EventObserver
            val lineStartOfY = layout!!.getLineStart(topLineIndex + lineAtTop)
            if (range.end >= lineStartOfY) {
                scrollToLine(range, lineAtTop0)
            }
        })

        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer {
            AppLogger.log("downloadedFilePath: " + it)
            // Later emissions are ignored once the text has been loaded for this fragment
            // instance.
            if (contentSpannable == null) {
                // The whole file is decoded as Shift-JIS in one read.
                val cset = Charset.forName("Shift-JIS")
                val content = InputStreamReader(FileInputStream(File(it)), cset).use { reader ->
                    reader.readText()
                }
                binding?.contentText?.setText(SpannableString(content), TextView.BufferType.SPANNABLE)
                // The text is read back from the view so that later spans land on the object the
                // view displays.
                contentSpannable = binding?.contentText?.text as Spannable

                // Speech is set up once per model. The application context keeps the engine
                // independent of this fragment.
                if (!viewModel.hasTextToSpeech) {
                    viewModel.setSpeechSource(TextToSpeech(requireContext().applicationContext, TtsInitListener()), content)
                    // Opened at a saved position (rowNum, the offset at the end of the last line
                    // shown): the text shows as it was left, that line at the bottom, and the binding
                    // reads the line of reading again, so the initial footer offers "Resume".
                    // The position stored for the book (its record, just read with the file's path), not the
                    // caller's: My books' cell keeps the model it was built with, whose position goes stale.
                    val rowNum = viewModel.book.value?.download?.lastPage ?: args.rowNum
                    if (rowNum > 0) {
                        viewModel.resumeFrom(content, rowNum)
                        binding?.invalidateAll()
                        // Line offsets only exist after layout, so the scroll waits for the next
                        // one.
                        binding?.contentText?.doOnNextLayout { text ->
                            val layout = (text as TextView).layout
                            val scrollView = binding?.scrollView ?: return@doOnNextLayout
                            // Clamped so a stored offset beyond the text length still maps to the
                            // last line.
                            val lineBelow = layout.getLineForOffset(rowNum.coerceAtMost(content.length))
                            // The next line's top is placed one pixel below the viewport. With a
                            // line top of 5000 and a height of 1200, the view scrolls to 3799, so
                            // the viewport covers 3799 to 4999.
                            scrollView.scrollTo(0, layout.getLineTop(lineBelow) - scrollView.height - 1)
                        }
                    }
                }
            }
        })

        // The text view handles its own scrolling and selection, and onLongPress reads its
        // scrollY.
        binding?.contentText?.movementMethod = ScrollingMovementMethod.getInstance()
        binding?.contentText?.setTextIsSelectable(true)

        val gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    val contentText = binding?.contentText ?: return

                    val layout = contentText.layout
                    // The touch y is converted to layout coordinates by removing the top padding
                    // and adding the view's scroll. Before the first layout the line is -1 and
                    // nothing happens.
                    val line =
                        if (layout == null) -1 else layout.getLineForVertical(contentText.scrollY + (e.y.toInt() - contentText.totalPaddingTop))

                    if (line != -1) {
                        // The callback is replaced on every long press, so it always holds the
                        // line just pressed.
                        val contentActionModeCallback = object : ActionMode.Callback {
                            override fun onCreateActionMode(
                                mode: ActionMode?,
                                menu: Menu?
                            ): Boolean {
                                // The item is added next to the default selection actions and
                                // shown in the bar.
                                menu?.add(
                                    Menu.NONE, readFromHereMenuId, 0,
                                    R.string.popup_read_from_here
                                )
                                    ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                return true
                            }

                            override fun onPrepareActionMode(
                                mode: ActionMode?,
                                menu: Menu?
                            ): Boolean {
                                return true
                            }

                            override fun onActionItemClicked(
                                mode: ActionMode?,
                                item: MenuItem?
                            ): Boolean {
                                return if (item?.itemId == readFromHereMenuId) {
                                    // Find the paragraph that contains the long-pressed line
                                    val lines = contentText.text.lines()
                                    val scrollOffset =
                                        contentText.layout.getLineStart(line)
                                    var scrollLine: Int = 0
                                    var startLineCount = 0
                                    var endLineCount = 0
                                    for (index in lines.indices) {
                                        endLineCount = contentText.text.indexOf("\n", startLineCount)
                                        // The last paragraph has no trailing newline, so it ends
                                        // at the text length.
                                        if (endLineCount < 0) endLineCount = contentText.text.length
                                        if (startLineCount <= scrollOffset && scrollOffset < endLineCount) {
                                            scrollLine = index
                                            break
                                        }
                                        startLineCount = endLineCount+1
                                    }

                                    // Passes the paragraph index with its start and end offsets,
                                    // then restarts speech from there.
                                    viewModel.updateHighlight(scrollLine, startLineCount, endLineCount)
                                    viewModel.resumeSpeaking()
                                    // Closes the selection toolbar after the choice.
                                    mode?.finish()
                                    true
                                } else {
                                    // Returning false leaves the other selection items to their
                                    // default handling.
                                    false
                                }
                            }

                            override fun onDestroyActionMode(mode: ActionMode?) {
                            }
                        }

                        contentText.customSelectionActionModeCallback = contentActionModeCallback
                    }
                }
            }
        )
        // The detector only observes touches; returning false lets the text view still scroll and
        // select.
        binding?.contentText?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event); false }

        binding?.footer?.setTextSpeedRateSpinnerListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItemText = ((parent as AppCompatSpinner).selectedItem).toString()
                    // Any item text that matches none of the strings falls back to normal speed.
                    val rate = when (selectedItemText) {
                        getString(R.string.text_reading_speed_rate50) -> 0.5F
                        getString(R.string.text_reading_speed_rate100) -> 1F
                        getString(R.string.text_reading_speed_rate200) -> 2F
                        else -> 1F
                    }

                    viewModel.setSpeechRate(rate)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        )

        binding?.footer?.setTextFontSizeSpinnerListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItemText = ((parent as AppCompatSpinner).selectedItem).toString()

                    // Sizes are 50% to 200% of 18 and are set in sp, as the textSize setter uses.
                    // Any unmatched item falls back to 18.
                    val defaultTextSize = 18f
                    val textSize = when (selectedItemText) {
                        getString(R.string.text_reading_font_size50) -> 9f
                        getString(R.string.text_reading_font_size75) -> 13.5f
                        getString(R.string.text_reading_font_size100) -> defaultTextSize
                        getString(R.string.text_reading_font_size150) -> 27f
                        getString(R.string.text_reading_font_size200) -> 36f
                        else -> defaultTextSize
                    }
                    // The resize re-lays out the text, so the next scroll event sees a new line
                    // count for the viewport and re-anchors.
                    binding?.contentText?.textSize = textSize
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        )

        binding?.scrollView?.setOnScrollListener(
            object : TextReaderScrollView.OnScrollListener {
                override fun onScrolled(v: View, scrollY: Int) {
                    // Uses the line under the bottom edge. With scrollY 3799 and height 1200, the
                    // line at y 4999 is found and its end offset is kept.
                    visibleEndOffset = (scrollY + v.measuredHeight).let {
                        val layout = binding?.contentText?.layout
                        val line = layout!!.getLineForVertical(it)
                        layout.getLineEnd(line)
                    }
                }
            }
        )
    }

    // Scrolls to the first line (up to lastLine) whose start offset lies in the range
    private fun scrollToLine(range: HighlightRange, lastLine: Int) {
        // The caller passes the text's last line, so every line may be scanned. The first line
        // starting inside the range wins, and if none does, nothing scrolls and the stored state
        // stays as it was.
        val layout = binding?.contentText?.layout
        if (lastLine >= 0) {
            (0..lastLine).forEach {
                val lineStart = layout?.getLineStart(it)
                if (lineStart != null && range.contains(lineStart)) {
                    topLineIndex = it
                    scrollTargetY = layout?.getLineTop(it)!!
                    binding?.scrollView?.smoothScrollTo(0, scrollTargetY)
                    return
                }
            }
        }
    }

    /**
     * Sets the highlight and text color for the mode over [start, end). WHITE uses the white
     * highlight with beige text, and any other mode uses the beige highlight with brown text.
     * Reused span objects move rather than multiply.
     */
    private fun applyMonochromeSpans(lightMode: MonochromeMode, start: Int, end: Int) {
        val highlight = if (lightMode == MonochromeMode.WHITE) whiteModeHighlight else beigeModeHighlight
        contentSpannable?.setSpan(
            highlight,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textSpanFont = if (lightMode == MonochromeMode.WHITE) beigeModeText else brownModeText
        contentSpannable?.setSpan(
            textSpanFont,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
