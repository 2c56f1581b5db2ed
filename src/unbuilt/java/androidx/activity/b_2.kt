/*
 * Wraps a target object and an integer selector in a Runnable, so one class can carry several
 * unrelated deferred actions. run() switches on the selector and casts the stored target to the
 * type that branch expects, so a target of the wrong type fails with ClassCastException only when
 * the runnable runs. Both values are fixed at construction. Selectors 0 through 5 have their own
 * branches, and any other value takes the e_2 branch.
 */
package androidx.activity

import android.content.Context
import android.view.View

import androidx.appcompat.widget.r1_2

import com.vungle.ads.g_2

import background.ContextTask
import filter.ViewFilter
import app.layout.LayoutWatcher
import layout.ViewHierarchy
import layout.ViewTextTracker
import tracking.StateTracker
import viewtree.RootViewFinder

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class b_2(
    o: Any,
    i: Int
) : Runnable {
    /**
     * Selector that picks the branch in run(). It is copied once from the constructor argument i.
     */
    @JvmField
    public val b: Int = i

    /**
     * Target that the chosen branch casts and acts on. Its required type depends on b.
     */
    @JvmField
    public val c: Any = o

    override fun run() {
        when (b) {
            0 -> (c as ComponentActivity).invalidateMenu()
            1 -> {
                (c as r1_2).a()
                throw NullPointerException()
            }
            2 -> {
                val context = c as Context
                // The pool has zero core threads and at most one thread, so the task runs off the
                // calling thread. With a keep-alive of 0 ms, the worker thread ends as soon as the
                // queue is empty.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(ContextTask(context, 0))
            }
            3 -> {
                val system = c as LayoutWatcher
                val list = LayoutWatcher.activityWatchers
                // Any exception during the walk is caught and dropped. A failure on one view ends
                // the scan for the remaining views and never reaches the caller.
                try {
                    // The activity is read from activityRef twice. The root view and the activity
                    // must both be non-null before any child view is visited.
                    val rootView: View? = RootViewFinder.findRootView(system.activityRef.get())
                    val activity = system.activityRef.get()
                    if (rootView != null && activity != null) {
                        val viewList = ViewHierarchy.childViewsOf(rootView)
                        for (subView in viewList) {
                            if (ViewFilter.shouldSkip(subView)) {
                                continue
                            }
                            val message = ViewHierarchy.textOf(subView)
                            // Only text of 1 to 300 characters is tracked. An empty label or a
                            // 301-character block is skipped.
                            if (message.length > 0 && message.length <= 300) {
                                val obj =
                                    ViewTextTracker.trackedViews
                                val className = activity.getLocalClassName()
                                // Each view that qualifies is attached together with its root view
                                // and the activity's local class name.
                                ViewTextTracker.Companion.attach(
                                    subView,
                                    rootView,
                                    className
                                )
                            }
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
            4 -> {
                val tracker = c as StateTracker
                val type = StateTracker.LOCK
                tracker.update(false)
            }
            5 -> g_2.a.e(c as g_2)
            else -> com.vungle.ads.internal.presenter.e_2.d(c as com.vungle.ads.internal.presenter.e_2)
        }
    }
}
