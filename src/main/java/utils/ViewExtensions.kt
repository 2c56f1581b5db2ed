/*
 * Small View and animator extensions. All the click aliases end in one plain setOnClickListener,
 * and the throttled variant wraps the action in ThrottledClickListener.
 */
package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.SystemClock
import android.view.View
import android.view.ViewPropertyAnimator

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE frees the view's layout space, unlike invisible, which keeps it.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Each call replaces any earlier click listener on the view.
 */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.onClick(action: (View) -> Unit) = click(action)

fun View.setClickListener(action: (View) -> Unit) = click(action)

/**
 * Ignores a click that comes within a second of the last one that ran, so a double tap opens a
 * screen once.
 */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(1000L, action))
}

/**
 * Runs onEnd once the animation ends. The listener replaces any other on this animator.
 */
fun ViewPropertyAnimator.onEnd(onEnd: () -> Unit): ViewPropertyAnimator =
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    })

fun ViewPropertyAnimator.addEndListener(doAfterEnd: () -> Unit): ViewPropertyAnimator = onEnd(doAfterEnd)

/**
 * Runs action for a click unless the last click it ran was less than interval ms ago.
 */
class ThrottledClickListener(
    private val interval: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    // Null until the first click, so the first click always runs.
    private var lastClickTime: Long? = null

    override fun onClick(view: View) {
        // elapsedRealtime ignores wall-clock changes. For example, with a 1000 ms interval, clicks
        // at 0, 600 and 1200 ms run the first and the third.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < interval) return
        lastClickTime = now
        action(view)
    }
}
