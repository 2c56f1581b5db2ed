package dialog

/**
 * Told how a [RateDialog] was left. The argument is true when the screen that showed the dialog
 * should close with it.
 */
interface RateDialogListener {
    /** The user rated the app. */
    fun onExitConfirmed(isExit: Boolean)

    /** The user put the rating off. */
    fun onExitRequested(canExit: Boolean)
}
