package jp.co.talvaza.activity.ui.pdf_blank_cut

import androidx.lifecycle.MutableLiveData

// The blank cut view model was written with MutableLiveData's shrunk member names; these hand
// them on to the real members: i = postValue, l = setValue.
internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

internal fun <T> MutableLiveData<T>.l(value: T) = setValue(value)
