// Stand-in for an ironSource SDK holder (named in the code as com.ironsource.sdk.k.e_2): an optional listener a, handed a payload b_2.
package com.ironsource.sdk.k

class e_2 {
    @JvmField
    var a: Listener? = null

    class b_2

    fun interface Listener {
        fun a(payload: b_2)
    }
}
