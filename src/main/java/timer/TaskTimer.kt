/*
 * Wraps java.util.Timer. start cancels any running timer first, so at most one schedule is live at
 * a time.
 */
package timer

import java.util.Timer
import java.util.TimerTask

/**
 * Runs a task every [periodMillis] on its own background thread until [stop] is called.
 */
class TaskTimer(private val periodMillis: Long, private val task: Runnable) {
    private var timer: Timer? = null

    fun start() {
        stop()
        // Runs on a daemon thread, so it does not keep the process alive. The first run comes
        // after one period, not at once.
        timer = Timer("TaskTimer", true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    task.run()
                }
            }, periodMillis, periodMillis)
        }
    }

    /**
     * Safe to call more than once, or before start.
     */
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
