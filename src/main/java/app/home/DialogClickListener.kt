package app.home

import z5.NativeAdHelper
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout

class DialogClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any
) : View.OnClickListener {
    /**
     * Action 0 refreshes the fragment's native ad frame and dismisses the dialog; otherwise the
     * payload goes to the holder's listener, skipped when that is null.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val fragment = target as HomeFragment
                val dialog = extra as Dialog
                val frame: FrameLayout = fragment.binding.frmNative
                NativeAdHelper.refreshAdContainer(frame)
                dialog.dismiss()
            }

            else -> {
                val holder = target as com.ironsource.sdk.ListenerHolder
                val payload = extra as com.ironsource.sdk.ListenerHolder.Payload

                holder.listener?.onEvent(payload)
            }
        }
    }
}
