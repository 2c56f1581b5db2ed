/*
 * Runs a two-step permission screen. Step one asks for microphone recording access. On Android 13
 * and later, step two asks for notification access; on older versions, step two only closes the
 * screen once recording is granted. setupViews sets each step's enabled state and visible groups
 * from the current grants. onResume re-checks the grants whenever the screen comes back and passes
 * the result to onPermissionGranted or onPermissionDenied, which move the UI forward and schedule
 * finishWithResult once every needed permission is held. The animating flag ties toastHint,
 * animateScale and removeAnimation together to start and stop a pulse on the step buttons.
 */
package com.zalsavel.byclapping.finder.view.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.AlertMode

import analytics.trackScreen

import databinding.PermissionDetailBinding

import dialog.SettingsDialog

import utils.SoundAdConfig
import utils.SoundDetailPrefs
import utils.hide
import utils.isGranted
import utils.onEnd
import utils.setClickListener
import utils.show

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ui.BaseActivity
import base.FlashSwitchListener
import base.SwOnOffListener
import base.VibrationSwitchListener
import base.loadNativeAd
import base.requestAudioPermission
import base.requestNotificationPermission

import ads.AdPlacement

import nativead.NativeAdHolder

class PermissionDetailActivity : BaseActivity<PermissionDetailBinding>(), SettingsDialog.PermissionCallback {
    /**
     * Holds the coroutine for the latest hint toast; several paths cancel it before changing step
     * state or closing.
     */
    internal var job: Job? = null
    /**
     * While true, animateScale keeps bouncing the view back and forth; removeAnimation clears it.
     */
    internal var animating = false
    /**
     * Only the first finishWithResult call passes getAndSet(false). On Android 13 with both
     * permissions held, onResume schedules two delayed finishes, one from the audio check and one
     * from the notification check. The second does nothing.
     */
    private val canFinish = AtomicBoolean(true)

    override fun inflateBinding(layoutInflater: LayoutInflater): PermissionDetailBinding {
        return PermissionDetailBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Step one stays tappable only while recording is not granted. The enabled state of step
        // two and the group visibility below are derived from this value.
        binding.step1.isEnabled = !isGranted(this, arrayOf(Manifest.permission.RECORD_AUDIO))
        binding.step1.setClickListener {
            removeAnimation(binding.step1)
            trackScreen(PermissionDetailActivity::class.java)
            // Takes three callbacks: grant, deny, and a third that closes the screen directly.
            requestAudioPermission(this, {
                onPermissionGranted(
                    mapOf(
                        Manifest.permission.RECORD_AUDIO to true
                    )
                )
            }, {
                onPermissionDenied(
                    mapOf(
                        Manifest.permission.RECORD_AUDIO to false
                    )
                )
            },
                { finishWithResult() }
            )
        }

        // Android 13+ (TIRAMISU): step two becomes a notification request, and the settings group
        // is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.groupSettings.hide()
            binding.step2.text = getString(R.string.step_2_notification)
            // Step two can only be tapped after recording access is already granted.
            binding.step2.isEnabled = !binding.step1.isEnabled
            binding.step2.setClickListener {
                removeAnimation(binding.step2)
                trackScreen(PermissionDetailActivity::class.java)
                requestNotificationPermission(this, {
                    onPermissionGranted(
                        mapOf(
                            Manifest.permission.POST_NOTIFICATIONS to true
                        )
                    )
                }, {
                    onPermissionDenied(
                        mapOf(
                            Manifest.permission.POST_NOTIFICATIONS to false
                        )
                    )
                },
                    { finishWithResult() }
                )
            }
        } else {
            // Before Android 13, the record group and the settings group show the opposite way,
            // depending on whether recording is still missing.
            binding.groupRecord.visibility =
                if (binding.step1.isEnabled) View.VISIBLE else View.GONE
            binding.groupSettings.visibility =
                if (binding.step1.isEnabled) View.GONE else View.VISIBLE
            binding.step2.isEnabled = !binding.step1.isEnabled
            binding.step2.text = getString(R.string.step_2_setting_mode)
            binding.step2.setClickListener {
                finishWithResult()
            }
            // If recording was already granted on entry, a hint toast appears after
            // SoundAdConfig.delayMillis.
            if (binding.step2.isEnabled) {
                lifecycleScope.launch {
                    delay(SoundAdConfig.delayMillis)
                    Toast.makeText(
                        this@PermissionDetailActivity,
                        getString(R.string.click_step_2_settings_button_to_grant_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Switch positions start from the current AlertMode state before their listeners are
        // attached, so this initial setting does not reach the listeners.
        binding.switchFlash.isChecked = AlertMode.FLASH_LIGHT.isEnabled()
        binding.switchVibration.isChecked = AlertMode.VIBRATION.isEnabled()
        binding.swOnOff.setOnCheckedChangeListener(SwOnOffListener(this))
        binding.switchFlash.setOnCheckedChangeListener(FlashSwitchListener())
        binding.switchVibration.setOnCheckedChangeListener(VibrationSwitchListener())
        NativeAdHolder.container = binding.frAds

        // When consent blocks ad requests, frAds is left as it is. Otherwise the ad loads only if
        // isActive is exactly true (a null counts as false) and the remote flag is on; in every
        // other case the container is emptied.
        if (com.nlbn.ads.util.ConsentHelper.getInstance(this).canRequestAds()) {
            if (SoundDetailPrefs.isActive(this) == true && SoundAdConfig.remoteConfig.getBoolean("is_load_native_grant_permission")) {
                loadNativeAd(
                    AdPlacement.GRANT_PERMISSION,
                    this@PermissionDetailActivity,
                    lifecycleScope,
                    R.layout.ads_native_view,
                    { binding.frAds.show() },
                    { binding.frAds.removeAllViews() }
                )
            } else binding.frAds.removeAllViews()
        }

    }

    /**
     * Also runs right after the first setupViews, so permissions that are already held are handled
     * at once. It runs again after returning from a system dialog or the settings page.
     */
    override fun onResume() {
        super.onResume()
        if (isGranted(this, arrayOf(Manifest.permission.RECORD_AUDIO))) {
            onPermissionGranted(mapOf(Pair(Manifest.permission.RECORD_AUDIO, true)))
        } else {
            onPermissionDenied(mapOf(Pair(Manifest.permission.RECORD_AUDIO, false)))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isGranted(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
                onPermissionGranted(mapOf(Pair(Manifest.permission.POST_NOTIFICATIONS, true)))
            } else {
                onPermissionDenied(mapOf(Pair(Manifest.permission.POST_NOTIFICATIONS, false)))
            }
        }
    }

    /**
     * Calls the app-open manager for this activity, then opens this package's details page in
     * system settings.
     */
    override fun openAppSettings() {
        com.nlbn.ads.util.AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionDetailActivity::class.java)
        trackScreen(PermissionDetailActivity::class.java)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    /**
     * Nothing to do here; onResume re-reads the grants when the screen returns.
     */
    override fun onSettingsClosed() {

    }

    /**
     * A denial only reveals the ad container and leaves the step states unchanged.
     */
    override fun onPermissionDenied(permissions: Map<String, Boolean>) {
        binding.frAds.show()
    }

    /**
     * Only the key of each entry is checked; the Boolean value is ignored. On Android 13, when
     * recording is granted but notifications are not, the audio branch turns the screen into the
     * notification step. Before Android 13, it switches to the settings group.
     */
    override fun onPermissionGranted(permissions: Map<String, Boolean>) {
        binding.frAds.show()
        if (permissions.containsKey(Manifest.permission.RECORD_AUDIO)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                job?.cancel()
                binding.step1.isEnabled = false
                binding.step2.isEnabled = true
                binding.groupRecord.hide()
                binding.groupSettings.show()
                lifecycleScope.launch {
                    delay(SoundAdConfig.delayMillis)
                    Toast.makeText(
                        this@PermissionDetailActivity,
                        getString(R.string.click_step_2_settings_button_to_grant_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Both permissions are held, so the screen closes after 320 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isGranted(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                    )
                ) {
                    lifecycleScope.launch {
                        delay(320)
                        finishWithResult()
                    }
                } else {
                    // Stops any pending hint toast before the texts and image are swapped to the
                    // notification step.
                    job?.cancel()
                    binding.step1.isEnabled = false
                    binding.step2.isEnabled = true
                    binding.swOnOff.isChecked = false
                    binding.txtPermissions.text = getString(R.string.notification_title)
                    binding.image.setImageResource(R.drawable.notification_permission)
                    binding.txtPermissionDevice.text = getString(R.string.notification_permissions)
                    binding.txtPermissionDetail.text =
                        getString(R.string.txt_detail_grant_notification_permission)
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The 320 ms delay lets the UI update before the screen closes. The screen closes only
            // once audio is granted too.
            if (permissions.containsKey(Manifest.permission.POST_NOTIFICATIONS) &&
                isGranted(this, arrayOf(Manifest.permission.RECORD_AUDIO))
            ) {
                lifecycleScope.launch {
                    delay(320)
                    finishWithResult()
                }
            }
        }
    }

    // Shows a hint and returns false while the main switch is off.
    fun checkSwitchOn(): Boolean {
        // Cancels the earlier toast job first, so job always refers to the newest one.
        if (!binding.swOnOff.isChecked) {
            job?.cancel()
            job = lifecycleScope.launch {
                Toast.makeText(
                    this@PermissionDetailActivity,
                    getString(R.string.on_switch_first),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }
        return true
    }

    /**
     * When the screen is opened with INTENT_FROM_PERMISSION set to true, it returns RESULT_OK at
     * once. Otherwise, if AlertMode.showInter returns true, this call neither sets a result nor
     * finishes. Because canFinish is already false by then, later calls also do nothing.
     */
    private fun finishWithResult() {
        if (canFinish.getAndSet(false)) {
            job?.cancel()
            if (intent.getBooleanExtra("INTENT_FROM_PERMISSION", false)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (!AlertMode.showInter(this)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    // Tells which step to tap next and pulses its button.
    suspend fun toastHint(activity: PermissionDetailActivity) {
        // Waits the configured delay. The toast then names whichever step is still enabled.
        delay(SoundAdConfig.delayMillis)
        Toast.makeText(
            activity,
            activity.getString(
                if (activity.binding.step1.isEnabled) R.string.click_step_1_record_button_to_grant_permission
                else R.string.click_step_2_notification_button_to_grant_permission
            ),
            Toast.LENGTH_SHORT
        ).show()
        // Pulses the same button the toast names, starting from scale 1 toward 1.1.
        if (activity.binding.step1.isEnabled) {
            activity.binding.step1.apply {
                activity.animating = true
                activity.animateScale(this, 1f, 1.1f)
            }
        } else {
            activity.binding.step2.apply {
                activity.animating = true
                activity.animateScale(this, 1f, 1.1f)
            }
        }

    }

    /**
     * Scales the view to endScale over 300 ms. While animating stays true, each onEnd calls this
     * method again with the two scales swapped. Starting at (1, 1.1), the view goes 1.1 → 1 → 1.1
     * and so on, until the flag is cleared.
     */
    internal fun animateScale(v: View, startScale: Float, endScale: Float) {
        v.animate().scaleX(endScale).scaleY(endScale).setDuration(300).onEnd {
            if (animating) {
                animateScale(v, endScale, startScale)
            }
        }.start()
    }

    /**
     * Clears the flag first so the running animator's onEnd does not reschedule. The animation
     * back to scale 1 then returns the view to normal size. The calls that follow clear any view
     * Animation still attached to the view.
     */
    fun removeAnimation(v: View) {
        animating = false
        animateScale(v, 1f, 1f)
        v.animation?.cancel()
        v.animation?.setAnimationListener(null)
        v.clearAnimation()
    }

    companion object {
        const val TAG_ID = 0
    }
}
