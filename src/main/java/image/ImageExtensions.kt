/*
 * Because the image is posted, callers may use this from any thread; it is applied on the main
 * thread.
 */
package image

import android.widget.ImageView

/**
 * Sets the image from the view's message queue, after the current layout pass.
 */
fun ImageView.postImage(resId: Int) {
    post { setImageResource(resId) }
}
