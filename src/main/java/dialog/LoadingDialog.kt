/*
 * Builds a title-less dialog whose only content is a progress spinner drawn on a transparent
 * window background.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A spinner shown over the current screen while an app-open ad loads.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it, so whoever shows it must also dismiss it.
        setCancelable(false)
    }
}
