/*
 * Responds to a detected clap. Two saved boolean preferences decide whether it starts a repeating
 * vibration and whether it turns on the torch of the first back-facing camera that has a flash. It
 * then schedules stopDetection after the saved sound duration. The vibrator, count-down timer,
 * camera manager and torch id are stored on the service, so other code working with the service
 * can reach them later.
 */
package app.selretra

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.home.SoundDuration
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import storage.PreferencesHolder

/**
 * Implementing Function0 lets an instance be passed wherever a () -> Unit is expected, such as the
 * action of startDetectClap.
 */
class ClapResponseLambda(private val service: ClapCounterService) : Function0<Unit> {
    override fun invoke() {
        // Both preferences default to false, so with nothing saved neither vibration nor flash
        // starts.
        var vibration = PreferencesHolder.prefs.getBoolean("VIBRATION", false)
        if (vibration) {

            // Initializing vibration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 (S) on, the vibrator comes from VibratorManager; older versions read
                // VIBRATOR_SERVICE directly.
                val vibratorManager = service.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                service.vibrator = vibratorManager.defaultVibrator
            } else {
                service.vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            // The timer runs for the saved duration in milliseconds and restarts a 5-second
            // vibration on each tick.
            service.countDownTimer = VibrationCountDownTimer(
                service,
                SoundDuration.DurationLoader.loadSavedDuration().getDurationMillis()
            )

            // Start the countdown timer
            service.countDownTimer?.start()
        }

        var flashLight = PreferencesHolder.prefs.getBoolean("FLASH_LIGHT", false)
        if (flashLight) {
            // Initialize camera manager
            service.cameraManager = service.getSystemService(Context.CAMERA_SERVICE) as CameraManager

            // Find the rear camera (if available)
            try {
                // cameraIdList may throw CameraAccessException, which is caught below.
                val cameraIds = service.cameraManager!!.cameraIdList
                if (!cameraIds.isNullOrEmpty()) {
                    // Takes the first camera that both reports a flash and faces back. For
                    // example, with a front camera with flash and then a back camera with flash,
                    // the back one is chosen. Missing characteristics count as no flash.
                    for (i in cameraIds.indices) {
                        val cameraId = cameraIds[i]
                        val characteristics =
                            service.cameraManager?.getCameraCharacteristics(cameraId)
                        val hasFlash =
                            characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                        val facing = characteristics?.get(CameraCharacteristics.LENS_FACING)
                        if (hasFlash != null && hasFlash) {
                            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                                // torchCameraId is never cleared here, so an id set by an earlier
                                // clap stays when no camera matches now.
                                service.torchCameraId = cameraId
                                break
                            }
                        }
                    }

                    // Start the flashlight
                    if (service.torchCameraId != null) {
                        // Turns the torch on only when some camera id was stored.
                        service.cameraManager?.setTorchMode(service.torchCameraId!!, true)
                    }
                }

            } catch (e: CameraAccessException) {
                // An access failure is only printed. A vibration that has already started keeps
                // running, and the delayed stopDetection is still posted if the service has a
                // handler.
                e.printStackTrace();
            }
        }
        // Run the follow-up task once the saved sound duration has passed
        service.handler?.postDelayed(
            Runnable { service.stopDetection() },
            SoundDuration.DurationLoader.loadSavedDuration().getDurationMillis()
        )
    }
}
