/*
 * Shows a bottom sheet whose list entry binding receives an anonymous BookActionListener as its
 * item, so the sheet's choices reach that object. The binding exists from onCreateView until
 * onDestroyView, and onViewCreated, running between them, installs the handler; confirm and detail
 * are relayed to the hosting parent fragment, while cancel only closes the sheet.
 */
package app.pdf2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ListEntryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BookActionSheetFragment: BottomSheetDialogFragment() {

    companion object {
        const val NO_RESULT = 0
    }

    // 親フラグメントへ選択結果を通知するリスナ
    interface BookActionListener {
        fun onConfirm()
        fun cancel()
        fun onDetail()
    }

    private var binding: ListEntryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned root view itself.
        binding = ListEntryBinding
            .inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view be freed; later binding?. calls then do
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Confirm and detail are forwarded only when the parent fragment implements
        // BookActionListener; otherwise they are silently dropped. Every choice ends by calling
        // dismiss().
        binding?.setItem(object : BookActionListener {
            override fun onConfirm() {
                val listener = parentFragment as? BookActionListener
                listener?.onConfirm()
                dismiss()
            }

            override fun cancel() {
                dismiss()
            }

            override fun onDetail() {
                val listener = parentFragment as? BookActionListener
                listener?.onDetail()
                dismiss()
            }

        })
    }
}
