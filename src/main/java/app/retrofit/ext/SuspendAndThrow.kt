package app.retrofit.ext

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends and rethrows the exception after a dispatch, so it is not thrown synchronously.
internal suspend fun suspendAndThrow(exception: Exception): Nothing = suspendCoroutineUninterceptedOrReturn { cont ->
    Dispatchers.Default.dispatch(cont.context, Runnable { cont.intercepted().resumeWithException(exception) })
    // Returning this marker makes the caller suspend; the exception is thrown only once the
    // dispatched runnable resumes the continuation.
    COROUTINE_SUSPENDED
}
