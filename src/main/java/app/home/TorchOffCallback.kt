/*
 * Tick handler that turns the flash off on every tick unless the activity's screen light is on.
 */
package app.home

import utils.FlashlightManager
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity

class TorchOffCallback(private val activity: ToolsFlashlyActivity) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        if (!activity.screenLightOn) FlashlightManager.getInstance().turnOffFlash()
    }
}
