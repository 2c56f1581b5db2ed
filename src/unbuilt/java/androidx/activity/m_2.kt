/*
 * Wraps a target object and an integer selector in a Runnable, and run() switches on the selector
 * to call one action on the cast target. Selectors 0 through 6 have their own branches, and any
 * other value takes the f0_2 branch. The longest branch handles a FirebaseMessaging instance. It
 * checks a stored preference, then reads manifest meta-data to decide whether notification
 * delegation is enabled. On Android Q and later it runs s_2 with that flag and a
 * TaskCompletionSource.
 */
package androidx.activity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.applovin.exoplayer2.ui.d_2
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.s_2
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.f0_2
import com.vungle.ads.l_2

import session.SessionController

public class m_2(
    o: Any,
    i: Int
) : Runnable {
    /**
     * Selector that picks the branch in run(). It is set once from i.
     */
    @JvmField
    public val b_5: Int = i

    /**
     * Target object. Its required type depends on b_5, and a mismatch throws ClassCastException
     * when the runnable runs.
     */
    @JvmField
    public val c: Any = o

    override fun run() {
        when (b_5) {
            0 -> (c as OnBackPressedDispatcher).b()
            1 -> d_2.a(c as d_2)
            2 -> {
                val service = c as ClapCounterService
                val action = ClapCounterService.NO_ACTION
                service.stopDetection()
            }
            3 -> {
                val it = c as FirebaseMessaging
                val context: Context = it.d
                val applicationContext = context.getApplicationContext()
                // Uses the application context when one exists and falls back to the stored
                // context when it is null.
                val sharedPreferences =
                    (if (applicationContext == null) context else applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                // The whole delegation setup is skipped once proxy_notification_initialized is
                // true. A missing key counts as false, so on a first run the setup proceeds.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true. It changes only when the manifest meta-data
                    // contains the firebase_messaging_notification_delegation_enabled key, and a
                    // NameNotFoundException keeps the default.
                    var enhancedDelegation = true
                    try {
                        val appContext = context.applicationContext
                        val packageManager: PackageManager? = appContext
                            .getPackageManager()
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA. Without it,
                            // applicationInfo.metaData would not be filled in.
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                appContext.getPackageName(), 128
                            )
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData
                                    .containsKey("firebase_messaging_notification_delegation_enabled")
                            ) {
                                enhancedDelegation = applicationInfo.metaData
                                    .getBoolean(
                                        "firebase_messaging_notification_delegation_enabled"
                                    )
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // Only Android Q and later run s_2. Earlier versions get a task that is
                    // already completed with null.
                    if (PlatformVersion.isAtLeastQ()) {
                        val source = TaskCompletionSource<Void?>()
                        // s_2 receives the context, the delegation flag and the completion source.
                        // It is run directly on the current thread.
                        s_2(
                            context,
                            enhancedDelegation,
                            source
                        ).run()
                        source.getTask()
                    } else {
                        Tasks.forResult(null)
                    }
                }
            }
            4 -> {
                val controller = c as SessionController
                val appIsTerminated = SessionController.state
                controller.refresh()
            }
            5 -> LoadOperationState.a(c as LoadOperationState)
            6 -> l_2.c(c as l_2)
            else -> f0_2.b.f(c as f0_2)
        }
    }
}
