/*
 * Gets the camera service at construction and registers an empty torch callback on the main
 * looper. The callback is kept so the owner can later unregister that same object.
 */
package utils

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper

/**
 * Holds the camera service that drives the torch and the torch callback registered with it.
 * The owner unregisters the callback and clears cameraManager when it lets go of the torch.
 */
class TorchHelper(context: Context) {
    /**
     * Nullable and mutable so the owner can clear it; FlashlightManager then stops driving the
     * torch.
     */
    var cameraManager: CameraManager? =
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?

    val torchCallback: CameraManager.TorchCallback = object : CameraManager.TorchCallback() {}

    init {
        cameraManager?.registerTorchCallback(torchCallback, Handler(Looper.getMainLooper()))
    }
}
