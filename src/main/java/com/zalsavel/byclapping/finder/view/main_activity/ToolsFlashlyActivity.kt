/*
 * Runs three mutually exclusive flashlight modes, SOS, DJ and screen light. Each on-button first
 * resets the other two modes, which clears compositeDisposable and turns the flash off. It then
 * shows its own off-button, sets delayMillis and screenLightOn, and subscribes a fresh blink
 * stream into compositeDisposable; each off-button calls its own reset method. The torch lives in
 * the FlashlightManager singleton: onStop returns every button to idle, stops blinking, turns the
 * flash off and detaches the TorchHelper's camera service. onResume builds a new TorchHelper when
 * that service is missing.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ads.AdConfig
import ads.AdLoader
import holder.AdContainerHolder
import com.zalsavel.byclapping.finder.R
import common.ClickBinder
import databinding.ActivityToolsBinding
import app.home.TorchOffCallback
import app.home.TorchOnCallback
import app.home.ToolsActivityAdLoader
import app.ui.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AdEligibilityChecker
import utils.FlashlightManager
import utils.TorchHelper
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ToolsFlashlyActivity : BaseActivity<ActivityToolsBinding>() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Read once by createBlinkObservable, so each mode sets it before subscribing; SOS uses 1000,
     * DJ 50 and screen light 0.
     */
    var delayMillis = 1000L // Default blink interval in milliseconds
    val compositeDisposable = CompositeDisposable()
    /**
     * Set true only by the screen-light button, and false by SOS and DJ before their stream
     * starts.
     */
    var screenLightOn = false

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any blink subscription still running so its ticks stop once the activity is
        // destroyed.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        try {
            val flashlightManager = FlashlightManager.getInstance()
            // A TorchHelper is only built when none is set or the one set has released its camera
            // service (onStop does that), so the torch answers each time the screen shows.
            if (flashlightManager.torchHelper?.cameraManager == null) {
                // Built with this activity; if that throws CameraAccessException, the error is
                // printed and the activity continues without a new helper.
                flashlightManager.torchHelper = TorchHelper(this)
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        // All three modes go back to their idle buttons together, whichever mode was running.
        binding.apply {
            remoteFlashOn.visibility = View.INVISIBLE
            remoteFlashOff.visibility = View.VISIBLE
            // Handle SOS Mode
            btnModeSOSOn.isEnabled = true
            btnModeSOSOn.visibility = View.VISIBLE
            btnModeSOSOff.isEnabled = false
            btnModeSOSOff.visibility = View.INVISIBLE
            // Handle DJ Mode
            btnDJOn.isEnabled = true
            btnDJOn.visibility = View.VISIBLE
            btnDJOff.isEnabled = false
            btnDJOff.visibility = View.INVISIBLE
            // Handle Screen Light Mode
            btnScreenLightOn.isEnabled = true
            btnScreenLightOn.visibility = View.VISIBLE
            btnScreenLightOff.isEnabled = false
            btnScreenLightOff.visibility = View.INVISIBLE
            compositeDisposable.clear()

            // Only CameraAccessException is caught here, while the reset methods catch every
            // Exception.
            try {
                FlashlightManager.getInstance().turnOffFlash()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }

            // Unregister torch callback
            val torchHelper = FlashlightManager.getInstance().torchHelper
            if (torchHelper != null) {
                val cameraManager = torchHelper.cameraManager
                if (cameraManager != null) {
                    // The callback has to be unregistered while cameraManager is still held, since
                    // the field is nulled next.
                    cameraManager.unregisterTorchCallback(torchHelper.torchCallback)
                    torchHelper.cameraManager = null
                }
            }
        }
        super.onStop()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityToolsBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        // Stores the ad container in AdContainerHolder before any ad is requested.
        AdContainerHolder.adContainer = binding.frAds

        binding.apply {
            ClickBinder.bind(btnModeSOSOn) {

                // Handle DJ Mode
                resetDjMode()
                // Handle Screen Light Mode
                resetScreenLightMode()

                // Handle Mode Light
                remoteFlashOn.visibility = View.VISIBLE
                // These lines run after the resets, which made remoteFlashOff visible again, so
                // this order leaves only remoteFlashOn showing.
                remoteFlashOff.visibility = View.GONE

                // Mode SOS
                btnModeSOSOn.isEnabled = false
                btnModeSOSOn.visibility = View.INVISIBLE
                btnModeSOSOff.isEnabled = true
                btnModeSOSOff.visibility = View.VISIBLE

                // Must be set before createBlinkObservable is called; 1000 ms gives a first tick
                // after one second, then one tick per second.
                delayMillis = 1000L // 1 second
                screenLightOn = false
                // Start blinking
                val disposable = createBlinkObservable(this@ToolsFlashlyActivity).subscribe()
                // Kept in compositeDisposable so any reset method, onStop or onDestroy can stop
                // this stream.
                compositeDisposable.add(disposable)


            }
            ClickBinder.bind(btnModeSOSOff) {
                resetSosMode()
            }
            ClickBinder.bind(btnDJOn) {
                // Handle SOS Mode
                resetSosMode()
                // Handle Screen Light Mode
                resetScreenLightMode()
                // Handle Mode Light
                remoteFlashOn.visibility = View.VISIBLE
                remoteFlashOff.visibility = View.GONE

                // Set up visibility for buttons
                // Mode DJ
                btnDJOn.isEnabled = false
                btnDJOn.visibility = View.INVISIBLE
                btnDJOff.isEnabled = true
                btnDJOff.visibility = View.VISIBLE

                // 50 ms gives about 20 ticks per second.
                delayMillis = 50L // 0.05 second
                screenLightOn = false

                // Start blinking
                val disposable = createBlinkObservable(this@ToolsFlashlyActivity).subscribe()
                compositeDisposable.add(disposable)



            }
            ClickBinder.bind(btnDJOff) {
                resetDjMode()
            }
            ClickBinder.bind(btnScreenLightOn) {
                // Handle SOS Mode
                resetSosMode()
                // Handle DJ Mode
                resetDjMode()

                // Handle Mode Light
                remoteFlashOn.visibility = View.VISIBLE
                remoteFlashOff.visibility = View.GONE

                // Mode Light
                btnScreenLightOn.isEnabled = false
                btnScreenLightOn.visibility = View.INVISIBLE
                btnScreenLightOff.isEnabled = true
                btnScreenLightOff.visibility = View.VISIBLE

                // With 0, the first tick is scheduled with no initial wait.
                delayMillis = 0L // To avoid delay
                screenLightOn = true
                // Start blinking
                val disposable = createBlinkObservable(this@ToolsFlashlyActivity).subscribe()
                compositeDisposable.add(disposable)
            }
            ClickBinder.bind(btnScreenLightOff) {
                resetScreenLightMode()
            }
            ClickBinder.bind(ivBack) {
                // Increments the int stored under counts in dataAudio, starting from 0 when
                // absent; apply writes asynchronously, so finish does not wait for the disk write.
                val sharedPreferences = getSharedPreferences("dataAudio", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putInt("counts", sharedPreferences.getInt("counts", 0) + 1)
                editor.apply()
                finish()
            }
            // When ads are disabled, frAds is left untouched; when they are enabled but the check
            // fails, its views are removed. Otherwise a native ad load is started, and any
            // exception from starting it is printed.
            if (AdConfig.getInstance(this@ToolsFlashlyActivity).isAdsEnabled()) {
                if (AdEligibilityChecker(this@ToolsFlashlyActivity).isEligible()) {
                    try {
                        AdLoader.getInstance().loadNativeAd(
                            this@ToolsFlashlyActivity,
                            getString(R.string.native_flashlight), ToolsActivityAdLoader(this@ToolsFlashlyActivity)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    binding.frAds.removeAllViews()
                }
            }
        }

    }


    /**
     * Restores the DJ Off state, runs compositeDisposable.clear() and turns the flash off. Any
     * exception from turning the flash off is printed, not thrown. The other two reset methods
     * follow the same steps for their own mode.
     */
    private fun resetDjMode() {
        binding.apply {
            remoteFlashOn.visibility = View.INVISIBLE
            remoteFlashOff.visibility = View.VISIBLE

            btnDJOff.isEnabled = false
            btnDJOff.visibility = View.INVISIBLE
            btnDJOn.isEnabled = true
            btnDJOn.visibility = View.VISIBLE
        }

        // Clears every subscription, not only the DJ one, so whatever blink is running stops.
        compositeDisposable.clear()
        try {
            // Turn off the flash
            FlashlightManager.getInstance().turnOffFlash()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetScreenLightMode() {
        binding.apply {
            remoteFlashOn.visibility = View.INVISIBLE
            remoteFlashOff.visibility = View.VISIBLE

            btnScreenLightOff.isEnabled = false
            btnScreenLightOff.visibility = View.INVISIBLE
            btnScreenLightOn.isEnabled = true
            btnScreenLightOn.visibility = View.VISIBLE
        }

        compositeDisposable.clear()
        try {
            // Turn off the flash
            FlashlightManager.getInstance().turnOffFlash()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetSosMode() {
        binding.apply {
            remoteFlashOn.visibility = View.INVISIBLE
            remoteFlashOff.visibility = View.VISIBLE

            btnModeSOSOff.isEnabled = false
            btnModeSOSOff.visibility = View.INVISIBLE
            btnModeSOSOn.isEnabled = true
            btnModeSOSOn.visibility = View.VISIBLE
        }

        compositeDisposable.clear()
        try {
            // Turn off the flash
            FlashlightManager.getInstance().turnOffFlash()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Repeats every delayMillis, maps each tick and runs the blink step on the observe scheduler
    private fun createBlinkObservable(activity: ToolsFlashlyActivity): Observable<Long> {
        val delay = activity.delayMillis
        // The initial delay and the period are the same value, clamped to at least 0, and ticks
        // come on the computation scheduler. The value is captured here, so later changes to
        // delayMillis do not affect this stream.
        val interval = Observable.interval(max(0L, delay), max(0L, delay), TimeUnit.MILLISECONDS, Schedulers.computation())
        val ticks = interval.flatMap(TorchOnCallback)
        // Switches to the main thread so the doOnNext step below runs there.
        val observed = ticks.observeOn(AndroidSchedulers.mainThread())
        // Nothing runs until the caller subscribes, and each subscription starts its own timer.
        return observed.doOnNext(TorchOffCallback(activity))
    }
}
