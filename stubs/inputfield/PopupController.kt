// Stand-in for Material's dropdown end-icon helper: a click opens or closes the dropdown.
package inputfield

class PopupController {
    var isShowing: Boolean = false
        private set

    fun handleClick() {
        isShowing = !isShowing
    }
}
