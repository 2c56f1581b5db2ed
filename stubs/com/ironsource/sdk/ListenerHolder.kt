// Stand-in for an ironSource SDK holder: an optional listener, handed a payload.
package com.ironsource.sdk

class ListenerHolder {
    @JvmField
    var listener: Listener? = null

    class Payload

    fun interface Listener {
        fun onEvent(payload: Payload)
    }
}
