/*
 * Robolectric tests for the home screen, the clap detector, ClapCounterService and its alarm.
 * mic() installs a ShadowAudioRecord source that fills each read with a square wave at level, or
 * at 32000 while claps remain, so a test raises level or calls clap() to make the detector hear
 * something. The detector runs on real threads, so listen() lets wall-clock time pass while idling
 * the main looper, whereas later() jumps the looper's clock for the alarm's timers. Every service
 * controller is kept in services so that tearDown can destroy it.
 */
package com.zalsavel.byclapping.finder

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.AudioRecord
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import app.home.HomeFragment
import app.home.SoundDuration
import app.home.ToolsFragment
import app.selretra.CancellableTimerTask
import app.sound.SoundAdapter.SoundList
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterReceiver
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import com.zalsavel.byclapping.finder.clap_counter.StartListenerCoroutine
import com.zalsavel.byclapping.finder.view.main_activity.AlertActivity
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity
import com.zalsavel.byclapping.finder.view.permission.PermissionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class HomeClapAlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's package-named preferences, where the home controls save sensitivity, volume, the
     * toggles and the length index.
     */
    private val prefs = app.getSharedPreferences(app.packageName, 0)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val services = mutableListOf<ServiceController<ClapCounterService>>()

    /** Level of the room's sound (of 32767) the microphone hears. */
    @Volatile private var level = 100
    /** Claps still to hear: each one is a single loud read. */
    private val claps = AtomicInteger(0)
    /** The recorders the app made, in order (the source is asked for on every read). */
    private val recorders = mutableListOf<AudioRecord>()

    /**
     * Replaces the microphone source. With failFirst, every read from the first recorder created
     * returns ERROR_INVALID_OPERATION, while later recorders work.
     */
    private fun mic(failFirst: Boolean = false) = ShadowAudioRecord.setSourceProvider { record ->
        val failing = synchronized(recorders) {
            if (recorders.none { it === record }) recorders += record
            failFirst && recorders[0] === record
        }
        object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                if (failing) return AudioRecord.ERROR_INVALID_OPERATION
                // getAndUpdate returns the old count and never lets it drop below 0, so one clap
                // makes exactly one read peak at 32000, about 98 % of 32767.
                val peak = if (claps.getAndUpdate { maxOf(it - 1, 0) } > 0) 32000 else level
                // Alternating +peak and −peak samples give every sample the magnitude peak,
                // whatever size is.
                for (i in 0 until size) data[offset + i] = (if (i % 2 == 0) peak else -peak).toShort()
                return size
            }
        }
    }

    @Before
    fun setUp() {
        // isServiceRunning is shared across tests, so each test starts from false.
        MainApplication.isServiceRunning.value = false
        // Any sound the player opens reports a 600 000 ms length and no preparation delay, so
        // playback cannot end on its own before the alarm's length does.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        mic()
    }

    @After
    fun tearDown() = services.forEach { it.destroy() }

    /** Lets real time pass for the detector's threads while the main looper runs what they post. */
    private fun listen(millis: Long = 400) {
        // This is real time, not looper time: the detector reads on its own thread, and what it
        // posts to the main looper is run every 10 ms.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun clap() {
        claps.set(1)
        // Heard once a read has taken it (a slow machine may need a while), then judged.
        for (i in 0 until 300) if (claps.get() > 0) listen(10)
        listen(300)
    }

    /**
     * Advances only the main looper's clock, so delayed main-thread work such as the end of the
     * alarm runs without real waiting.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The permission is granted first because a service created without it stops itself, as
     * aClapHeardByTheServiceRunsTheAlarm checks.
     */
    private fun startService(): ClapCounterService {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildService(ClapCounterService::class.java).create().also { services += it }.get()
    }

    /**
     * Finds the controller that owns this service and delivers an intent carrying the action. Per
     * the tests below, 0 starts, 2 stops the alarm, 3 turns the service off and 4 restarts
     * detection.
     */
    private fun command(service: ClapCounterService, action: Int) =
        services.first { it.get() === service }.withIntent(Intent().putExtra("CLAP_COUNTER_ACTION", action)).startCommand(0, 1)

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { listen(100) }

    @Test
    fun homeShowsTabBarOverPagerAndToolsButtonsOpenTheirScreens() {
        val activity = home()
        val tabs = activity.binding.tabBarView
        assertTrue(tabs.isShown)
        assertEquals(2, tabs.items.size)
        assertEquals(2, activity.binding.viewPager.adapter!!.itemCount)
        // FragmentStateAdapter tags its page fragments "f" plus the item id, so "f0" is the first
        // page and "f1" the second.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f0") is HomeFragment)

        tabs.items[1].performClick()
        listen(100)
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertTrue(tabs.items[1].isSelected && !tabs.items[0].isSelected)

        val tools = activity.supportFragmentManager.findFragmentByTag("f1") as ToolsFragment
        tools.binding.btnTools.performClick()
        // nextStartedActivity pops the oldest recorded start, so each check sees the screen opened
        // by the click just before it.
        assertEquals(ToolsFlashlyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tools.binding.btnScreenLight.performClick()
        assertEquals(BlinkBGActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The loading state shows one dialog however quickly it is set twice, and false removes it.
        val loading = activity.getViewModel().stateFlag
        fun dialogs() = activity.supportFragmentManager.fragments.count { it is z5.LoadingDialog }
        // Setting true twice in a row must not stack a second LoadingDialog.
        loading.value = true
        loading.value = true
        listen(100)
        assertEquals(1, dialogs())
        loading.value = false
        listen(100)
        assertEquals(0, dialogs())
    }

    @Test
    fun homePageAsksForTheMicrophoneThenStartsTheServiceAndSavesItsControls() {
        val page = home().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val b = page.binding
        // Without RECORD_AUDIO, the button opens PermissionDetailActivity and starts no service.
        b.btnActive.performClick()
        assertEquals(PermissionDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedService)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        b.btnActive.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(ClapCounterService::class.java.name, start.component!!.className)
        assertEquals(0, start.getIntExtra("CLAP_COUNTER_ACTION", 0))

        // Each control writes its preference as it changes, and the 1m choice is stored as length
        // index 2.
        b.seekbarSen.progress = 55
        b.seekbarVolume.progress = 3
        b.swFlash.isChecked = !b.swFlash.isChecked
        b.swVibra.isChecked = !b.swVibra.isChecked
        b.txt1m.performClick()
        assertEquals(55, prefs.getInt("SENSITIVITY", 0))
        assertEquals(3, prefs.getInt("VOLUME", 0))
        assertTrue(prefs.getBoolean("FLASH_LIGHT", false) && prefs.getBoolean("VIBRATION", false))
        assertEquals(2, prefs.getInt("TIME_SOUND", 0))
    }

    @Test
    fun aClapHeardByTheServiceRunsTheAlarm() {
        // Created without RECORD_AUDIO, the service stops itself at once.
        val denied = Robolectric.buildService(ClapCounterService::class.java).create().also { services += it }.get()
        assertTrue(shadowOf(denied).isStoppedBySelf) // no microphone permission
        val service = startService()
        assertEquals(true, MainApplication.isServiceRunning.value)
        listen()
        // At level 100 nothing is heard, so there is no alarm notification with id 2.
        assertNull(notifications.getNotification(2))
        clap()
        val alarm = notifications.getNotification(2)
        assertNotNull(alarm)
        assertEquals(AlertActivity::class.java.name,
            shadowOf(alarm.fullScreenIntent).savedIntent.component!!.className)
        assertTrue(service.isRunning)
    }

    @Test
    fun alarmPlaysTheChosenSoundWithVibrationAndTorchUntilItsLengthEnds() {
        // A back-facing camera with a flash gives the alarm a torch to switch; the test reads
        // camera "0"'s torch mode.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", camera)
        // Sound 3 at volume 5 with length index 1, plus vibration and torch; commit makes all of
        // these readable before the service starts.
        prefs.edit().putInt("SOUND_POSITION", 3).putInt("VOLUME", 5).putInt("TIME_SOUND", 1)
            .putBoolean("VIBRATION", true).putBoolean("FLASH_LIGHT", true).commit()
        val audio = app.getSystemService(AudioManager::class.java)
        // The alarm stream starts at 1, so the test can see it raised to 5 and then put back.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0)
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)

        val service = startService()
        // Runs the alarm step directly on the test thread without waiting for a clap; idle() then
        // runs what it posts.
        StartListenerCoroutine(service).run()
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(service.mediaPlayer)
        // The expected source is the raw resource of the fourth entry in the sound list, addressed
        // by an android.resource URI.
        val chosen = Uri.parse("android.resource://${app.packageName}/${SoundList.buildSoundList()[3].soundRes}")
        assertEquals(DataSource.toDataSource(app, chosen), player.dataSource)
        assertTrue(service.mediaPlayer!!.isPlaying)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertTrue(vibrator.isVibrating)
        assertTrue(shadowOf(cameras).getTorchMode("0"))

        // Length index 1 ends between 29 and 31 s of looper time: the alarm is still running after
        // 29 s and stopped after 31 s.
        later(29)
        assertTrue(service.isRunning)
        later(2)
        assertFalse(service.isRunning)
        assertNull(notifications.getNotification(2))
        // The player has been released into its END state, the torch is off and the alarm stream
        // is back to its earlier volume of 1.
        assertEquals(ShadowMediaPlayer.State.END, player.state)
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    @Test
    fun stopScreenSendsActionTwoCancelsTheAlarmAndCloses() {
        // A live alarm notification lets the test see the stop screen cancel it.
        app.getSystemService(NotificationManager::class.java)
            .notify(2, Notification.Builder(app, "CLAP_NOTIFICATION_CHANNEL").build())
        val activity = Robolectric.buildActivity(AlertActivity::class.java).setup().get()
        activity.binding.button.performClick()
        val sent = shadowOf(app).nextStartedService
        assertEquals(ClapCounterService::class.java.name, sent.component!!.className)
        assertEquals(2, sent.getIntExtra("CLAP_COUNTER_ACTION", 0))
        assertNull(notifications.getNotification(2))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detectionIgnoresSilenceAndRunsOnceForOneClapUntilCancelled() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val task = CancellableTimerTask()
        var actions = 0
        var errors = 0
        val onMain = mutableListOf<Boolean>()
        // Sensitivity 60.0 and a buffer of 1024; onMain records whether each action ran on the
        // main looper.
        task.startDetectClap(60.0, 1024, { actions++; onMain += Looper.myLooper() == Looper.getMainLooper() }, { errors++ })
        level = 12000 // loud room, still under the most sensitive threshold (40 %)
        // 12000 of 32767 is about 37 %, so 600 ms of this loud room brings no action.
        listen(600)
        assertEquals(0, actions)

        clap()
        // One clap produces exactly one action, delivered on the main thread.
        assertEquals(1, actions)
        assertEquals(listOf(true), onMain)

        // After cancel no reads happen, so the queued clap stays unconsumed, and no action or
        // error follows.
        task.cancel()
        listen(100)
        claps.set(1)
        listen()
        assertEquals(1, claps.get()) // no longer heard
        assertEquals(1, actions)
        assertEquals(0, errors)
    }

    @Test
    fun aFailingRecorderMakesTheServiceRetryWithADoubledBuffer() {
        // Only the first recorder fails, so the service has to open a second one.
        mic(failFirst = true)
        val service = startService()
        listen()
        assertEquals(2, synchronized(recorders) { recorders.size })
        // The retry runs with the buffer doubled to 2048, and detection then works through the new
        // recorder.
        assertEquals(2048, service.bufferSize)
        clap()
        assertNotNull(notifications.getNotification(2))
    }

    @Test
    fun serviceActionsStopTheAlarmRestartDetectionAndTurnTheServiceOff() {
        val service = startService()
        clap()
        assertTrue(service.isRunning)

        // 2: the alarm stops, detection goes on.
        command(service, 2)
        // Action 2 stops the alarm and removes its notification, while the service keeps running.
        assertFalse(service.isRunning)
        assertNull(notifications.getNotification(2))
        assertFalse(shadowOf(service).isStoppedBySelf)

        // 4: detection restarts with the saved sensitivity.
        level = 16000 // 49 %: no clap at sensitivity 40, a clap at 60
        // After 1.2 s at level 16000 there is still no alarm, which confirms the sensitivity in
        // effect does not count this level as a clap.
        listen(1200)
        assertFalse(service.isRunning)
        // The current detector thread, kept to show that action 4 replaces it.
        val before = service.detector!!.worker
        prefs.edit().putInt("SENSITIVITY", 60).commit()
        // Action 4 reads the newly committed sensitivity 60 and starts a new detector thread,
        // which hears level 16000 as a clap and runs the alarm.
        command(service, 4)
        listen(400)
        assertFalse(before!!.isAlive)
        assertTrue(service.isRunning)

        // 3 (the notification's Stop action): the service goes off.
        ClapCounterReceiver().onReceive(app, Intent(app, ClapCounterReceiver::class.java).putExtra("CLAP_COUNTER_ACTION", 3))
        // The receiver handles action 3 by calling stopService for ClapCounterService.
        assertEquals(ClapCounterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Delivered to the service itself, action 3 makes the service stop itself.
        command(service, 3)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The controller is destroyed here and removed from services, so tearDown does not destroy
        // it a second time.
        services.removeAt(0).destroy()
        assertEquals(false, MainApplication.isServiceRunning.value)
        listen(100)
        // Destroying the service ends its detector thread.
        assertFalse(service.detector!!.worker!!.isAlive)
    }

    @Test
    fun anOutOfRangeSavedLengthFallsBackToFifteenSeconds() {
        // 7 is past the last length index and -1 is before the first; both fall back to 15 000 ms.
        for (index in listOf(7, -1)) {
            prefs.edit().putInt("TIME_SOUND", index).commit()
            assertEquals(15_000L, SoundDuration.DurationLoader.loadSavedDuration().getDurationMillis())
        }
    }
}
