/*
 * Runs one of nine fixed actions on the object c, chosen by the integer b. Each branch casts c to
 * the type that branch expects and calls a method on it. A b outside 0 to 7 takes the last branch,
 * and a c of the wrong type for its branch throws ClassCastException.
 */
package com.applovin.exoplayer2.m.a

import android.app.Activity
import com.appsflyer.internal.AFc1iSDK
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.n_2
import control.Controller
import display.ViewController
import popup.PopupController

class j_2(@JvmField val c: Any, @JvmField val b: Int) :
    Runnable {
    override fun run() {
        when (b) {
            0 -> {
                i_2.a(c as i_2)
            }
            1 -> {
                (c as com.applovin.exoplayer2.ui.f).b()
            }
            2 -> {
                AFc1iSDK.b(c as AFc1iSDK)
            }
            3 -> {
                val controller = c as ViewController
                val controllerInstance = ViewController.instance
                controller.update()
            }
            4 -> {
                val controller = c as PopupController
                val isPopupShowing = controller.dropdownView.isPopupShowing()
                // Passes the freshly read state to the callback first and stores it in
                // wasPopupShowing only afterwards, so during the callback that field still holds
                // the previous value.
                controller.onPopupShowingChanged(isPopupShowing)
                controller.wasPopupShowing = isPopupShowing
            }
            5 -> {
                val activity: Activity = c as TestSuiteActivity
                val testSuiteState = TestSuiteActivity.e
                activity.finish()
            }
            6 -> {
                val controller = c as Controller

                val mode = Controller.mode
                controller.process()
            }
            7 -> {
                ShowOperationState.c(c as ShowOperationState)
            }
            else -> {
                n_2.a.d(c as n_2)
            }
        }
    }
}
