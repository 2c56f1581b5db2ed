/*
 * A Runnable that picks a job by b. Cases 0, 1 and the default forward both values to static
 * helpers. Case 2 moves an app-event buffer into the persisted store. Case 3 logs a queried event,
 * and case 4 reports success to a callback.
 */
package com.applovin.exoplayer2.m

import android.hardware.SensorEvent
import com.appsflyer.internal.AFg1lSDK
import com.facebook.internal.q_2
import com.vungle.ads.g_2
import com.vungle.ads.y0_2
import suggestions.SuggestionsLayout

// Runs one of several captured actions, selected by [b].
class u_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (b) {
            0 -> n_2.a_2.e(
                c as n_2.a_2,
                d as com.applovin.exoplayer2.c.e_2
            )
            1 -> AFg1lSDK.a(
                c as AFg1lSDK,
                d as SensorEvent
            )
            2 -> {
                val accessTokenAppId = c as com.facebook.appevents.a_2
                val appEvents = d as com.facebook.appevents.v_2
                // Holding the k_2 class lock makes load, add and save one step for every caller
                // that takes the same lock.
                synchronized(com.facebook.appevents.k_2::class.java) {
                    val persistedEvents = com.facebook.appevents.f.a()
                    // Takes the accumulated events and leaves an empty list in their place.
                    val accumulated = synchronized(appEvents) {
                        val current = appEvents.c
                        appEvents.c = ArrayList()
                        current
                    }
                    // The drained events are added under the access token app id, and the store is
                    // written back before the class lock is released.
                    persistedEvents.a(accessTokenAppId, accumulated)
                    com.facebook.appevents.f.b(persistedEvents)
                }
            }
            3 -> {
                val queriedEvent = c as String
                val buttonText = d as String
                // No features exist for a queried event, so an empty array is passed.
                SuggestionsLayout.Logger.log(queriedEvent, buttonText, FloatArray(0))
            }
            4 -> {
                (c as q_2.b_2).onSuccess()
            }
            else -> g_2.a.b(
                c as g_2,
                d as y0_2
            )
        }
    }
}
