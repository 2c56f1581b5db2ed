/*
 * Robolectric tests for the torch modes of ToolsFlashlyActivity and for the screen blink and HSV
 * colour picker of BlinkBGActivity. setUp registers camera "0" with a flash unit and routes
 * RxJava's computation scheduler to a TestScheduler, so torch timers fire only when a test
 * advances that clock. Main-thread work waits on the looper until idle() runs it. The picker tests
 * reach the dialog through the blink screen, seeding the saved colour before the activity is
 * built. They read torch state from the CameraManager shadow and colours from ColorDrawable
 * backgrounds.
 */
package com.zalsavel.byclapping.finder

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.zalsavel.byclapping.finder.view.main_activity.ColorPickerSquare
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import storage.PreferencesHolder
import utils.FlashlightManager
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlashlightScreenLightTest {
    private val app = RuntimeEnvironment.getApplication()
    private val camera = app.getSystemService(CameraManager::class.java)
    /** The blink's clock: ticks come only when the test advances it. */
    private val clock = TestScheduler()

    /**
     * Advances the main looper's clock by ms and runs everything due by then; the default 0 runs
     * only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Reads the torch state of camera "0" as last set through setTorchMode on the shadowed
     * CameraManager.
     */
    private fun torch() = shadowOf(camera).getTorchMode("0")
    /**
     * The colour string the blink screen has stored, or null when nothing is stored under that
     * key.
     */
    private fun saved() = PreferencesHolder.prefs.getString("color_blink_background", null)
    /**
     * Assumes a plain ColorDrawable background; any other background, or none, makes the cast
     * throw.
     */
    private fun View.colour() = (background as ColorDrawable).color

    @Before
    fun setUp() {
        // A torch helper left by an earlier test holds that test's camera service.
        FlashlightManager.getInstance().torchHelper = null
        // Each test gets a fresh camera "0" whose characteristics report a flash unit, so the
        // flashlight code finds a camera with a flash.
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", flash)
        // Starts every test with the torch off, so each torch() check reflects only the test's own
        // clicks.
        camera.setTorchMode("0", false)
        // Every Schedulers.computation() call from here on returns the TestScheduler, so the
        // activities' timers advance only through clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun flashlightModes_oneAtATime_offAndLeavingTurnTorchOff_backOnAfterReturn() {
        // setup() runs create, start, postCreate, resume and visible, so the buttons respond at
        // once.
        val c = Robolectric.buildActivity(ToolsFlashlyActivity::class.java).setup()
        val a = c.get()
        fun click(id: Int) = a.findViewById<View>(id).performClick()

        click(R.id.btnModeSOSOn)
        // One millisecond short of the first SOS tick the torch is still off; the next millisecond
        // fires it.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertFalse(torch())
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertTrue("on at the tick", torch())
        idle()
        assertFalse("off once the main thread runs", torch())

        // Back from the background: this and every later mode drive the torch again.
        c.pause().stop()
        // Calling restart() before start() drives onRestart, the path an activity takes when it
        // returns from the background.
        c.restart().start().resume()
        click(R.id.btnModeSOSOn)
        clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS)
        assertTrue("on again after a return to the screen", torch())

        click(R.id.btnDJOn)
        // Switching from SOS to DJ leaves the SOS on-button visible and holds only one timer
        // subscription.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnModeSOSOn).visibility)
        assertEquals(1, a.compositeDisposable.size())
        clock.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        assertTrue(torch())
        click(R.id.btnDJOff)
        assertFalse(torch())
        assertEquals(0, a.compositeDisposable.size())
        // Five more seconds on the clock show that no leftover timer turns the torch back on after
        // DJ is switched off.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertFalse(torch())

        // Screen light ticks every 0 ms: a fair executor run by hand gives one tick per task.
        val tasks = ArrayDeque<Runnable>()
        // The handler is read on each Schedulers.computation() call, so only subscriptions made
        // after this line use the hand-run queue, and their ticks wait in tasks.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.from({ tasks.addLast(it) }, false, true) }
        click(R.id.btnScreenLightOn)
        // Runs exactly the first queued tick; idle() then lets whatever that tick posted to the
        // main thread run.
        tasks.removeFirst().run()
        idle()
        assertTrue("screen light keeps the torch on", torch())
        click(R.id.btnScreenLightOff)
        assertFalse(torch())
        assertEquals(0, a.compositeDisposable.size())

        // Drops ticks still queued by the disposed subscription, so removeFirst takes the new
        // subscription's first tick.
        tasks.clear()
        click(R.id.btnScreenLightOn)
        tasks.removeFirst().run()
        // Each test starts with fresh preferences, so one tap on the back arrow reads as a counts
        // value of 1.
        click(R.id.ivBack)
        assertEquals(1, app.getSharedPreferences("dataAudio", Context.MODE_PRIVATE).getInt("counts", 0))
        assertTrue(a.isFinishing)
        // The torch and the subscription are released on pause and stop, even though screen light
        // was still on when back was tapped.
        c.pause().stop()
        assertFalse("leaving turns the torch off", torch())
        assertEquals(0, a.compositeDisposable.size())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnScreenLightOn).visibility)
        c.destroy()
    }

    /**
     * commit writes synchronously, so the activity reads this colour when it is built; the
     * trailing idle() runs what its start posted.
     */
    private fun blinkScreen(saved: String): ActivityController<BlinkBGActivity> {
        PreferencesHolder.prefs.edit().putString("color_blink_background", saved).commit()
        return Robolectric.buildActivity(BlinkBGActivity::class.java).setup().also { idle() }
    }

    /**
     * Opening the picker hides the ad frame; the dialog returned is the latest one Robolectric
     * saw, and it must be showing.
     */
    private fun openPicker(a: BlinkBGActivity): Dialog {
        a.findViewById<View>(R.id.changeBackgroundColor).performClick()
        idle()
        assertEquals(View.GONE, a.findViewById<View>(R.id.frAds).visibility)
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    /**
     * Sends one ACTION_DOWN at (x, y) in the view's own coordinates and requires the view to
     * report it handled; no move or up follows.
     */
    private fun View.touch(x: Float, y: Float) =
        assertTrue(dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)))

    @Test
    fun screenLight_colourPickerBrightnessSpeedPreviewStartStopHide() {
        val c = blinkScreen("#00FF00")
        val a = c.get()
        val content = a.findViewById<View>(R.id.contentLayout)
        assertEquals(Color.GREEN, content.colour())

        var picker = openPicker(a)
        // Touching the top of the hue strip picks hue 0, pure red, in the picker only.
        picker.findViewById<View>(R.id.imgHue).touch(0f, 0f)
        // Cancel closes the picker without saving or repainting, so the stored string and the
        // background stay green.
        picker.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(picker.isShowing)
        assertEquals("#00FF00", saved())
        assertEquals(Color.GREEN, content.colour())
        picker = openPicker(a)
        picker.findViewById<View>(R.id.imgHue).touch(0f, 0f)
        // Apply stores the picked colour as an uppercase #RRGGBB string and paints the content
        // with it.
        picker.findViewById<View>(R.id.tv_apply).performClick()
        assertEquals("#FF0000", saved())
        assertEquals(Color.RED, content.colour())

        val brightness = a.findViewById<SeekBar>(R.id.sbBrightness)
        // Calls the listener directly with fromUser true; progress 50 becomes window brightness
        // 0.5 and the label "50%".
        shadowOf(brightness).onSeekBarChangeListener.onProgressChanged(brightness, 50, true)
        assertEquals(0.5f, a.window.attributes.screenBrightness, 0.001f)
        assertEquals("50%", a.findViewById<TextView>(R.id.tvBrightness).text.toString())
        val speed = a.findViewById<SeekBar>(R.id.sbSpeed)
        // The speed label shows progress plus one, so progress 9 reads "10".
        shadowOf(speed).onSeekBarChangeListener.onProgressChanged(speed, 9, true)
        assertEquals("10", a.findViewById<TextView>(R.id.tvSpeed).text.toString())

        val overlay = a.findViewById<View>(R.id.blinkOverlay)
        // Visibility of the idle controls, header, start button and blink overlay, in that order,
        // compared against the two expected sets below.
        val controls = { listOf(R.id.idleControls, R.id.idleHeader, R.id.btnStart, R.id.blinkOverlay).map { a.findViewById<View>(it).visibility } }
        val idleShown = listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE)
        val blinkShown = listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE)
        a.findViewById<View>(R.id.btnPreview).performClick()
        assertEquals(blinkShown, controls())
        // Right after preview starts, the content turns black, and at this speed it then
        // alternates with red every 30 ms of looper time.
        idle()
        assertEquals(Color.BLACK, content.colour())
        idle(30)
        assertEquals(Color.RED, content.colour())
        idle(30)
        assertEquals(Color.BLACK, content.colour())
        // Tapping the overlay stops the blink, restores the controls and leaves the chosen red on
        // screen, and 300 more ms change nothing.
        overlay.performClick()
        assertEquals(idleShown, controls())
        assertEquals(Color.RED, content.colour())
        idle(300)
        assertEquals("the blink has stopped", Color.RED, content.colour())

        // Start shows the same blinking layout as preview, and an overlay tap returns to the idle
        // layout.
        a.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(blinkShown, controls())
        idle(300)
        assertEquals(Color.RED, content.colour())
        overlay.performClick()
        assertEquals(idleShown, controls())

        // Hide and Show switch the scroll view between GONE and VISIBLE.
        a.findViewById<View>(R.id.btnHide).performClick()
        assertEquals(View.GONE, a.findViewById<View>(R.id.scrollView).visibility)
        a.findViewById<View>(R.id.btnShow).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.scrollView).visibility)
        c.pause().stop().destroy()
    }

    @Test
    fun colourPicker_hueFrom360AtTopToZero_topWrapsToZero_clamped() {
        val c = blinkScreen("#FF0000")
        val picker = openPicker(c.get())
        val strip = picker.findViewById<View>(R.id.imgHue)
        val square = picker.findViewById<ColorPickerSquare>(R.id.pickColorSquare)
        val swatch = picker.findViewById<View>(R.id.viewNewColor)
        val h = strip.measuredHeight.toFloat()

        // Hue runs from 360 at the top to 0 at the bottom: y = h/3 gives 360 × (1 − 1/3) = 240,
        // blue, and y = 2h/3 gives 120, green.
        strip.touch(0f, h / 3)
        assertEquals(240f, square.color[0], 0.01f)
        assertEquals(Color.BLUE, swatch.colour())
        strip.touch(0f, h * 2 / 3)
        assertEquals(120f, square.color[0], 0.01f)
        assertEquals(Color.GREEN, swatch.colour())
        // A touch above the strip clamps to its top, hue 360, which the square stores as exactly
        // 0.
        strip.touch(0f, -40f)
        assertEquals("top is 360, kept as 0", 0f, square.color[0], 0f)
        // A touch below the bottom clamps to hue 0; the range check allows a rounding error of up
        // to 0.01 degree.
        strip.touch(0f, h + 40f)
        assertTrue(square.color[0] in 0f..0.01f)
        assertEquals(Color.RED, swatch.colour())
        c.pause().stop().destroy()
    }

    @Test
    fun colourPicker_squareXIsSaturation_yIsValue_clamped() {
        val c = blinkScreen("#FF0000")
        val picker = openPicker(c.get())
        val square = picker.findViewById<ColorPickerSquare>(R.id.pickColorSquare)
        val marker = picker.findViewById<View>(R.id.imgTarget)
        val swatch = picker.findViewById<View>(R.id.viewNewColor)
        val w = square.measuredWidth.toFloat()
        val h = square.measuredHeight.toFloat()

        // After idle() runs pending layout, the marker's centre must sit within 1 px of the touch
        // point, measured from the square's top-left.
        fun markerCentredAt(x: Float, y: Float) {
            idle()
            assertEquals(square.left + x, marker.left + marker.width / 2f, 1f)
            assertEquals(square.top + y, marker.top + marker.height / 2f, 1f)
        }

        // x is saturation from 0 at the left to 1 at the right, and y is value from 1 at the top
        // to 0 at the bottom, so (w/4, h/4) with hue 0 gives S 0.25 and V 0.75.
        square.touch(w / 4, h / 4)
        assertEquals(Color.HSVToColor(floatArrayOf(0f, 0.25f, 0.75f)), swatch.colour())
        markerCentredAt(w / 4, h / 4)
        // A touch beyond the top-right corner clamps to S 1 and V 1, pure red, with the marker
        // pinned to that corner.
        square.touch(w + 50f, -50f)
        assertEquals(Color.RED, swatch.colour())
        markerCentredAt(w, 0f)
        // A touch beyond the bottom-left corner clamps to S 0 and V 0, black.
        square.touch(-50f, h + 50f)
        assertEquals(Color.BLACK, swatch.colour())
        markerCentredAt(0f, h)
        c.pause().stop().destroy()
    }
}
