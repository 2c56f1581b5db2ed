/*
 * Drives the app's secondary screens, services and custom views under Robolectric and checks what
 * each tap starts, saves or shows. Every screen is built through open or a Robolectric controller
 * and laid out at a fixed phone size so RecyclerViews bind rows. The main looper is then advanced
 * with idle so posted and delayed work runs. Started activities and services are popped one at a
 * time from the shadow application's queues, so each assertion consumes the intent produced by the
 * tap just before it. Shared state is the package-named preferences file, the MainApplication
 * service flag reset before each test, and a media-info provider that lets any sound load.
 */
package com.zalsavel.byclapping.finder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.home.PasswordToggleClickListener
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import com.zalsavel.byclapping.finder.resource.customView.BaseEditText
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview
import com.zalsavel.byclapping.finder.resource.utils.MyFirebaseMessagingService
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.zalsavel.byclapping.finder.view.main_activity.ClapActivity
import com.zalsavel.byclapping.finder.view.main_activity.ClapSettingsDetailActivity
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerSquare
import com.zalsavel.byclapping.finder.view.main_activity.FavoriteSoundActivity
import com.zalsavel.byclapping.finder.view.main_activity.GuideActivity
import com.zalsavel.byclapping.finder.view.main_activity.GuideDetailActivity
import com.zalsavel.byclapping.finder.view.main_activity.InstructActivity
import com.zalsavel.byclapping.finder.view.main_activity.MainActivity
import com.zalsavel.byclapping.finder.view.main_activity.SoundActivity
import com.zalsavel.byclapping.finder.view.main_activity.SoundDetailActivity
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity
import com.zalsavel.byclapping.finder.view.main_activity.tab.TabBarView
import com.zalsavel.byclapping.finder.view.permission.PermissionDetailActivity
import com.zalsavel.byclapping.finder.view.settings.SettingActivity
import dialog.LoadingDialog
import dialog.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened with mode 0 (MODE_PRIVATE) under the package name; the assertions show that the
     * sound, vibration and other screen choices are written to this file.
     */
    private val prefs = app.getSharedPreferences(app.packageName, 0)

    @Before
    fun setUp() {
        // The flag is a shared static value that one test sets to true, and test order is not
        // fixed, so it is reset here; otherwise later screens would start out seeing the service
        // as running.
        MainApplication.isServiceRunning.value = false
        // Any data source reports a 1000 ms sound with no preparation delay, so the screens'
        // players can prepare and start instead of failing on unknown media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due in that
     * span. The default of one second covers the screens' short posted delays.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Pops the oldest recorded activity start, or null when nothing was started since the last
     * pop.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * setup runs the lifecycle through resume and makes the window visible. Layout and one idle
     * second then follow, so rows exist and delayed initialisation has run before the test looks.
     */
    private fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(extras)).setup().get().also { lay(it); idle() }

    /** Lays the window out at phone size, so lists make their rows. */
    private fun lay(activity: Activity) = activity.window.decorView.run {
        // Exact specs force a 1080×1920 px window whatever the content wants. Otherwise the window
        // can stay at zero size, bind no RecyclerView children, and make getChildAt return null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun clapScreenSwitchesTheServiceOnAndOffAndItsSwitchesOpenTheirDetail() {
        // Holding the microphone permission up front keeps the activate tap on the path that
        // starts the service.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val clap = open(ClapActivity::class.java)
        val b = clap.binding
        // With nothing saved, progress equals max; for example, a max of 15 shows 15.
        assertEquals("no saved volume shows the loudest", b.seekbarVolume.max, b.seekbarVolume.progress)
        b.btnActive.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(ClapCounterService::class.java.name, start.component!!.className)
        // The first start is a plain start with no action extra; the second tap, made while the
        // flag says running, sends an action extra of 3.
        assertFalse(start.hasExtra("CLAP_COUNTER_ACTION"))

        MainApplication.isServiceRunning.value = true
        b.btnActive.performClick()
        assertEquals(3, shadowOf(app).nextStartedService.getIntExtra("CLAP_COUNTER_ACTION", 0))

        // A tap on a switch opens its row's detail screen and leaves the saved state shown.
        for ((switch, flash) in listOf(b.swFlash to true, b.swVibra to false)) {
            val shown = switch.isChecked
            // The switches are laid out again before each tap so getLocationInWindow reports
            // current positions. A real touch, not performClick, is used so the switch's touch
            // handling runs and not just its click listener.
            lay(clap)
            tap(switch)
            idle()
            val detail = nextStarted()
            assertEquals(ClapSettingsDetailActivity::class.java.name, detail.component!!.className)
            // The default is the opposite of the expected value, so a missing extra fails instead
            // of matching by chance.
            assertEquals(flash, detail.getBooleanExtra("IS_FLASH_LIGHT", !flash))
            assertTrue(detail.getBooleanExtra("INTENT_FROM_CLAP", false))
            // The checked state is unchanged, so the tap opened the detail screen without toggling
            // the switch.
            assertEquals(shown, switch.isChecked)
        }
    }

    /** A finger's tap at the middle of the view, given to its window. */
    private fun tap(view: View) {
        // The window position is the view's top-left corner; adding half the size gives the
        // centre. For example, a 200×80 view at (100, 400) is tapped at (200, 440).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Sending the events through the root view lets hit testing route them to whatever
            // view lies under that point, as a finger would. Down and up share time 0 and meta
            // state 0.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    @Test
    fun mainMenuOpensItsScreensAndBackAsksBeforeClosing() {
        val main = open(MainActivity::class.java)
        val b = main.binding
        // Each menu entry is paired with the activity class its click must start.
        for ((entry, screen) in listOf(b.imgSetting to SettingActivity::class.java, b.findPhone to SoundActivity::class.java,
            b.flashLight to ToolsFlashlyActivity::class.java, b.screenLight to BlinkBGActivity::class.java, b.guide to GuideActivity::class.java)) {
            entry.performClick()
            assertEquals(screen.name, nextStarted().component!!.className)
            idle(2) // the entries ignore a second tap within a second
        }

        // Back goes through the dispatcher, which shows a confirm dialog rather than finishing
        // straight away.
        main.onBackPressedDispatcher.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.bt_cancel).performClick()
        // Cancel dismisses the dialog and leaves the activity running; a second back shows a fresh
        // dialog, whose yes button finishes.
        assertFalse(dialog.isShowing || main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.bt_yes).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun returningFromTheSoundScreenOffersARatingEverySecondTime() {
        // The controller is kept so main's lifecycle can be driven by hand around the visit to the
        // sound screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Simulates leaving main for the sound list and coming back: main pauses and stops, a
        // SoundActivity handles back, then main restarts and resumes and idle runs its posted
        // work.
        fun backFromSounds() {
            main.pause().stop()
            Robolectric.buildActivity(SoundActivity::class.java).setup().get().onBackPressed()
            main.restart().start().resume()
            idle()
        }
        backFromSounds()
        // After the first return no rating dialog is present; after the second one is, marked as
        // coming from home, and the stored counter reads 2. So the offer follows the even counts.
        assertNull(main.get().supportFragmentManager.findFragmentByTag(""))
        backFromSounds()
        assertTrue((main.get().supportFragmentManager.findFragmentByTag("") as RateDialog).isFromHome)
        assertEquals(2, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts_back_home", 0))
    }

    @Test
    fun guideEntriesOpenTheirThreeStepDetails() {
        val b = open(GuideActivity::class.java).binding
        val titles = listOf(R.string.how_to_custom_flash_light, R.string.how_to_create_screen_light)
        // withIndex yields 0 and 1; the index must equal the "guide" extra and also picks the
        // expected title.
        for ((guide, entry) in listOf(b.flashLightGuide, b.screenLightGuide).withIndex()) {
            entry.performClick()
            val intent = nextStarted()
            assertEquals(guide, intent.getIntExtra("guide", -1))
            // The detail screen is built from the very intent the entry started, so its extras
            // arrive as they would in the app.
            val detail = Robolectric.buildActivity(GuideDetailActivity::class.java, intent).setup().get()
            lay(detail)
            assertEquals(app.getString(titles[guide]), detail.binding.guideTitle.text.toString())
            // The child count is checked only after lay, because rows are bound during layout.
            assertEquals(3, detail.binding.recyclerView.childCount)
        }
    }

    @Test
    fun soundDetailPlaysAndPausesTheSoundAtItsPositionSetsTheAlarmVolumeAndHandsItOn() {
        // The POSITION extra selects entry 2 of SoundRepository.getSounds(), whose name the screen
        // must show.
        val controller = Robolectric.buildActivity(SoundDetailActivity::class.java, Intent(app, SoundDetailActivity::class.java).putExtra("POSITION", 2)).setup()
        val screen = controller.get().also { idle() }
        val b = screen.binding
        assertEquals(app.getString(repository.SoundRepository.getSounds()[2].soundName), b.soundName.text.toString())
        // Playback starts as soon as the screen opens; each play/pause tap then toggles it.
        assertTrue(screen.mediaPlayer.isPlaying)
        b.icPlayPause.performClick()
        assertFalse(screen.mediaPlayer.isPlaying)
        b.icPlayPause.performClick()
        assertTrue(screen.mediaPlayer.isPlaying)
        // Leaving the screen and coming back, play starts the sound again. A call the player's
        // state does not allow throws, as on a device.
        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
        // Stop and restart leave the player idle. Under ASSERT, the next play tap succeeds only if
        // the screen returns the player to a state where start is allowed.
        controller.pause().stop().restart().start().resume()
        assertFalse(screen.mediaPlayer.isPlaying)
        b.icPlayPause.performClick()
        assertTrue(screen.mediaPlayer.isPlaying)

        // The seekbar value goes straight to the alarm stream, so progress 2 gives alarm volume 2.
        b.seekbarVolume.progress = 2
        assertEquals(2, screen.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_ALARM))
        // Tick hands the position to the sound list. There it preselects row 2, and the list's own
        // tick stores SOUND_POSITION 2 in the package prefs.
        b.imgTick.performClick()
        val next = nextStarted()
        assertEquals(SoundActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(SoundActivity::class.java, next).setup().get()
        assertEquals("the list starts on the sound shown", 2, list.adapter.selectedPosition)
        list.binding.imgTick.performClick()
        assertEquals(2, prefs.getInt("SOUND_POSITION", -1))
        // Destroying the screen leaves the player in END, the state reached after release.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).state)
    }

    @Test
    fun favouriteSoundsNeedThreePicksToClose() {
        val screen = open(FavoriteSoundActivity::class.java)
        val list = screen.binding.rcSound
        // Taps row i, then idles and lays out again so rows rebind with their new selection before
        // the next tap.
        fun pick(i: Int) { list.getChildAt(i).performClick(); idle(); lay(screen) }
        // With two picks, tick only shows the "at least 3" toast and the screen stays open; after
        // the third pick, tick finishes it.
        pick(0); pick(1)
        screen.binding.imgTick.performClick()
        idle()
        assertEquals(app.getString(R.string.please_select_least_3_sounds), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        pick(2)
        screen.binding.imgTick.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun vibrationDetailSavesOnTickAndBlocksBackUnlessOpenedFromTheClapScreen() {
        // A false IS_FLASH_LIGHT opens the vibration variant. Without INTENT_FROM_CLAP the back
        // image is hidden and back presses are ignored.
        val screen = open(ClapSettingsDetailActivity::class.java) { putExtra("IS_FLASH_LIGHT", false) }
        val b = screen.binding
        assertEquals(View.GONE, b.imgBack.visibility)
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        // The switch is turned on, then the screen idles and is laid out so the pattern rows exist
        // to be tapped.
        b.swOnOff.isChecked = true
        idle(); lay(screen)
        // Choosing row 2 and ticking saves VIBRATION true and VIBRATION_POSITION 2, then finishes.
        b.recyclerView.getChildAt(2).performClick()
        b.imgTick.performClick()
        assertTrue(screen.isFinishing)
        assertTrue(prefs.getBoolean("VIBRATION", false))
        assertEquals(2, prefs.getInt("VIBRATION_POSITION", -1))

        val fromClap = open(ClapSettingsDetailActivity::class.java) { putExtra("INTENT_FROM_CLAP", true) }
        // When opened from the clap screen, back is allowed and finishes.
        fromClap.onBackPressed()
        assertTrue(fromClap.isFinishing)
    }

    @Test
    fun permissionStepsAskForTheMicrophoneThenNotificationsAndFinishOk() {
        // Notifications alone do not close the screen: the microphone is still missing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With notifications granted but the microphone missing, the screen stays open.
        assertFalse(open(PermissionDetailActivity::class.java).isFinishing)
        // Notifications are denied again so that step 2 must actually ask.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val screen = open(PermissionDetailActivity::class.java)
        val b = screen.binding
        // This is the platform's extra key for the permission names in the request intent that
        // requestPermissions sends.
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        // The steps are asked in order: step 1 for the microphone, step 2 for notifications.
        for ((step, permission) in listOf(b.step1 to Manifest.permission.RECORD_AUDIO, b.step2 to Manifest.permission.POST_NOTIFICATIONS)) {
            assertTrue(step.isEnabled)
            step.performClick()
            // requestPermissions shows up as a start-for-result of the system request intent,
            // which the shadow records.
            val asked = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(listOf(permission), asked.getStringArrayExtra(names)!!.toList())
            assertFalse(screen.isFinishing)
            // The system dialog answers "allow".
            shadowOf(app).grantPermissions(permission)
            // The reply mirrors the system's answer: the requested names plus a results array in
            // which 0 is PackageManager.PERMISSION_GRANTED. Granting beforehand makes permission
            // checks agree with the reply.
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(names, arrayOf(permission))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(0)))
            idle()
        }
        // Once both permissions are held, the screen finishes with RESULT_OK.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun pushServiceLogsAMessageAndANewToken() {
        // This is the messaging action the Firebase library delivers to an app's service. single()
        // fails unless the manifest declares exactly one handler for it, and that handler must be
        // the app's class.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val declared = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        assertEquals(MyFirebaseMessagingService::class.java.name, declared)

        val message = Intent(event).putExtra("from", "sender-1").putExtra("key", "value").putExtra("gcm.notification.body", "Hello")
        // Each intent goes through the service's normal start path: the first carries a message
        // with a sender, one data pair and a notification body, the second a new token.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent(event).putExtra("token", "t-42")).create().startCommand(0, 2)
        // The four lines must appear under tag SERVICE in this order: the message's three lines,
        // then the token.
        assertEquals(
            listOf("From: sender-1", "Message data payload: {key=value}", "Message Notification Body: Hello", "Refreshed token: t-42"),
            ShadowLog.getLogsForTag("SERVICE").map { it.msg })
    }

    @Test
    fun comingToTheForegroundOnlineShowsTheLoadingDialogUntilTheAdFailsToFill() {
        // Registering the lifecycle-process initializer makes ProcessLifecycleOwner report
        // foreground changes when an activity starts, which the app reacts to.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer::class.java,
            "${app.packageName}.lifecycle-process")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network reports Wi-Fi transport, so the app's connectivity check sees it as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })

        // Create and start are enough to move the process lifecycle to started; the loading dialog
        // shows at once and is gone after one idle second.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).create().start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        idle()
        assertFalse(dialog.isShowing)
        guide.stop() // the process goes back to the background, so its lifecycle owner is left as found
        idle()
    }

    @Test
    fun handlersNothingAttachesDoWhatTheySayWhenInvoked() {
        val instruct = open(InstructActivity::class.java)
        // The listener is built directly with the screen and 0; its click, even with a null view,
        // finishes the activity.
        PasswordToggleClickListener(instruct, 0).onClick(null)
        assertTrue(instruct.isFinishing)
    }

    @Test
    fun customViewsTakeTheirXmlAttributes() {
        // The inflater comes from an activity so themed attributes resolve when the layouts are
        // inflated.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(GuideActivity::class.java).create().get())
        val header = inflater.inflate(R.layout.setting, null).findViewById<HeaderView>(R.id.headerSetting)
        val title = header.findViewById<BaseTextview>(R.id.txt_Title)
        assertEquals(app.getString(R.string.tools_settings_title), title.text.toString())
        // textSize is in pixels; dividing by scaledDensity gives sp. At the default density, 20 px
        // reads as 20 sp, within 0.5.
        assertEquals(20f, title.textSize / app.resources.displayMetrics.scaledDensity, 0.5f)
        assertEquals(View.VISIBLE, header.findViewById<ImageView>(R.id.img_LeftAction).visibility)
        assertEquals(View.GONE, header.findViewById<ImageView>(R.id.img_RightAction).visibility)

        val tabs = inflater.inflate(R.layout.activity_home, null).findViewById<TabBarView>(R.id.tabBarView).items
        assertEquals(listOf(app.getString(R.string.tab_home), app.getString(R.string.tab_tools)), tabs.map { it.text })
        assertEquals(listOf(true, false), tabs.map { it.isSelected })

        val square = inflater.inflate(R.layout.dialog_color_picker, null).findViewById<ColorPickerSquare>(R.id.pickColorSquare)
        // The 240 dp width is converted with density; for example, 240 px at density 1 or 480 at
        // density 2.
        assertEquals((240 * app.resources.displayMetrics.density).toInt(), square.layoutParams.width)

        // The hint attribute refers to a string resource, and BaseEditText must resolve it to the
        // string's text.
        val edit = BaseEditText(app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.hint, "@string/app_name").build())
        assertEquals(app.getString(R.string.app_name), edit.hint.toString())

        // Without a size the title is 16 sp, on a dense screen too.
        RuntimeEnvironment.setQualifiers("+xhdpi")
        // Under xhdpi, scaledDensity is about 2, so a 16 sp title is about 32 px; the division
        // brings it back to 16.
        val dense = LayoutInflater.from(Robolectric.buildActivity(GuideActivity::class.java).create().get())
        val plain = dense.inflate(R.layout.language, null).findViewById<BaseTextview>(R.id.txt_Title)
        assertEquals(16f, plain.textSize / plain.resources.displayMetrics.scaledDensity, 0.5f)
    }
}
