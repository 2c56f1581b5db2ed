/*
 * A Runnable that picks a job by b_5. Cases 0, 3, 4 and the default forward both values to static
 * helpers. Case 1 decides from a response code whether to re-queue sent events. Case 2 sets the
 * current thread's priority and StrictMode policy from a factory, then runs a task on that thread.
 */
package com.applovin.exoplayer2.m

import android.os.Process
import android.os.StrictMode
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.vungle.ads.f0_2
import com.vungle.ads.y0_2
import events.EventRetryQueue
import executors.PriorityThreadFactory
import util.ArrayUtils

// Runs one of several captured actions, selected by [b_5].
class w_2(@JvmField val b_5: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (b_5) {
            0 -> {
                n_2.a_2.d(
                    c as n_2.a_2,
                    d as com.applovin.exoplayer2.c.e_2
                )
            }
            1 -> {
                val responseCode = c as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = d as List<Nothing>
                // Re-queues the events for retryable response codes, up to five times.
                if (!ArrayUtils.contains(EventRetryQueue.acceptedCodes, responseCode)) {
                    if (ArrayUtils.contains(EventRetryQueue.retryCodes, responseCode)) {
                        if (EventRetryQueue.eventCount >= 5) {
                            EventRetryQueue.transformedEvents.clear()
                            EventRetryQueue.eventCount = 0
                        } else {
                            // Inserting at index 0 puts retried events ahead of any queued since.
                            EventRetryQueue.transformedEvents.addAll(0, processedEvents)
                            EventRetryQueue.eventCount++
                        }
                    }
                }
            }
            2 -> {
                val factory = c as PriorityThreadFactory
                val runnable = d as Runnable
                // With no thread id, the priority applies to the calling thread, the one about to
                // run the task.
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            3 -> BiddingBaseManager.c(
                c as BiddingBaseManager,
                d as BiddingSignals
            )
            4 -> {
                com.vungle.ads.l_2.b(
                    c as com.vungle.ads.l_2,
                    d as y0_2
                )
            }
            else -> {
                f0_2.b.b(
                    c as f0_2,
                    d as y0_2
                )
            }
        }
    }
}
