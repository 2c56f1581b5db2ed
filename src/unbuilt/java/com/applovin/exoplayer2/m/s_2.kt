/*
 * A Runnable that picks a job by b. Case 0 forwards both values to n_2.a_2.f. Case 1 runs a task
 * and reports its outcome to the completer's owner. Any other value runs a task and then a
 * SwitchRunnable over a latch.
 */
package com.applovin.exoplayer2.m

import executors.ScheduledTask
import tasks.SwitchRunnable
import java.util.concurrent.CountDownLatch

// Runs one of several captured actions, selected by [b].
class s_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (b) {
            0 -> n_2.a_2.f(
                c as n_2.a_2,
                d as String
            )
            1 -> {
                val runnable = c as Runnable
                val completer = d as ScheduledTask.Completer
                try {
                    // setResult is reached only when run returns normally; an exception goes to
                    // setFailure instead.
                    runnable.run()
                    (completer as ScheduledTask.CompleterImpl).owner.setResult(null)
                } catch (e: Exception) {
                    (completer as ScheduledTask.CompleterImpl).owner.setFailure(e)
                }
            }
            else -> {
                val runnable = c as Runnable
                val latch = d as CountDownLatch
                // If this run throws, the SwitchRunnable never runs for the latch.
                runnable.run()
                SwitchRunnable(latch, 5).run()
            }
        }
    }
}
