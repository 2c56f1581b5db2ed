package app.home

import app.core.FlashController
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity

class TorchOffCallback(private val activity: ToolsFlashlyActivity) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        // Skips turning the flash off while screenLightOn is set.
        if (!activity.screenLightOn) FlashController.getInstance().turnOff()
    }
}
