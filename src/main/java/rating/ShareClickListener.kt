/*
 * A click handler that builds a mail send intent and always shows a chooser, so the user picks
 * which mail app to use.
 */
package rating

import android.content.Intent
import android.view.View
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.AppOpenManager2

/**
 * Feedback: hands a mail to the developer, with the app's name as subject, to an app the user
 * chooses.
 */
class ShareClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // As with the other ways out of the settings screen, no app-open ad on return.
        AppOpenManager2.InstanceHolder.instance.excludedActivities.add(context.javaClass)
        val feedbackIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type limits the chooser to apps that handle mail.
        feedbackIntent.type = "message/rfc822"
        // EXTRA_EMAIL takes an array of addresses; here it holds one, from resources.
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.tools_feedback_email)))
        feedbackIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.tools_feedback_subject, context.getString(R.string.app_name))
        )
        context.startActivity(Intent.createChooser(feedbackIntent, context.getString(R.string.tools_feedback)))
    }
}
