package app.mybooks

import androidx.lifecycle.MutableLiveData

// The My books pages call MutableLiveData's setValue under its shrunk name l.
internal fun <T> MutableLiveData<T>.l(value: T) = setValue(value)
