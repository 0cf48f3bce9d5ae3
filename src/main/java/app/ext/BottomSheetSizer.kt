/*
 * Sizes a BottomSheetDialog when it is shown: the sheet view is stretched to full height and given
 * the peek height, and the window is pushed to the end edge with a width picked from screen width,
 * tablet check and wideLayout.
 */
package app.ext

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import util.isTablet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.co.talvaza.activity.R

/**
 * BottomSheet ダイアログを画面右端に寄せ、幅と高さを整える
 */
class BottomSheetSizer(
    private val peekHeight: Int,
    dialog: BottomSheetDialog,
    private val wideLayout: Boolean,
    private val screenWidth: Int,
) : DialogInterface.OnShowListener {
    /**
     * Window changes go to this constructor-supplied dialog, while the sheet view is looked up on
     * the dialog passed into onShow.
     */
    private val dialog: Dialog = dialog

    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet,
        ) ?: return

        // 高さを MATCH_PARENT にする
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // 表示時の height
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight

        // ダイアログを画面右端に寄せる
        dialog.window?.setGravity(Gravity.END)

        // フラグが立っている場合は画面幅の一部だけを使う
        if (isTablet) {
            if (wideLayout) {
                // Example: screenWidth 1200 gives 480 px here and 400 px in the branch below,
                // since integer division truncates.
                dialog.window?.setLayout(/* width = */ screenWidth * 2 / 5, peekHeight)
            } else {
                dialog.window?.setLayout(/* width = */ screenWidth / 3, peekHeight)
            }
        } else {
            // 画面幅いっぱい
            dialog.window?.setLayout(screenWidth, peekHeight)
        }
    }
}
