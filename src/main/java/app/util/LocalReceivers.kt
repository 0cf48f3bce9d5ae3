/*
 * Maps an event kind to an in-app broadcast action and ties a receiver's registration to the
 * fragment's view, so callers never unregister by hand.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The in-app broadcast action of an event kind (1: a download cancelled on a search result row,
 * 2: reading progress, 3: cover orientation).
 */
fun localEventAction(kind: Int): String = when (kind) {
    // Kind 1 has its own fixed action; every other kind, including 0 and negatives, gets the
    // shared prefix plus the number, so 3 ends in ".event.3".
    1 -> "search_result_word_download_canceled"
    else -> "jp.co.talvaza.activity.event.$kind"
}

/**
 * Registers [receiver] for the in-app broadcasts of event [kind] while the fragment's view exists;
 * it is unregistered when the view is destroyed.
 */
fun Fragment.registerLocalReceiver(kind: Int, receiver: BroadcastReceiver) {
    val manager = LocalBroadcastManager.getInstance(requireContext())
    manager.registerReceiver(receiver, IntentFilter(localEventAction(kind)))
    // viewLifecycleOwner throws when the fragment has no view, so call this only between
    // onCreateView and onDestroyView.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            manager.unregisterReceiver(receiver)
        }
    })
}
