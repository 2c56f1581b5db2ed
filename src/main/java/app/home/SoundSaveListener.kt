/*
 * Click handler that saves the sound chosen in SoundActivity. It sets the back-press flag, runs
 * the shared exit step, stores the selected position under SOUND_POSITION, shows a toast naming
 * the sound, and finishes with a slide-out animation.
 */
package app.home

import android.view.View
import android.widget.Toast
import app.data.SoundData
import app.helper.ExitHelper
import app.sound.SoundAdapter.SoundList
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity

class SoundSaveListener(private val activity: SoundActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SoundActivity.backPressed = true
        ExitHelper.onExit(activity)
        val editor = SoundData.prefs.edit()
        editor.putInt("SOUND_POSITION", activity.selectedPosition)
        // apply writes to disk in the background, while the in-memory preferences already hold the
        // new value.
        editor.apply()
        val soundName = activity.getString(
            SoundList.buildSoundList()[activity.selectedPosition].nameRes
        )
        Toast.makeText(
            activity,
            activity.getString(R.string.txt_choose_sound_ss, soundName),
            Toast.LENGTH_LONG
        ).show()
        activity.finish()
        activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
