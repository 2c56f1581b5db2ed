/*
 * Thin wrappers over the default EventBus instance, used to subscribe and unsubscribe screens.
 */
package event

import org.greenrobot.eventbus.EventBus

/**
 * Registers screens with the default EventBus.
 */
object EventBusHelper {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    /**
     * Safe for a subscriber that is not registered.
     */
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
