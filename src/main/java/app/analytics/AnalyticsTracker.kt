/*
 * Singleton holding shared analytics state: an enabled flag that starts false, the tracker's own
 * class name, a list of pending event records and a set of listeners.
 */
package app.analytics

import java.util.concurrent.CopyOnWriteArraySet

object AnalyticsTracker {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val className: String? = AnalyticsTracker::class.java.canonicalName

    @JvmField
    val pendingEvents: java.util.ArrayList<EventRecord> = java.util.ArrayList()

    /**
     * Copy-on-write set, so each iteration walks a snapshot.
     */
    @JvmField
    val listeners: CopyOnWriteArraySet<Any> = CopyOnWriteArraySet()

    class EventRecord(@JvmField val eventName: String, restrictiveParams: HashMap<String, String>) {
        @JvmField
        var restrictiveParams: Map<String, String> = restrictiveParams
    }
}
