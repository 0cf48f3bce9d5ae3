package app.pdf2

import androidx.fragment.app.DialogFragment

// The book action sheet closes itself with DialogFragment's dismiss under its shrunk name p.
internal fun DialogFragment.p() = dismiss()
