// Stand-in for a Vungle SDK click target: no Vungle ad exists, so a click does nothing.
package com.vungle.ads

import android.view.View

class ClickTarget {
    companion object {
        @JvmStatic
        fun handleClick(target: ClickTarget, view: View?) {}
    }
}
