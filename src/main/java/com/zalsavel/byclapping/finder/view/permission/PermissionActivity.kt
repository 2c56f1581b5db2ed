/*
 * Permission screen with a record-audio switch and, on Android 13 and above, a notification switch
 * that gate a continue button. On every resume it checks which permissions are held and passes the
 * result to onPermissionsGranted or onPermissionsDenied. Those methods set the switches and the
 * warning text, then call updateButtonState. User toggles go to RecordAudioSwitchListener and
 * NotificationSwitchListener. The continue button stores a preference flag and moves on to
 * HomeActivity, and a native ad loads into the ad frame when ads are enabled.
 */
package com.zalsavel.byclapping.finder.view.permission

import ads.AdConfig
import ads.AdLoader
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.BaseActivity
import base.NativeAdCallback
import base.NotificationSwitchListener
import base.RecordAudioSwitchListener
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.HomeActivity
import com.nlbn.ads.util.AppOpenManager
import holder.AdContainerHolder
import databinding.ActivityPermissionBinding
import utils.click
import utils.hasPermissions
import utils.hide

class PermissionActivity : BaseActivity<ActivityPermissionBinding>(){
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        /**
         * Enabled buttons turn green and disabled ones grey, so the colour always matches whether
         * the button can be clicked.
         */
        fun setButtonState(button: TextView, isEnabled: Boolean) {
            button.setTextColor(if (isEnabled) Color.parseColor("#058F33") else Color.GRAY)
            button.isEnabled = isEnabled
        }
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivity::class.java);
        // Sync the switches with the permissions currently held
        if (hasPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            onPermissionsGranted(mapOf(Manifest.permission.RECORD_AUDIO to true))
        } else {
            onPermissionsDenied(mapOf(Manifest.permission.RECORD_AUDIO to false))
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip this check and the switch row stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
                onPermissionsGranted(mapOf(Manifest.permission.POST_NOTIFICATIONS to true))
            } else {
                onPermissionsDenied(mapOf(Manifest.permission.POST_NOTIFICATIONS to false))
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Starts disabled; only updateButtonState enables it once the required switches are
        // checked.
        setButtonState(binding.txtGo,false)
        binding.txtGo.click {
            // Writes the flag to the app-private preferences file named after the package before
            // leaving. finish() then removes this screen from the back stack.
            val editor = getSharedPreferences(packageName, MODE_PRIVATE).edit()
            editor.putBoolean("KEY_OPEN_FIRST_CLICK3", true)
            editor.apply()
            startActivity(Intent(this, HomeActivity::class.java));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finish()
        }
        binding.switchRecordAudio.setOnCheckedChangeListener(RecordAudioSwitchListener(this))
        // Publishes this screen's ad frame through the static AdContainerHolder so other code can
        // reach it.
        AdContainerHolder.adContainer = binding.frAds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.switchPermission.setOnCheckedChangeListener(NotificationSwitchListener(this))
        }else{
            // Below API 33 there is no notification permission to request, so the whole row is
            // hidden.
            binding.containerPermission.hide()
        }
        // The native ad loads only when AdConfig reports ads enabled. Any exception from the
        // loader is printed and swallowed so the screen still works without an ad.
        if (AdConfig.get(this).isEnabled()) {
            try {
                AdLoader.get().loadNative(
                    this, getString(R.string.native_permission),
                    NativeAdCallback(this)
                );
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }


    override fun onPermissionsGranted(permissions: Map<String, Boolean>) {
        // Only whether the key is present decides the branch; the boolean value in the map is not
        // read.
        if (permissions.containsKey(Manifest.permission.RECORD_AUDIO)) {
            binding.switchRecordAudio.isChecked=true
            // INVISIBLE rather than GONE keeps the warning's space in the layout, so the screen
            // does not shift when it toggles.
            binding.txtNotAllow.visibility= View.INVISIBLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissions.containsKey(Manifest.permission.POST_NOTIFICATIONS)) {
                binding.switchPermission.isChecked=true
            }
        }
        // Re-evaluated after every switch change so the button never lags behind the switches.
        updateButtonState()
    }

    override fun onPermissionsDenied(permissions: Map<String, Boolean>) {
        if (permissions.containsKey(Manifest.permission.RECORD_AUDIO)) {
            binding.switchRecordAudio.isChecked=false
            binding.txtNotAllow.visibility= View.VISIBLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissions.containsKey(Manifest.permission.POST_NOTIFICATIONS)) {
                binding.switchPermission.isChecked=false
            }
        }
        updateButtonState()
    }

    /**
     * On API 33 and above, both switches must be checked; below that, only the audio switch
     * counts. For example, on API 34 with audio granted and notifications denied, the button stays
     * disabled and grey.
     */
    fun updateButtonState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setButtonState(binding.txtGo, binding.switchRecordAudio.isChecked && binding.switchPermission.isChecked)
        }else{
            setButtonState(binding.txtGo, binding.switchRecordAudio.isChecked)
        }
    }
}
