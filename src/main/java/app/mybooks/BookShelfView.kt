/*
 * A grid RecyclerView fed by a Groupie adapter, with the shelf's look left to subclasses. The
 * constructor inflates the binding and wires the adapter, so both observable properties assume
 * construction has finished. Setting bookShelfSetting swaps the background and then calls
 * bindShelf, while bookBriroLia feeds items to the adapter.
 */
package app.mybooks

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemBase
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import databinding.ViewBookShelfBinding
import app.decoration.SpacingItemDecoration
import com.xwray.groupie.viewbinding.BindableItem as ViewBinder
import jp.co.talvaza.activity.ui.my_books_background_setting.model.BookShelfSetting
import kotlin.properties.Delegates
import util.isTablet

abstract class BookShelfView : ConstraintLayout {

    private lateinit var binding: ViewBookShelfBinding

    val adapter = GroupAdapter<ItemBase>()

    /**
     * Setting null is ignored. The first non-empty list creates the grid with one column per item
     * and adds the items; later lists go through adapter.update.
     */
    var bookBriroLia: List<ViewBinder<*>>? by Delegates.observable(null) { _, _, items ->
        if (items == null) {
            return@observable
        }
        // GridLayoutManager rejects a span count below 1, so an empty list cannot create the grid;
        // once the grid exists, an empty list goes to update and clears it.
        if (items.isEmpty() && binding.recyclerView.layoutManager == null) {
            return@observable
        }
        // The first list fixes the column count: 5 items give 5 columns, and a later list of 3
        // items still lays out in 5 columns.
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = GridLayoutManager(context, items.size)
            adapter.addAll(items)
        } else {
            adapter.update(items)
        }
    }

    var bookShelfSetting: BookShelfSetting? by Delegates.observable(null) { _, _, setting ->
        if (setting == null) {
            return@observable
        }
        background = ContextCompat.getDrawable(context, setting.backgroundResInt)
        bindShelf(binding, setting)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        binding = ViewBookShelfBinding.inflate(LayoutInflater.from(context), this, true)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(context, 0, 0, 0, 0))
        // With no item animator, the changes made by adapter.update appear without change
        // animations.
        binding.recyclerView.itemAnimator = null

        if (isTablet) {
            val listLayoutParams = binding.recyclerView.layoutParams
            val marginLayoutParams = listLayoutParams as ViewGroup.MarginLayoutParams
            // Converts dp to pixels, rounded to the nearest pixel: at density 1.5, 20 dp gives
            // 30.5 → 30 px and 28 dp gives 42.5 → 42 px.
            val margin20 = (20 * resources.displayMetrics.density + 0.5f).toInt()
            val margin28 = (28 * resources.displayMetrics.density + 0.5f).toInt()
            marginLayoutParams.setMarginStart(margin20)
            marginLayoutParams.setMarginEnd(margin20)
            marginLayoutParams.bottomMargin = margin28
            binding.recyclerView.layoutParams = listLayoutParams
        }
    }

    abstract fun bindShelf(binding : ViewBookShelfBinding, setting: BookShelfSetting)
}
