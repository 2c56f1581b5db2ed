/*
 * Runs a layout callback for an activity whenever its content view's tree lays out, always on the
 * main thread. LayoutWatcherRegistry keeps one watcher per activity hash code. attach registers
 * the watcher as a global-layout listener and fires it once straight away, and detach unregisters
 * and forgets it.
 */
package app.layout

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import app.util.ViewFinder
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class LayoutWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds the activity weakly, so get() can return null once the activity is collected, and
     * findContentView then receives that null.
     */
    private val activityRef = WeakReference(activity)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val attached = AtomicBoolean(false)

    override fun onGlobalLayout() {
        notifyLayout()
    }

    // Runs the layout callback on the main thread, posting it when called from another thread.
    private fun notifyLayout() {
        val runnable =  androidx.activity.b_2(this, 3)
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    object LayoutWatcherRegistry {
        private val activityWatchers = HashMap<Int, LayoutWatcher>()

        fun attach(activity: Activity) {
            // Activities are keyed by hashCode, so two activities with equal hash codes would
            // share one watcher.
            val key = activity.hashCode()
            val watcher = activityWatchers.getOrPut(key) { LayoutWatcher(activity) }

            // getAndSet makes attach add the listener only on the first call. Repeat calls do
            // nothing until detach clears the flag.
            if (!watcher.attached.getAndSet(true)) {
                val target = ViewFinder.findContentView(watcher.activityRef.get())
                target?.let { root ->
                    val observer = root.viewTreeObserver
                    if (observer.isAlive) {
                        observer.addOnGlobalLayoutListener(watcher)
                        watcher.notifyLayout()
                    }
                }
            }
        }

        fun detach(activity: Activity) {
            val key = activity.hashCode()
            val watcher = activityWatchers.remove(key) ?: return
            if (watcher.attached.getAndSet(false)) {
                val target = ViewFinder.findContentView(watcher.activityRef.get())
                target?.let { root ->
                    val observer = root.viewTreeObserver
                    if (observer.isAlive) {
                        observer.removeOnGlobalLayoutListener(watcher)
                    }
                }
            }
        }
    }
}
