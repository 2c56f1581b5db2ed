/*
 * Sets up the process. onCreate resets the shared statics, initServices loads the saved language
 * and creates the notification channels, and onAppStart hooks the app-open ad manager into the
 * activity and process lifecycles. getAppContext hands out a context in Language.current for text
 * shown outside an activity.
 */
package com.zalsavel.byclapping.finder.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import ads.BaseApplication
import com.zalsavel.byclapping.finder.R
import model.Language
import storage.PreferencesHolder
import java.util.Locale

class MainApplication : BaseApplication() {

    override fun onCreate() {
        // Assigned before super.onCreate, so getAppContext already works while the base class
        // runs.
        appContext = applicationContext
        localized = null
        // A new application starts with the service stopped.
        isServiceRunning = MutableLiveData()
        super.onCreate()
    }

    /**
     * Reads the debuggable flag from the installed app's info; debug builds set this flag.
     */
    override fun isDebug(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Runs before the ad SDK starts: the saved language and the notification channels the clap
     * service posts to.
     */
    override fun initServices() {
        // A missing key yields English's id. An id that no value carries also falls back to
        // ENGLISH.
        val languageId = PreferencesHolder.prefs.getInt("APP_LANGUAGE", Language.ENGLISH.id)
        Language.current = Language.values().find { it.id == languageId } ?: Language.ENGLISH
        createNotificationChannels()
    }

    /**
     * AppOpenManager2 follows the activities and the app's foreground starts.
     */
    override fun onAppStart() {
        // Registered for both the activity callbacks and the process lifecycle, so it sees each
        // screen and each return to the foreground.
        val appOpenManager = AppOpenManager2.getInstance()
        appOpenManager.appContext = this
        appOpenManager.resumeAdId = RESUME_AD_ID
        registerActivityLifecycleCallbacks(appOpenManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
    }

    private fun createNotificationChannels() {
        // Creating an existing channel again only updates its name. The importance levels are
        // therefore fixed at first creation, while the names follow the language at every start.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The running service's ongoing notification.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "CLAP_COUNTER_CHANNEL",
                getAppContext().getString(R.string.channel_clap_detection),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        // The alarm after a clap: high importance, so its full-screen intent can open AlertActivity.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "CLAP_NOTIFICATION_CHANNEL",
                getAppContext().getString(R.string.channel_clap_alarm),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    companion object {
        /**
         * Ad unit id of the app-open ad: a placeholder, the ad stand-in ignores it.
         */
        private const val RESUME_AD_ID = "placeholder-app-open-resume"

        /**
         * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        private lateinit var appContext: Context

        /**
         * True while ClapCounterService runs; the service sets it and the screens observe it.
         */
        @JvmStatic
        var isServiceRunning: MutableLiveData<Boolean> = MutableLiveData()

        /** The application context in Language.current, made again when the language changes. */
        private var localized: Pair<Language, Context>? = null

        /**
         * The application context, in the app's language (Language.current): the clap service's
         * notifications take their texts from it.
         */
        @JvmStatic
        fun getAppContext(): Context {
            val language = Language.current
            // Cached per language: while Language.current is unchanged, the same context is
            // returned. After a switch the cached language differs, so a new context is made and
            // replaces the pair. A blank Configuration overrides only the locale.
            return localized?.takeIf { it.first == language }?.second
                ?: appContext.createConfigurationContext(Configuration().apply { setLocale(Locale(language.code)) })
                    .also { localized = language to it }
        }
    }
}
