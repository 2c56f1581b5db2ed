/*
 * A rating dialog fragment built on BaseDialogFragment: once the binding exists, onViewBound wires
 * the two buttons. Each click path dismisses first and then reports to the optional listener,
 * passing the inverse of isFromHome. The rate path also saves the flag before closing and may
 * launch the store.
 */
package dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import databinding.DialogRateBinding

/**
 * Asks for a rating. Rating writes the "rated" flag of the "data" preferences (which the screens
 * read before offering a rating again) and, for five stars, opens the app's store page. Either
 * button closes the dialog and tells [listener]; the screen is asked to close too unless
 * [isFromHome] is set, i.e. unless the dialog was offered on the way back to the home screen.
 */
class RateDialog(context: Context, private val listener: RateDialogListener?) :
    BaseDialogFragment<DialogRateBinding>() {

    /**
     * Used to open the "data" preferences and the store page.
     */
    private val appContext: Context = context.applicationContext

    /**
     * The buttons read this when clicked, not when the dialog is shown, so a value set after
     * showing still counts.
     */
    var isFromHome: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRateBinding =
        DialogRateBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        val binding = getBinding()
        binding.btnLater.setOnClickListener {
            dismiss()
            listener?.onExitRequested(!isFromHome)
        }
        binding.btnRate.setOnClickListener {
            appContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putBoolean("rated", true)
                .apply()
            // Only a full five stars opens the store. For example, 4.5 saves the rated flag but
            // keeps the user in the app.
            if (binding.ratingBar.rating >= 5f) {
                openStorePage()
            }
            dismiss()
            listener?.onExitConfirmed(!isFromHome)
        }
    }

    /**
     * Tries the store app's market URI first and falls back to the web page; if neither opens, the
     * failure is only printed. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * application context rather than an activity.
     */
    private fun openStorePage() {
        val packageName = appContext.packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            appContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead.
            try {
                appContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
