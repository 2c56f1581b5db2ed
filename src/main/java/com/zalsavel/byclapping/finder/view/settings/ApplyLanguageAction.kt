/*
 * Applies the language picked in LanguageActivity when its header's right image is tapped. It
 * saves the adapter's selected id and sets Language.current, then leaves the screen by one of
 * three routes. In the first-run flow it marks the first click done and goes either to
 * HomeActivity in a cleared task or to TutorialActivity under the new locale. From settings it
 * always sets the locale and restarts HomeActivity in a fresh task. activity.adapter must be
 * initialised before invoke runs.
 */
package com.zalsavel.byclapping.finder.view.settings

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity
import model.Language
import storage.PreferencesHolder
import common.AppSettings
import java.util.Locale

class ApplyLanguageAction(
    private val isFromSettings: Boolean, private val activity: LanguageActivity
) : () -> Unit {
    override fun invoke() {
        if (!isFromSettings){
            // The id is saved before lookup, so an id with no matching Language is still stored,
            // while Language.current falls back to ENGLISH.
            PreferencesHolder.prefs.edit().putInt("APP_LANGUAGE", activity.adapter.selectedId).apply()
            Language.current = Language.values().toList()
                .find { it.id == activity.adapter.selectedId } ?: Language.ENGLISH

            // This is read before the write below, so the first call sees false and goes to the
            // tutorial, and every later call sees true.
            val isFirstCliked =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    .getBoolean("KEY_OPEN_FIRST_CLICK", false)
            // Marks the first launch done, so the splash goes on past this screen next time.
            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_OPEN_FIRST_CLICK", true).apply()

            // For example, a second visit with display_intro disabled goes home; a first visit, or
            // any visit with the flag enabled, goes to the tutorial.
            if (isFirstCliked && !AppSettings.settings.flags.isEnabled("display_intro")) {

                val intent = Intent(activity, HomeActivity::class.java)
                // Clearing the task keeps Back from returning to the language screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // The locale is built from Language.current.code and made both the JVM default and
                // the activity's configuration locale before the next screen starts.
                val locale = Locale(Language.current.code)
                Locale.setDefault(locale)
                val config: Configuration = activity.resources.configuration
                config.setLocale(locale)
                activity.createConfigurationContext(config)
                val intent = Intent(activity, TutorialActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                activity.finish()
            }


        }else{
            // The settings path never touches KEY_OPEN_FIRST_CLICK and never shows the tutorial.
            PreferencesHolder.prefs.edit().putInt("APP_LANGUAGE", activity.adapter.selectedId).apply()
            Language.current = Language.values().toList()
                .find { it.id == activity.adapter.selectedId } ?: Language.ENGLISH

            val locale = Locale(Language.current.code)
            Locale.setDefault(locale)

            val config: Configuration = activity.resources.configuration
            config.setLocale(locale)
            activity.createConfigurationContext(config)
            val intent = Intent(activity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            activity.finish()
        }
    }
}
