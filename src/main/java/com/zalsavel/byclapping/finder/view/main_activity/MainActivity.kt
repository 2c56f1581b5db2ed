/*
 * Home screen: each button opens a feature screen, and the settings icon opens the settings
 * screen. Each onResume shows or hides a native ad depending on the network and a remote flag,
 * then preloads every ad placement. After a return from SoundActivity it may offer a rating
 * dialog. The rating dialog and the back-press confirmation can both close the activity, the
 * dialog through the RateDialogListener callbacks.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope

import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.settings.SettingActivity

import ads.NativeAdsManager

import app.ui.BaseActivity

import databinding.ActivityMainBinding

import dialog.RateDialog
import dialog.RateDialogListener

import ads.AdPlacement

import utils.RemoteConfigManager
import utils.isNetworkConnected
import utils.setSafeOnClickListener

class MainActivity : BaseActivity<ActivityMainBinding>(), RateDialogListener {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    var rateDialog: RateDialog? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        // The activity is passed as the listener, so the dialog's exit results come back to
        // onExitConfirmed and onExitRequested below.
        rateDialog = RateDialog(this, this@MainActivity)
        // This callback replaces the default back behaviour, so back never finishes the activity
        // directly; it only opens the confirmation dialog.
        onBackPressedDispatcher.addCallback { showGoBackDialog(this@MainActivity) }
        binding.findPhoneTxt.isSelected = true
        binding.flashLightTxt.isSelected = true
        binding.imgSetting.setSafeOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.findPhone.setSafeOnClickListener {
            startActivity(Intent(this, SoundActivity::class.java))
        }
        binding.flashLight.setSafeOnClickListener {
            startActivity(Intent(this, ToolsFlashlyActivity::class.java))
        }
        binding.screenLight.setSafeOnClickListener {
            startActivity(Intent(this, BlinkBGActivity::class.java))
        }
        binding.guide.setSafeOnClickListener {
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // The explicit == true comparison treats a null result as offline.
        if (isNetworkConnected(this) == true) {
            if (RemoteConfigManager.instance.getBoolean("is_load_native_home")) {
                binding.frmNative.visibility = View.VISIBLE
                // The ad container is made visible before loading finishes, and the failure
                // callback hides it again.
                NativeAdsManager.loadNative(
                    AdPlacement.HOME,
                    this,
                    lifecycleScope,
                    R.layout.ads_native_view,
                    { adView: View ->
                        binding.frmNative.removeAllViews()
                        binding.frmNative.addView(adView)
                    },
                    {
                        binding.frmNative.visibility = View.GONE
                    }
                )
            } else {
                // Hiding and clearing removes any ad left over from an earlier resume when the
                // remote flag is now off.
                binding.frmNative.visibility = View.GONE
                binding.frmNative.removeAllViews()
            }
        } else {
            binding.frmNative.visibility = View.GONE
            binding.frmNative.removeAllViews()
        }

        // This preload runs whether or not there is a network connection.
        AdPlacement.ALL.load(this)

        // Resetting the flag first means one return from SoundActivity is handled once, even if
        // onResume runs again.
        if (SoundActivity.backPressed) {
            SoundActivity.backPressed = false
            // Once "rated" is true, returns are no longer counted and no prompt is shown.
            if (!getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)) {
                val count =
                    getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts_back_home", 0)
                Log.d("AAA", "onResume:" + count)
                // Each return home is counted here, the only place the count goes up.
                getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    .putInt("counts_back_home", count + 1).apply()
                // Ask for a rating on every other return home, only for the first few returns
                if (count % 2 == 1 && count < 10) {
                    if (rateDialog != null) {
                        // The home flag is set before show so the dialog knows where it was opened
                        // from.
                        rateDialog!!.isFromHome = true
                    }
                    rateDialog?.show(supportFragmentManager, "")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showGoBackDialog(activity: MainActivity) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_go_back, null, false)
            )
            // Back presses and outside touches cannot close the dialog, so only its two buttons
            // can.
            dialog.setCancelable(false)
            // The dialog is 80% of the screen width, for example 864 px on a 1080 px wide screen.
            val width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
            // The cast throws if the layout's view with this id is not a Button.
            val cancel = dialog.findViewById<View>(R.id.bt_cancel) as Button
            cancel.setOnClickListener { dialog.dismiss() }
            val ok = dialog.findViewById<View>(R.id.bt_yes) as Button
            ok.setOnClickListener {
                dialog.dismiss()
                activity.finish()
            }
        }

        const val defaultCount = 0
    }

    override fun onExitConfirmed(
        isExit: Boolean
    ) {
        // A false result leaves the activity open.
        if (isExit) {
            finish()
        }
    }

    override fun onExitRequested(
        canExit: Boolean
    ) {
        if (canExit) {
            finish()

        }
    }
}
