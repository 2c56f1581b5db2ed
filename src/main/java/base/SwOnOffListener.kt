/*
 * Starts or stops PermissionDetailActivity's hint sequence as its main switch changes. The running
 * hint is kept in the activity's job field.
 */
package base

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.view.permission.PermissionDetailActivity
import kotlinx.coroutines.launch

/**
 * The main switch of the permission steps. Turned on, it points at the step to tap next (a hint
 * and a pulsing button, PermissionDetailActivity.toastHint); turned off, the hint is cancelled
 * and the pulse stops.
 */
class SwOnOffListener(private val activity: PermissionDetailActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Cancelled on every change, so at most one hint coroutine runs. lifecycleScope also
        // cancels it when the activity is destroyed.
        activity.job?.cancel()
        if (isChecked) {
            activity.job = activity.lifecycleScope.launch {
                activity.toastHint(activity)
            }
        } else {
            activity.removeAnimation(activity.binding.step1)
            activity.removeAnimation(activity.binding.step2)
        }
    }
}
