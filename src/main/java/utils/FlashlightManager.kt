/*
 * A lazily created singleton. torchHelper is set from outside, and turnOffFlash reads its
 * cameraManager on each call.
 */
package utils

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics

/**
 * Process-wide access to the torch. The torch is driven through torchHelper's camera service;
 * with no helper, or a helper that has released its camera service, nothing happens.
 */
class FlashlightManager private constructor() {
    var torchHelper: TorchHelper? = null

    /**
     * Turns the torch off on every camera that reports a flash unit.
     */
    @Throws(CameraAccessException::class)
    fun turnOffFlash() {
        val cameraManager = torchHelper?.cameraManager ?: return
        // Goes through every camera id, so a device with a flash on both the front and back has
        // both turned off.
        for (cameraId in cameraManager.cameraIdList) {
            if (cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            ) cameraManager.setTorchMode(cameraId, false)
        }
    }

    companion object {
        /**
         * lazy is synchronized by default, so every thread that calls getInstance gets the same
         * instance.
         */
        private val INSTANCE by lazy { FlashlightManager() }

        @JvmStatic
        fun getInstance(): FlashlightManager = INSTANCE
    }
}
