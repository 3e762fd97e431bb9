@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package tech.galvator.kare

import android.os.Looper
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine dispatcher of the Compose tests (composeKurali): on the main thread it runs in place, like the test
 * framework's own unconfined one; a coroutine that resumes on another thread (after Api's Dispatchers.IO) is queued
 * on the test scheduler, which the test clock runs on the main thread, so the UI code after a server call runs on
 * the main thread as it does in the app. (TestDispatcher's constructor is internal, hence the suppression.)
 */
class AnaIsParcacigi : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()
    private val sira = StandardTestDispatcher(scheduler, "sira")

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) = sira.dispatch(context, block)
}
