/*
 * Robolectric tests for the first-run path: application start, SplashActivity's routing and update
 * prompt, the language list, the tutorial pager and the permission screen. open() builds a screen
 * from an explicit intent, lays its window out at 1080 × 1920 and advances the looper three
 * seconds, so delayed work has run and list rows exist before the checks. The splash reads launch
 * flags from the app's preferences, and remote switches and the published version from the shared
 * config object, which tests fill through set(). nextStarted() pops each started screen and
 * returns null once none remain.
 */
package com.zalsavel.byclapping.finder

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.zalsavel.byclapping.finder.view.main_activity.tab.TabBarView
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity
import com.zalsavel.byclapping.finder.view.settings.LanguageActivity
import com.zalsavel.byclapping.finder.view.splash.SplashActivity
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity
import common.AppSettings
import dialogs.UpdateDialogFragment
import model.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, 0)
    /**
     * A shared singleton: values set on it persist into later tests unless tearDown clears them.
     */
    private val remoteConfig = AppSettings.instance.remoteConfig
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        // The Remote Config stand-in, the current language and the default locale outlive a test.
        remoteConfig.handler.activatedValues.clear()
        Language.current = Language.ENGLISH
        Locale.setDefault(locale)
    }

    /**
     * Advances the main looper's clock, three seconds by default, running every task that falls
     * due.
     */
    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Pops the oldest recorded activity start, so repeated calls walk the starts in order.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * extras runs on the intent before the activity is built, for example to mark the language
     * screen as opened from settings.
     */
    private fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(extras)).setup().get().also { lay(it); idle() }

    /** Lays the window out at phone size, so lists and pagers make their rows and pages. */
    private fun lay(activity: Activity) = activity.window.decorView.run {
        // EXACTLY specs force the decor view to this size, whatever its layout asks for.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun splashWithVersion(version: String): SplashActivity {
        // Stores the remote app_version before the splash starts, so its check reads this value.
        remoteConfig.set("app_version", version)
        return open(SplashActivity::class.java)
    }

    /**
     * Returns null when no UpdateDialogFragment is attached, and also if more than one is.
     */
    private fun updateDialog(splash: SplashActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<UpdateDialogFragment>().singleOrNull()

    @Test
    fun appStartCreatesTheNotificationChannelsAndRestoresTheSavedLanguage() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Both channels exist right after application start, and the alarm channel has high
        // importance.
        assertNotNull(notifications.getNotificationChannel("CLAP_COUNTER_CHANNEL"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("CLAP_NOTIFICATION_CHANNEL").importance)

        // Saving Vietnamese and rerunning onCreate changes Language.current, the counter channel's
        // name and the app context's strings.
        prefs.edit().putInt("APP_LANGUAGE", Language.VIETNAMESE.id).commit()
        (app as MainApplication).onCreate()
        assertEquals(Language.VIETNAMESE, Language.current)
        assertEquals("Nhận diện tiếng vỗ tay", notifications.getNotificationChannel("CLAP_COUNTER_CHANNEL").name)
        assertEquals("Đang nghe tiếng vỗ tay", MainApplication.getAppContext().getString(R.string.service_running))
        prefs.edit().putInt("APP_LANGUAGE", 3).commit() // a language no longer offered
        (app as MainApplication).onCreate()
        // An unknown saved id falls back to English.
        assertEquals(Language.ENGLISH, Language.current)
    }

    @Test
    fun splashOnAFirstLaunchGoesToTheLanguageScreenAndCloses() {
        // With no saved flags, the splash treats this as a first launch.
        val splash = open(SplashActivity::class.java)
        assertEquals(LanguageActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertNull(updateDialog(splash))
    }

    @Test
    fun splashRoutesByTheSavedFlagsAndRemoteSwitchesAndClearsTheTask() {
        // Each row holds (KEY_OPEN_FIRST_CLICK2, KEY_OPEN_FIRST_CLICK3), an optional remote switch
        // set to true, and the expected screen. CLICK2 false goes to the tutorial whatever CLICK3
        // says, CLICK2 true with CLICK3 false goes to permissions, both true go home, and either
        // remote switch overrides that route.
        val rows = listOf(
            Triple(listOf(false, false), null, TutorialActivity::class.java),
            Triple(listOf(false, true), null, TutorialActivity::class.java),
            Triple(listOf(true, false), null, PermissionActivity::class.java),
            Triple(listOf(true, true), null, HomeActivity::class.java),
            Triple(listOf(true, true), "display_intro", TutorialActivity::class.java),
            Triple(listOf(true, true), "display_language", LanguageActivity::class.java),
        )
        for ((flags, remoteSwitch, expected) in rows) {
            // clear() removes the previous row's values, and KEY_OPEN_FIRST_CLICK true marks a
            // launch after the first, so the other flags decide the route.
            prefs.edit().clear().putBoolean("KEY_OPEN_FIRST_CLICK", true)
                .putBoolean("KEY_OPEN_FIRST_CLICK2", flags[0]).putBoolean("KEY_OPEN_FIRST_CLICK3", flags[1]).commit()
            remoteConfig.handler.activatedValues.clear()
            remoteSwitch?.let { remoteConfig.set(it, "true") }
            val splash = open(SplashActivity::class.java)
            val next = nextStarted()!!
            val row = "$flags $remoteSwitch"
            assertEquals(row, expected.name, next.component!!.className)
            // Both NEW_TASK and CLEAR_TASK must be set, so the back stack holds only the new
            // screen.
            assertEquals(row, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            assertTrue(row, splash.isFinishing)
            // Exactly one screen is started per launch.
            assertNull(row, nextStarted())
        }
    }

    @Test
    fun aNewerRemoteVersionHoldsTheSplashOnTheUpdatePromptWhoseButtonsQuitOrOpenTheStore() {
        // A remote version above the installed one keeps the splash open behind the update dialog
        // and starts nothing.
        val quit = splashWithVersion("1.1.8")
        val dialogView = updateDialog(quit)!!.requireView()
        assertEquals(app.getString(R.string.new_version), dialogView.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertNull(nextStarted())
        assertFalse(quit.isFinishing)
        // The left button only finishes the splash.
        dialogView.findViewById<View>(R.id.btnLeft).performClick()
        assertTrue(quit.isFinishing)
        assertNull(nextStarted())

        val update = splashWithVersion("1.1.8")
        // The right button starts an ACTION_VIEW store intent for the app's package and finishes
        // the splash.
        updateDialog(update)!!.requireView().findViewById<View>(R.id.btnRight).performClick()
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zalsavel.byclapping.finder", store.dataString)
        assertTrue(update.isFinishing)
    }

    @Test
    fun updateCheckComparesVersionsSegmentBySegmentAsNumbers() {
        val required = mapOf(
            "1.1.7" to false, "1.1.6" to false, "1.0.99" to false, "1.1" to false, "0.9.9" to false,
            "1.1.10" to true, "1.2" to true, "2.0.0" to true, "1.1.7.1" to true,
        )
        for ((version, prompts) in required) {
            val splash = splashWithVersion(version)
            assertEquals(version, prompts, updateDialog(splash) != null)
            assertEquals(version, !prompts, splash.isFinishing)
            // Drains every start this splash made, so the next version begins with an empty queue.
            while (nextStarted() != null) Unit
        }
    }

    @Test
    fun languageListPutsTheCurrentLastAndItsTickSavesTheTapAndGoesOnInThatLanguage() {
        val screen = open(LanguageActivity::class.java)
        val list = screen.binding.recLanguages
        val right = screen.binding.headerLanguage.getImageRightView()
        fun row(i: Int) = list.getChildAt(i)
        fun name(i: Int) = row(i).findViewById<TextView>(R.id.txtLanguageName).text.toString()
        // English, the current language, is listed last and pre-checked, and the tick stays hidden
        // until another row is chosen.
        assertEquals(listOf("Tiếng Việt", "English"), (0 until list.childCount).map(::name))
        assertTrue(row(1).findViewById<RadioButton>(R.id.radioLanguage).isChecked)
        assertEquals(View.GONE, right.visibility)

        // Laying out again lets the list rebind its rows after the tap, before their radio buttons
        // are read.
        row(0).performClick()
        lay(screen)
        assertTrue(row(0).findViewById<RadioButton>(R.id.radioLanguage).isChecked)
        assertFalse(row(1).findViewById<RadioButton>(R.id.radioLanguage).isChecked)
        assertEquals(View.VISIBLE, right.visibility)
        // The tick saves the tapped language's id and makes it current; when opened during
        // onboarding, it continues to the tutorial.
        right.performClick()
        assertEquals(Language.VIETNAMESE.id, prefs.getInt("APP_LANGUAGE", -1))
        assertEquals(Language.VIETNAMESE, Language.current)
        var next = nextStarted()!!
        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)
        // The tutorial built from that intent shows its button text in Vietnamese.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, next).setup().get()
        assertEquals("Tiếp", tutorial.binding.tvGetStart.text.toString())

        // Opened from settings, the list now ends with Vietnamese, so English is row 0, and
        // confirming it goes to Home, now in English.
        val fromSettings = open(LanguageActivity::class.java) { putExtra("IS_FROM_SETTINGS", true) }
        assertEquals("English", fromSettings.binding.recLanguages.getChildAt(0).findViewById<TextView>(R.id.txtLanguageName).text.toString())
        fromSettings.binding.recLanguages.getChildAt(0).performClick()
        fromSettings.binding.headerLanguage.getImageRightView().performClick()
        next = nextStarted()!!
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertEquals("Home", home.findViewById<TabBarView>(R.id.tabBarView).items[0].text)
    }

    @Test
    fun tutorialButtonAndSwipeMovePagesAndTheLastPageGoesToPermissionsFirstThenHome() {
        // Preferences carry over between passes: the first finished tutorial leads to
        // PermissionActivity and the repeat leads to HomeActivity.
        for (next in listOf(PermissionActivity::class.java, HomeActivity::class.java)) {
            val screen = open(TutorialActivity::class.java)
            val b = screen.binding
            // A dot counts as selected when its drawable was created from ic_view_select.
            fun selected() = listOf(b.view1, b.view2, b.view3).map { shadowOf((it as ImageView).drawable).createdFromResId == R.drawable.ic_view_select }
            assertEquals(listOf(true, false, false), selected())
            // The get-start button moves one page forward.
            b.tvGetStart.performClick(); idle()
            assertEquals(1, b.viewPager2.currentItem)
            assertEquals(listOf(false, true, false), selected())

            // A 700 px leftward fake drag settles on the next page, and the activity's currentPage
            // follows the pager.
            b.viewPager2.beginFakeDrag(); b.viewPager2.fakeDragBy(-700f); b.viewPager2.endFakeDrag(); idle()
            assertEquals(2, b.viewPager2.currentItem)
            assertEquals(2, screen.currentPage)
            assertEquals(listOf(false, false, true), selected())
            // Reaching the last page starts nothing by itself.
            assertNull(nextStarted())

            // The button on the last page leaves the tutorial and saves KEY_OPEN_FIRST_CLICK2 as
            // true.
            b.tvGetStart.performClick(); idle()
            assertEquals(next.name, nextStarted()!!.component!!.className)
            assertTrue(screen.isFinishing)
            assertTrue(prefs.getBoolean("KEY_OPEN_FIRST_CLICK2", false))
        }
    }

    @Test
    fun permissionSwitchesAskARefusalOpensTheAppSettingsAndGoSavesAndGoesHome() {
        val screen = open(PermissionActivity::class.java)
        val b = screen.binding
        // The extra of the platform's permission-request intent that holds the requested names;
        // the result intent carries it back.
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        // Checks that exactly this one permission was asked for and grants it in the shadow when
        // granted. It then returns a result whose code is 0 (PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED).
        fun answer(permission: String, granted: Boolean) {
            val asked = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(listOf(permission), asked.getStringArrayExtra(names)!!.toList())
            if (granted) shadowOf(app).grantPermissions(permission)
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(names, arrayOf(permission))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) 0 else -1)))
            idle()
        }
        assertFalse(b.switchRecordAudio.isChecked || b.switchPermission.isChecked)

        b.switchRecordAudio.isChecked = true
        answer(Manifest.permission.RECORD_AUDIO, granted = false)
        // A refusal turns the switch back off and opens this app's details page in the system
        // settings.
        assertFalse(b.switchRecordAudio.isChecked)
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        b.switchRecordAudio.isChecked = true
        answer(Manifest.permission.RECORD_AUDIO, granted = true)
        b.switchPermission.isChecked = true
        answer(Manifest.permission.POST_NOTIFICATIONS, granted = true)
        // Go is enabled only once both permissions are held.
        assertTrue(b.switchRecordAudio.isChecked && b.switchPermission.isChecked && b.txtGo.isEnabled)

        // Go saves KEY_OPEN_FIRST_CLICK3 as true, opens Home and finishes the screen.
        b.txtGo.performClick()
        assertTrue(prefs.getBoolean("KEY_OPEN_FIRST_CLICK3", false))
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun goIsEnabledOnlyWhenEveryShownPermissionIsHeld() {
        val held = listOf(
            emptyList(),
            listOf(Manifest.permission.RECORD_AUDIO),
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
        )
        // Grants persist within a test, so each pass first denies both permissions and then grants
        // the subset, and the screen opens seeing exactly that set.
        for (permissions in held) {
            shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app).grantPermissions(*permissions.toTypedArray())
            val b = open(PermissionActivity::class.java).binding
            // The switches mirror what is held when the screen opens, and Go is enabled only when
            // both permissions are held, that is, when the subset has size 2.
            assertEquals("$permissions", Manifest.permission.RECORD_AUDIO in permissions, b.switchRecordAudio.isChecked)
            assertEquals("$permissions", Manifest.permission.POST_NOTIFICATIONS in permissions, b.switchPermission.isChecked)
            assertEquals("$permissions", permissions.size == 2, b.txtGo.isEnabled)
        }
    }
}
