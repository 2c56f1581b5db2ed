/*
 * Wires the settings screen's buttons: language, rate, share, privacy policy, feedback and back.
 * The language button opens LanguageActivity with IS_FROM_SETTINGS set to true, so
 * ApplyLanguageAction takes its settings path and restarts HomeActivity. Rate, share and
 * onRateClicked set app-open ad switches before the user leaves the app, so no app-open ad appears
 * on return. A banner is loaded only when both ad gates pass.
 */
package com.zalsavel.byclapping.finder.view.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ads.AdConfig
import ads.AdLoader
import banner.AdSize
import banner.BannerConfig
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.AppOpenManager2
import com.nlbn.ads.util.AppOpenManager
import databinding.SettingBinding
import app.ui.BaseActivity
import rating.AdsCallback
import rating.RatingDialog
import rating.ShareClickListener
import utils.ActivityTracker
import utils.AdFlags
import utils.onClick

class SettingActivity : BaseActivity<SettingBinding>(), AdsCallback {

    override fun inflateBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.btnLanguage.onClick {
            val bundle = Bundle()
            // true routes ApplyLanguageAction to its settings branch, which skips the first-run
            // flag and the tutorial.
            bundle.putBoolean("IS_FROM_SETTINGS", true)
            val intent = Intent(this, LanguageActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }

        binding.btnRateUs.onClick {
            // The flag is set whether or not the dialog is shown.
            AdFlags.skipAppOpenAd = true
            // The "rated" flag in the "data" preferences decides the case: false shows
            // RatingDialog, true only shows a toast.
            if (!getSharedPreferences("data", MODE_PRIVATE).getBoolean("rated", false)) {
                val ratingDialog = RatingDialog(this)
                ratingDialog.show(supportFragmentManager, "rate")
            } else Toast.makeText(
                this, getString(R.string.string_you_rated), Toast.LENGTH_SHORT
            ).show()
        }

        binding.btnShare.onClick {
            // No app-open ad when the user comes back from the chooser.
            AppOpenManager2.getInstance().excludedActivities.add(SettingActivity::class.java)
            AppOpenManager.getInstance().isAppResumeEnabled = false
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareSubText = "Note"
            val shareBodyText =
                "https://play.google.com/store/apps/details?id=com.zalsavel.byclapping.finder"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
            // A chooser is started rather than the ACTION_SEND intent directly.
            startActivity(Intent.createChooser(sharingIntent, "Share"))
        }
        binding.btnPrivacyPolicy.onClick {
            AppOpenManager2.getInstance().excludedActivities.add(SettingActivity::class.java)
            val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://studio.example/policy")
            )
            startActivity(i)
        }

        // Feedback is handled entirely by ShareClickListener.
        binding.btnFeedback.setOnClickListener(ShareClickListener())
        binding.headerSetting.binding.imgLeftAction.onClick {
            finish()
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
        // When ads are disabled, the banner view is left as it is; it is hidden only when ads are
        // on but the banner is off.
        if (AdConfig.getInstance(this).isAdsEnabled) {
            // The "== true" check treats a null result as false.
            if (ActivityTracker.isBannerEnabled(this) == true) {
                val bannerConfig = BannerConfig()
                bannerConfig.label = getString(R.string.banner_all)
                bannerConfig.size = AdSize.Adaptive
                // The banner and its shimmer placeholder are looked up by id and passed to
                // AdLoader with an adaptive size.
                AdLoader.getInstance().loadBanner(
                    this, findViewById<ViewGroup>(R.id.banner), findViewById<ViewGroup>(R.id.shimmer), bannerConfig
                )
            } else binding.banner.visibility = View.GONE
        }
    }

    /**
     * "Maybe later" needs no handling on this screen.
     */
    override fun onMaybeLater(value: Boolean) {

    }
    /**
     * This repeats the share button's three app-open suppressions after the rate action is taken
     * from the dialog.
     */
    override fun onRateClicked(value: Boolean) {
        AdFlags.skipAppOpenAd = true
        AppOpenManager.getInstance().isAppResumeEnabled = false
        com.zalsavel.byclapping.finder.application.AppOpenManager2.getInstance()
            .excludedActivities.add(
                SettingActivity::class.java
            )
    }
}
