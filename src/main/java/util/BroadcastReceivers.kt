package util

import android.content.BroadcastReceiver
import androidx.fragment.app.Fragment
import app.util.registerLocalReceiver

/** The body-search detail's name for [registerLocalReceiver] (kind 1: a download cancelled on a search result row). */
fun Fragment.registerBroadcastReceiver(kind: Int, receiver: BroadcastReceiver) = registerLocalReceiver(kind, receiver)
