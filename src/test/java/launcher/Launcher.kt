/*
 * launch follows a chain of screens: each turn builds the activity the current intent names, idles
 * the main looper a second at a time for up to 30 seconds until that activity starts another, then
 * prints its visible texts, and the started intent drives the next turn. texts walks the view tree
 * depth first, keeping non-blank TextView strings.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What Android's launcher does, with Robolectric as the host: starts the manifest's MAIN/LAUNCHER
// activity (Robolectric has created the manifest's application), runs the main looper until the
// screen routes on, and prints each activity started with the texts its screen shows.
// Not a test (`mvn test` leaves it out): the README's start command runs it.
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Null if the package has no launcher activity, and then nothing is printed.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println(type.name)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Cleared first, so if no activity starts within the 30 seconds, the while loop ends
            // after this screen.
            intent = null
            for (second in 1..30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                intent = shadowOf(app).nextStartedActivity ?: continue
                break
            }
            texts(activity.window.decorView).forEach { println("  $it") }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
