/*
 * On show, makes a BottomSheetDialog's sheet view fill its parent's height and sets its peek
 * height to the full display height, and does nothing if the sheet view is absent.
 */
package app.ext

import android.content.DialogInterface
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.co.talvaza.activity.R

class FullScreenSheetListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is attached to any other dialog type.
        val dialog = di as BottomSheetDialog
        val bottomSheet: FrameLayout? = dialog
            .findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // 高さを MATCH_PARENT にする
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            /* 画面の高さを表示時の height にする */
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }
}
