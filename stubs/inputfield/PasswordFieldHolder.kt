// Stand-in for Material's password-toggle end-icon helper: the password field, and refresh() for the toggle icon
// (the stand-in has no icon to update).
package inputfield

import android.widget.EditText

class PasswordFieldHolder(val passwordField: EditText?) {
    fun refresh() {}
}
