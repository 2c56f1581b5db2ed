/*
 * Covers the sound chooser, the instructions list, the settings menu and the rating dialog under
 * Robolectric. The screens write to two stores: PreferencesHolder.prefs holds the chosen sound and
 * star count, and the "data" preferences file holds the rated flag; the tests read both after
 * taps. openRating reaches the dialog the same way the settings button does and returns the
 * dialog's view, so later clicks hit its own widgets. The main looper is advanced explicitly so
 * fragment commits, dismissals and playback completion happen before each assertion.
 */
package com.zalsavel.byclapping.finder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.zalsavel.byclapping.finder.view.main_activity.InstructActivity
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity
import com.zalsavel.byclapping.finder.view.settings.LanguageActivity
import com.zalsavel.byclapping.finder.view.settings.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import rating.RatingDialog
import storage.PreferencesHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundSettingsRatingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks the context again; the platform caches the instance, so edits
     * and reads see the same data.
     */
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    /**
     * With the default of 0, only tasks already due run, such as posted fragment commits; larger
     * values move the fake clock forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The holder is null for rows that are not bound, so the !! fails the test at once if a row is
     * off screen.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /** Opens the rating dialog the way the settings screen does. */
    private fun openRating(settings: SettingActivity): View {
        settings.findViewById<View>(R.id.btnRateUs).performClick()
        idle()
        // requireView throws if the fragment has no view yet; the idle beforehand lets the show
        // transaction commit.
        return (settings.supportFragmentManager.findFragmentByTag("rate") as RatingDialog).requireView()
    }

    @Test
    fun soundChoice_tapPlaysOnce_tickSavesAndNamesIt() {
        // Every source reports 1000 ms, so the later 1100 ms idle passes the end of the sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // commit writes synchronously, so the screen reads 3 as the saved choice when it opens.
        PreferencesHolder.prefs.edit().putInt("SOUND_POSITION", 3).commit()
        val c = Robolectric.buildActivity(SoundActivity::class.java).setup()
        val a = c.get()
        idle()
        val list = a.findViewById<RecyclerView>(R.id.rcSound)
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(list.row(3).findViewById<View>(R.id.imgSound).isSelected)

        // Tapping row 5 moves the selection away from row 3 and starts that row's sound once.
        list.row(5).findViewById<View>(R.id.imgSound).performClick()
        idle()
        assertTrue(list.row(5).findViewById<View>(R.id.imgSound).isSelected)
        assertFalse(list.row(3).findViewById<View>(R.id.imgSound).isSelected)
        val player = shadowOf(a.mediaPlayer)
        // The expected source is the android.resource URI of the raw file; comparing through
        // DataSource matches the way the player was given it.
        val laugh = Uri.parse("android.resource://${app.packageName}/${R.raw.laugh}")
        assertEquals(DataSource.toDataSource(app, laugh), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // 1100 ms is past the 1000 ms duration, so the player completes rather than looping.
        idle(1100)
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.state)

        // Tick saves 5, shows a toast naming the sound and finishes the screen.
        a.findViewById<View>(R.id.imgTick).performClick()
        assertEquals(5, PreferencesHolder.prefs.getInt("SOUND_POSITION", -1))
        assertEquals(
            app.getString(R.string.txt_choose_sound_ss, app.getString(R.string.laugh)),
            ShadowToast.getTextOfLatestToast()
        )
        assertTrue(a.isFinishing)
        c.pause().stop().destroy()
    }

    @Test
    fun instructions_fourNumberedSteps() {
        val a = Robolectric.buildActivity(InstructActivity::class.java).setup().get()
        idle()
        val list = a.findViewById<RecyclerView>(R.id.rcInstruction)
        val steps = listOf(R.string.txt_instruc1, R.string.txt_instruc2, R.string.txt_instruc3, R.string.txt_instruc4)
        assertEquals(4, list.adapter!!.itemCount)
        // Rows are numbered from 1; for example, row 0 reads "1. " followed by the first
        // instruction.
        steps.forEachIndexed { i, step ->
            assertEquals("${i + 1}. ${app.getString(step)}", list.row(i).findViewById<TextView>(R.id.txt).text.toString())
        }
        a.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun settings_languageRateShareFeedback() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Clicks the view and pops the activity it started; performClick's Boolean is discarded by
        // let.
        fun open(id: Int): Intent = a.findViewById<View>(id).performClick().let { shadowOf(app).nextStartedActivity }
        // A chooser carries the real intent in EXTRA_INTENT; this unwraps it.
        fun Intent.inner() = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val language = open(R.id.btnLanguage)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("IS_FROM_SETTINGS", false))

        // The first open shows the dialog while nothing is rated. Once "rated" is true, the button
        // only shows a toast and adds no fragment.
        openRating(a)
        (a.supportFragmentManager.findFragmentByTag("rate") as RatingDialog).dismiss()
        data.edit().putBoolean("rated", true).commit()
        a.findViewById<View>(R.id.btnRateUs).performClick()
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("rate"))
        assertEquals(app.getString(R.string.string_you_rated), ShadowToast.getTextOfLatestToast())

        val share = open(R.id.btnShare)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The shared text is the store listing URL built from this package's name.
        val store = "https://play.google.com/store/apps/details?id=${app.packageName}"
        assertEquals(store, share.inner().getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Intent.ACTION_VIEW, open(R.id.btnPrivacyPolicy).action)
        val mail = open(R.id.btnFeedback).inner()
        // The feedback mail is typed message/rfc822 and has a single recipient from resources and
        // a subject formatted with the app name.
        assertEquals("message/rfc822", mail.type)
        assertEquals(app.getString(R.string.tools_feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val subject = app.getString(R.string.tools_feedback_subject, app.getString(R.string.app_name))
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT))

        a.findViewById<View>(R.id.img_LeftAction).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun rating_starsMaybeLaterRate() {
        val c = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // "Maybe later" closes the dialog without setting the rated flag.
        openRating(c.get()).findViewById<View>(R.id.txtMaybe).performClick()
        idle()
        assertNull(c.get().supportFragmentManager.findFragmentByTag("rate"))
        assertFalse(data.getBoolean("rated", false))

        // A rotation while the dialog shows brings it back on the new screen.
        openRating(c.get())
        // recreate rebuilds the activity, and the fragment manager restores the dialog under the
        // same tag. It is therefore looked up again from the new activity, not the destroyed one.
        c.recreate()
        idle()
        val a = c.get()
        val dialog = (a.supportFragmentManager.findFragmentByTag("rate") as RatingDialog).requireView()
        dialog.findViewById<View>(R.id.imgStar3).performClick()
        // createdFromResId reports which drawable resource was set on an ImageView.
        fun icon(id: Int) = shadowOf(dialog.findViewById<ImageView>(id).drawable).createdFromResId
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        val stars = listOf(R.id.imgStar1, R.id.imgStar2, R.id.imgStar3, R.id.imgStar4, R.id.img5Star)
        // Choosing star 3 fills the first three stars, sets status icon 3 and its texts, and hides
        // "maybe later".
        assertEquals(listOf(true, true, true, false, false), stars.map { icon(it) == R.drawable.star_fill })
        assertEquals(R.drawable.star_none, icon(R.id.imgStar4))
        assertEquals(R.drawable.status_icon_3, icon(R.id.imgStatus))
        assertEquals(app.getString(R.string.oh_no), text(R.id.txtOhno))
        assertEquals(app.getString(R.string.txt_des_rate_3), text(R.id.txtDes))
        assertEquals(app.getString(R.string.rate_us), text(R.id.txtRateUs))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txtMaybe).visibility)

        // Rate sets "rated", stores RATE 3 in PreferencesHolder.prefs and closes the dialog.
        dialog.findViewById<View>(R.id.txtRateUs).performClick()
        idle()
        assertTrue(data.getBoolean("rated", false))
        assertEquals(3, PreferencesHolder.prefs.getInt("RATE", -1))
        assertNull(a.supportFragmentManager.findFragmentByTag("rate"))
    }

    /**
     * Without Play Store (Robolectric) the library's review request fails; withInfo hands the
     * dialog the ReviewInfo a successful request gives (review 2.0.1's own factory, not faked).
     */
    @Test
    fun rating_onlyFiveStarsStartInAppReview() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun rate(star: Int, withInfo: Boolean): Intent? {
            // Clearing "data" each time resets the rated flag, so the button opens the dialog
            // again.
            data.edit().clear().commit()
            val dialog = openRating(a)
            if (withInfo) {
                val info = ReviewInfo.zzc(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE), false)
                // The fragment's private reviewInfo field is set by reflection on the instance
                // found by its tag.
                RatingDialog::class.java.getDeclaredField("reviewInfo").apply { isAccessible = true }
                    .set(a.supportFragmentManager.findFragmentByTag("rate"), info)
            }
            dialog.findViewById<View>(star).performClick()
            dialog.findViewById<View>(R.id.txtRateUs).performClick()
            idle()
            assertTrue(data.getBoolean("rated", false))
            // Returns the activity the rate tap started, or null when it started none.
            return shadowOf(app).nextStartedActivity
        }
        // Five stars without review info start nothing; four stars with info also start nothing;
        // only five stars with info launch the review flow. Every case stores the chosen count.
        assertNull(rate(R.id.img5Star, withInfo = false))
        assertEquals(5, PreferencesHolder.prefs.getInt("RATE", -1))
        assertNull(rate(R.id.imgStar4, withInfo = true))
        assertEquals(4, PreferencesHolder.prefs.getInt("RATE", -1))
        val review = rate(R.id.img5Star, withInfo = true)!!
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, review.component!!.className)
        assertEquals(5, PreferencesHolder.prefs.getInt("RATE", -1))
    }
}
