/*
 * Tick handler that switches the torch on for every camera reporting a flash unit, then re-emits
 * the tick so it can be flat-mapped in an Rx stream.
 */
package app.home

import android.hardware.camera2.CameraCharacteristics
import io.reactivex.rxjava3.core.Observable
import utils.FlashlightManager

object TorchOnCallback : (Long) -> Observable<Long> {
    override fun invoke(tick: Long): Observable<Long> {
        FlashlightManager.getInstance().torchHelper?.run {
            // Without a camera manager, no torch is touched but the tick is still emitted.
            val cameraManager = cameraManager ?: return@run
            for (cameraId in cameraManager.cameraIdList) {
                // Each camera is tried separately, so a failing id does not stop the remaining
                // ones.
                try {
                    if (cameraManager.getCameraCharacteristics(cameraId)
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                    ) cameraManager.setTorchMode(
                        cameraId, true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return Observable.just(tick)
    }
}
