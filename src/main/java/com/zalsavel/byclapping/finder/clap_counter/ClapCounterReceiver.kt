/*
 * Turns a broadcast from the service notification into a stop of ClapCounterService.
 */
package com.zalsavel.byclapping.finder.clap_counter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the service notification's Stop action (CLAP_COUNTER_ACTION 3) and turns the service
 * off.
 */
class ClapCounterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as NO_ACTION, and any value other than 3 is ignored.
        val actionValue = intent.getIntExtra("CLAP_COUNTER_ACTION", ClapCounterService.NO_ACTION)
        if (actionValue == ClapCounterAction.TURN_OFF.value) {
            context.stopService(Intent(context, ClapCounterService::class.java))
        }
    }
}
