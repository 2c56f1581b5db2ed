// Stand-in for a Vungle SDK click target (named in the code as com.vungle.ads.f0_2): no Vungle ad exists, so a click does nothing.
package com.vungle.ads

import android.view.View

class f0_2 {
    companion object {
        @JvmStatic
        fun d(target: f0_2, view: View?) {}
    }
}
