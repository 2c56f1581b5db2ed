/*
 * Holds only the ConstraintLayout root of the splash layout, exposing it through getRoot.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of activity_splash. SplashActivity checks the required views itself and builds this
 * with the root only.
 */
class SplashBinding(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * Returns the constructor's view unchanged.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
