/*
 * Click handler for a color picker's cancel button: it notifies the optional listener of the
 * cancel, then dismisses the dialog even when no listener is set.
 */
package app.home

import android.view.View
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerDialog

class CancelClickListener(
    callback: ColorPickerDialog.ColorPickerListener?,
    private val dialog: ColorPickerDialog
) : View.OnClickListener {
    private val callback: ColorPickerDialog.ColorPickerListener? = callback

    override fun onClick(v: View?) {
        callback?.onCancel(); dialog.dialog.dismiss()
    }
}
