/*
 * Scans the process error states from ActivityManager for this app's uid in the NOT_RESPONDING
 * state and saves an AnrReport holding the main thread's stack as a JSON array string. lastStack
 * is shared across calls, so an identical stack is not saved twice in a row.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.appevents.m_2
import reports.AnrReport
import reports.ReportUtils
import org.json.JSONArray
import java.util.concurrent.Executors

internal object AnrWatchdog {
    val uid = Process.myUid()
    var lastStack = ""

    val eventLogger = m_2(1)

    @JvmStatic
    fun reportIfAnr(manager: ActivityManager) {
        // processesInErrorState returns null when no process is in an error state, so the method
        // returns with nothing saved.
        val results = manager.processesInErrorState ?: return
        for (result in results) {
            if (result.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                continue
            }
            if (result.uid != uid) {
                continue
            }

            val mainThread = Looper.getMainLooper().thread
            val stackTraceJSON = JSONArray()
            for (element in mainThread.stackTrace) {
                stackTraceJSON.put(element.toString())
            }
            val stacktrace = stackTraceJSON.toString()

            if (stacktrace == lastStack) {
                continue
            }

            // Report only when an SDK frame is on the stack that is not one of its click handlers
            if (mainThread.stackTrace?.any {
                    when (ReportUtils.isSdkFrame(it)) {
                        true -> {
                            !((it.className.startsWith("com.facebook.appevents.codeless") ||
                                    it.className.startsWith("com.facebook.appevents.suggestedevents")) &&
                                    (it.methodName.startsWith("onClick") ||
                                            it.methodName.startsWith("onItemClick") ||
                                            it.methodName.startsWith("onTouch")))
                        }

                        else -> false
                    }
                } == true) {
                lastStack = stacktrace
                AnrReport(result.shortMsg, stacktrace).save()
            }
        }
    }

    val executor = Executors.newSingleThreadScheduledExecutor()

}
