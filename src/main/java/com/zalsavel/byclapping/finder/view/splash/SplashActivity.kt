/*
 * Runs the launch screen. The first read of isUpdateRequired compares the built-in version with a
 * remote-config minimum. If the install is older, an update dialog opens: dismissing it closes the
 * screen, and its update choice opens the store page. Otherwise setupViews resets counters,
 * creates the ad callback and starts consent gathering, and each onResume posts the splash ad task
 * one second later when the shared AdLoader allows an ad. When that ad finishes or fails to load,
 * the callback reads first-run flags and remote-config switches to pick the next screen.
 * isUpdateRequired gates every lifecycle step.
 */
package com.zalsavel.byclapping.finder.view.splash

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import com.nlbn.ads.util.AdCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.zalsavel.byclapping.finder.view.permission.PermissionActivity
import com.zalsavel.byclapping.finder.view.settings.LanguageActivity
import com.zalsavel.byclapping.finder.view.tutorial.TutorialActivity
import ads.AdLoader
import ads.ConsentManager
import ads.ShowSplashAdTask
import base.ConsentCallback
import app.ui.BaseActivity
import utils.AdFlags
import common.AppSettings
import com.google.firebase.remoteconfig.ConfigCache
import databinding.SplashBinding
import dialogs.UpdateDialogFragment
import androidx.viewbinding.ViewBindings
import utils.ActivityTracker

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>(), UpdateDialogFragment.UpdateDialogListener {

    /**
     * lazy in its default synchronized mode runs MinVersionCheck on the first read of
     * isUpdateRequired and caches the result, so the remote-config value seen then holds for the
     * rest of this activity's life.
     */
    val updateRequiredLazy = lazy(MinVersionCheck)
    val isUpdateRequired: Boolean by updateRequiredLazy

    /**
     * Stays null when an update is required, because setupViews creates it only on the ad path;
     * onResume passes it to ShowSplashAdTask as it is.
     */
    var adCallback: SplashAdCallback? = null

    /**
     * Dismissing the update dialog closes the splash, so the update path opens no next screen.
     */
    override fun onUpdateDialogDismissed() {
        finish()
    }

    /**
     * Checks the required children in order and keeps missingId at the last one checked, so the
     * thrown message names the first absent view; with imgBackground present and txtAds absent,
     * the message names txtAds.
     */
    override fun inflateBinding(inflater: LayoutInflater): SplashBinding {
        val view = inflater.inflate(R.layout.activity_splash, null, false)
        var missingId = R.id.imgBackground
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBackground) != null) {
            missingId = R.id.txtAds
            if (ViewBindings.findChildViewById<BaseTextview>(view, R.id.txtAds) != null) {
                return SplashBinding(view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Left empty, so the back key does nothing while the splash decides where to go.
     */
    override fun onBackPressed() {
    }

    /**
     * On the ad path, dismisses the shared AdLoader's loading dialog if it is still showing, so it
     * does not stay up after this screen is gone; onStop runs the same check earlier in the
     * lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isUpdateRequired) {
            val adLoader = AdLoader.getInstance()
            val loadingDialog = adLoader.dialog
            if (loadingDialog != null && loadingDialog.isShowing) {
                adLoader.dialog?.dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isUpdateRequired) {
            val adLoader = AdLoader.getInstance()
            val loadingDialog = adLoader.dialog
            if (loadingDialog != null && loadingDialog.isShowing) {
                adLoader.dialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume on the update path shows a new update dialog built from these string
        // resource ids, and no ad task is posted.
        if (isUpdateRequired) {
            val fragment = UpdateDialogFragment()
            fragment.arguments = bundleOf(
                Pair("TITLE", R.string.new_version),
                Pair("MSG1", R.string.new_version_msg),
                Pair("BTN_lEFT", R.string.quit),
                Pair("BTN_RIGHT", R.string.update)
            )
            fragment.show(supportFragmentManager, "DeleteItemNoteDialog")
        } else {
            AdLoader.getInstance().run {
                // canShowAd is checked at each resume, so coming back to the splash can post
                // another ad task.
                if (canShowAd()) {
                    // The ad task runs 1000 ms after resume on the main thread and receives
                    // adCallback, which setupViews creates only when no update is required.
                    Handler(mainLooper).postDelayed(ShowSplashAdTask(this, this@SplashActivity, adCallback), 1000)
                }
            }
        }
    }

    override fun setupViews(bundle: Bundle?) {
        // Resets the shared AdFlags.lastShowTime to 0 on every creation, whether or not an update
        // is required.
        AdFlags.lastShowTime = 0L
        // On the ad path, counts_back_home is zeroed on each launch and written asynchronously by
        // apply before the callback is created.
        if (!isUpdateRequired) {
            // This "data" file is separate from the packageName file that SplashAdCallback reads.
            val editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit()
            editor.putInt("counts_back_home", 0)
            editor.apply()
            adCallback = SplashAdCallback()
        }
        ConsentManager.getInstance(this).run {
            var consentObtained = false

            // Consent counts as obtained only when the stored IAB TCF gdprApplies value is 1 and
            // both the purpose and vendor checks pass; a missing key reads as 0, so where GDPR
            // does not apply the stored consent information is reset on every launch.
            if (preferences.getInt("IABTCF_gdprApplies", 0) == 1 &&
                obtainedPurposeConsent() && hasVendorConsent()
            ) {
                consentObtained = true
            }
            if (!consentObtained)
                consentInformation?.reset()

            // Consent gathering starts on both the update and ad paths, always after any reset
            // above.
            gatherConsent(this@SplashActivity, ConsentCallback(this@SplashActivity, 0))
        }
    }

    /**
     * Tries the store app through the market scheme first and falls back to the store web page; if
     * the fallback also finds no handler, its ActivityNotFoundException propagates and finish is
     * not reached.
     */
    override fun openPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalsavel.byclapping.finder")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.zalsavel.byclapping.finder")
                )
            )
        }
        finish()
    }

    // True when the installed version is older than the one in remote config
    object MinVersionCheck : () -> Boolean {
        /**
         * Reads the activated app_version value, notifies the handler's listeners only when that
         * value exists, then compares it against the built-in version string.
         */
        override fun invoke(): Boolean {
            val handler = AppSettings.instance.remoteConfig.handler
            val activatedConfigs = handler.activatedValues
            // Activated values are used first, then the default values, and an empty string
            // if neither has the key.
            var minVersion: String? = ConfigCache.getString(activatedConfigs, "app_version")
            if (minVersion != null) {
                handler.callListeners(ConfigCache.getValues(activatedConfigs), "app_version")
            } else {
                minVersion = ConfigCache.getString(handler.defaultValues, "app_version")
                if (minVersion == null) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", "app_version")
                    )
                    minVersion = ""
                }
            }

            val currentVersionParts = "1.1.7".split(".")
            val requiredVersionParts = minVersion.split(".")

            val minCount = minOf(currentVersionParts.size, requiredVersionParts.size)
            for (i in 0 until minCount) {
                val current = currentVersionParts[i].toInt()
                val required = requiredVersionParts[i].toInt()
                if (current < required) return true
                if (current > required) return false
            }
            return currentVersionParts.size < requiredVersionParts.size
        }
    }

    /**
     * Picks the next screen once the splash ad is done; every branch adds NEW_TASK with CLEAR_TASK
     * and finishes the splash, so back cannot return here.
     */
    inner class SplashAdCallback : AdCallback() {

        override fun onNextAction() {
            ActivityTracker.track(this@SplashActivity)
            val preferences: SharedPreferences =
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
            // Routing order: until KEY_OPEN_FIRST_CLICK is true the language screen opens. After
            // that, remote config's display_language and then display_intro send users to the
            // language or tutorial screen. With both off, KEY_OPEN_FIRST_CLICK2 and
            // KEY_OPEN_FIRST_CLICK3 in the package-named preferences choose between tutorial,
            // permission and home. Missing flags read as false.
            val firstClick = preferences.getBoolean("KEY_OPEN_FIRST_CLICK", false)
            if (!firstClick) {
                val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else if (AppSettings.instance.remoteConfig.getBoolean("display_language")) {
                val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else if (AppSettings.instance.remoteConfig.getBoolean("display_intro")) {
                val intent = Intent(this@SplashActivity, TutorialActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                // The return stops the permission and home checks once the tutorial has been
                // started.
                if (!getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(
                        "KEY_OPEN_FIRST_CLICK2",
                        false
                    )
                ) {
                    val intent = Intent(this@SplashActivity, TutorialActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                    return
                }

                if (!getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(
                        "KEY_OPEN_FIRST_CLICK3",
                        false
                    )
                ) {
                    val intent = Intent(this@SplashActivity, PermissionActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }

        /**
         * A failed ad load routes exactly like a finished ad, so the splash still moves on.
         */
        override fun onAdFailedToLoad() {
            onNextAction()
        }
    }
}
