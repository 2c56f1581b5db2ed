package com.zalsavel.byclapping.finder.clap_counter

/**
 * What an intent's CLAP_COUNTER_ACTION extra asks ClapCounterService to do. The values are the
 * ones the senders put: AlertActivity 2, ClapActivity/HomeFragment and the notification's Stop
 * action 3, SensitivitySeekListener 4.
 */
enum class ClapCounterAction(val value: Int) {
    /** Stops the alarm that a clap started; detection keeps running. */
    NOTIFICATION_OFF(2),

    /** Turns the service off. */
    TURN_OFF(3),

    /** Restarts detection, so a new sensitivity takes effect. */
    NOTIFICATION_ON(4),
}
