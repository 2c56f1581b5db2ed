package com.zalsavel.byclapping.finder

import com.zalsavel.byclapping.finder.view.main_activity.AlertActivity
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.PrintStream
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ZzScratchInvalidIdTest {
    private fun trap(name: String, block: () -> Unit) {
        val orig = System.err
        val p = object : PrintStream(orig, true) {
            override fun printf(format: String, vararg args: Any?): PrintStream {
                if (format.contains("Invalid ID")) {
                    orig.println("=== [$name] Invalid ID trace ===")
                    Thread.currentThread().stackTrace.drop(2).take(200).forEach { orig.println("    at $it") }
                }
                return super.printf(format, *args)
            }
            override fun printf(l: Locale?, format: String, vararg args: Any?): PrintStream = printf(format, *args)
        }
        System.setErr(p)
        try { block() } finally { System.setErr(orig) }
    }

    @Test fun home() = trap("Home") { Robolectric.buildActivity(HomeActivity::class.java).setup() }
    @Test fun alert() = trap("Alert") { Robolectric.buildActivity(AlertActivity::class.java).setup() }
    @Test fun splash() = trap("Splash") { Robolectric.buildActivity(com.zalsavel.byclapping.finder.view.splash.SplashActivity::class.java).setup() }
    @Test fun language() = trap("Language") { Robolectric.buildActivity(com.zalsavel.byclapping.finder.view.settings.LanguageActivity::class.java).setup() }
}
