/*
 * Handles two click roles by action code: 0 finishes InstructActivity with a left-to-right slide
 * transition, and any other code toggles a password field between masked and plain text while
 * keeping the cursor in place.
 */
package app.home

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.InstructActivity
import inputfield.PasswordFieldHolder

class PasswordToggleClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                target as InstructActivity
                target.finish()
                target.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }

            else -> {
                target as PasswordFieldHolder

                // With a null field nothing happens, and refresh is skipped too.
                target.passwordField?.let { field ->
                    val cursorPosition = field.selectionEnd
                    if (field.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPosition >= 0) {
                        field.setSelection(cursorPosition)
                    }

                    target.refresh()
                }
            }
        }
    }
}
