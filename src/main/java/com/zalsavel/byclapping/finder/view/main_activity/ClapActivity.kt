/*
 * Runs the clap-detection screen: a button starts or stops ClapCounterService once RECORD_AUDIO is
 * granted, and the service's running state, observed as LiveData, drives the button's label and
 * selection. setupViews binds the saved preferences (sound, duration, volume, sensitivity, flash,
 * vibration) to views and routes taps to other screens. onResume reads most of these preferences
 * again, so changes saved elsewhere show on return. setupViews also registers with the event bus,
 * so a ReloadAdsEvent reloads the ads, and requests consent before it turns on immersive mode.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import app.sound.SoundAdapter
import app.data.SoundData
import ads.AdsName
import ads.isSmallDevice
import ads.loadBannerAds
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterAction
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import com.zalsavel.byclapping.finder.view.permission.PermissionDetailActivity
import com.zalsavel.byclapping.finder.view.settings.SettingActivity
import com.nlbn.ads.util.ConsentHelper
import app.ui.BaseActivity
import app.home.SoundDuration
import app.home.VolumeSeekListener
import common.SensitivityListener
import common.adAssetViewsInit
import databinding.FragmentHomeBinding
import event.EventBusHelper
import event.ReloadAdsEvent
import extensions.RemoteConfigHelper
import extensions.canShowAds
import utils.click
import utils.hasPermissions
import utils.invisible
import utils.show
import image.postImage
import loading.LoadingAds
import nativead.requestNativeAd
import notification.NotificationHelper
import notification.NotificationTouchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.AppPreferences

class ClapActivity : BaseActivity<FragmentHomeBinding>() {

    /**
     * The order must match SoundDuration.values(), because a tapped view's position is used
     * directly as the enum index.
     */
    val textViews by lazy {
        listOf(binding.txt15s, binding.txt30s, binding.txt1m, binding.txt2m)
    }

    /**
     * Built lazily on first use in toggleService; the toast view is inflated against root without
     * being attached, and a tap on the toast opens SoundActivity.
     */
    val defNotification by lazy {
        NotificationHelper(this).apply {
            view = LayoutInflater.from(root.context).inflate(R.layout.layout_toast, root, false).also {
                it.setOnTouchListener(NotificationTouchListener(this))
            }
            delay = 3000
            onClickAction = Runnable {
                startActivity(
                    Intent(
                        this@ClapActivity,
                        SoundActivity::class.java,
                    )
                )
            }
        }
    }

    /**
     * Sticky, so the last posted ReloadAdsEvent is also delivered right when this activity
     * registers, which reloads the ads at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadAdsEvent) {
        loadNativeAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // When the service's state changes, the selection and label are updated here, so
        // toggleService's own isSelected change is only applied early.
        MainApplication.isServiceRunning.observe(this) {
            binding.imgBackgroundActive.isSelected = it
            if (it) {
                binding.txtActive.text = getString(R.string.tapToDeActiveTitle)
            } else {
                binding.txtActive.text = getString(R.string.tapToActiveTitle)
            }
        }

        binding.rcSound.adapter = soundAdapter
        binding.imgBack.click {
            onBackPressed()
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
        binding.btnActive.click {
            checkAudioPermission { toggleService() }
        }

        // If the saved duration is not among the values, indexOf returns -1 and no duration view
        // is highlighted.
        updateDurationSelection(
            SoundDuration.values().indexOf(SoundDuration.DurationLoader.loadSavedDuration()),
            textViews
        )
        textViews.forEachIndexed { i, tv ->
            tv.click {
                updateDurationSelection(i, textViews)
                //xử lí phần lưu thời lượng âm thanh
                val selected = SoundDuration.values().getOrElse(i)
                { SoundDuration.D15S }
                AppPreferences.saveTimeSound(selected)
            }
        }

        binding.imgQuestion.click {
            startActivity(Intent(this, InstructActivity::class.java))
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
        binding.imgSetting.click {
            startActivity(Intent(this, SettingActivity::class.java))
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
        binding.viewSWFlash.click {
            val intent = Intent(this, ClapSettingsDetailActivity::class.java)
            intent.putExtra("IS_FLASH_LIGHT", true)
            intent.putExtra("INTENT_FROM_CLAP", true)
            startActivity(intent)
        }
        binding.viewSWVibra.click {
            val intent = Intent(this, ClapSettingsDetailActivity::class.java)
            intent.putExtra("IS_FLASH_LIGHT", false)
            intent.putExtra("INTENT_FROM_CLAP", true)
            startActivity(intent)
        }
        // The volume bar uses the alarm stream's range, and the saved volume is read scaled to
        // that maximum.
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        binding.seekbarVolume.max = maxVolume
        val currentVolume = AppPreferences.getVolume(maxVolume)
        binding.seekbarVolume.progress = currentVolume
        binding.seekbarVolume.setOnSeekBarChangeListener(VolumeSeekListener())

        // Sensitivity is kept in the range 20 to 60.
        binding.seekbarSen.max = 60
        binding.seekbarSen.min = 20
        val currentSensitivity = AppPreferences.getSensitivity()
        binding.seekbarSen.progress = currentSensitivity
        binding.seekbarSen.setOnSeekBarChangeListener(SensitivityListener(this))
        initSettings()
        // Checked first, so running setupViews again never registers this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this)
        }
        val consentHelper = ConsentHelper.getInstance(this)

        // Without consent, stored consent information is reset before consent is gathered again;
        // the window only becomes immersive in the callback.
        if (!consentHelper.isConsentObtained()) {
            consentHelper.consentInformation?.reset()
        }
        consentHelper.gatherConsent(this) {
            setupWindow()
        }
    }

    fun toggleService() {
        // A null LiveData value counts as not running.
        val isRunning = MainApplication.isServiceRunning.value == true
        binding.imgBackgroundActive.isSelected = !isRunning
        // A running service is stopped by starting it again with the TURN_OFF action extra, and a
        // stopped one is started with no extra.
        if (isRunning) {
            defNotification.dismiss()
            val intent = Intent(this, ClapCounterService::class.java)
            intent.putExtra("CLAP_COUNTER_ACTION", ClapCounterAction.TURN_OFF.value)
            startForegroundService(intent)
        } else {
            defNotification.show()
            startForegroundService(Intent(this, ClapCounterService::class.java))
        }
    }

    fun initSettings() {
        binding.imgTutorial.invisible()
        // Here the switches only show the saved state: a tap on one goes to its row, which opens
        // the detail screen.
        with(binding.swFlash) {
            isChecked = AppPreferences.isFlashLightMode()
            isClickable = false
        }
        with(binding.swVibra) {
            isChecked = AppPreferences.isVibrationMode()
            isClickable = false
        }
    }

    /**
     * Without the permission the action is dropped and the permission screen opens, so the user
     * has to tap again after granting it.
     */
    private fun checkAudioPermission(onGranted: () -> Unit) {
        if (hasPermissions(this, arrayOf("android.permission.RECORD_AUDIO"))) {
            onGranted()
        } else {
            startActivity(Intent(this, PermissionDetailActivity::class.java))
        }
    }

    /**
     * The banner is always requested; the native ad loads only when ads may be shown, the remote
     * flag is on and the device counts as small.
     */
    fun loadNativeAd() {
        try {
            loadBannerAds(
                binding.banner,
                AdsName.FIND_PHONE_NO_MEDIA,
                this,
                lifecycleScope,
                R.layout.ads_native_view_no_media
            )
            if (
                canShowAds(this) == true
                && RemoteConfigHelper.instance.config.getBoolean("is_load_native_find_phone")
                && isSmallDevice()
            ) {
                binding.frmNative.show()

                // On success the asset views are set up and the ad view replaces the container's
                // content; on failure the container is emptied and set to GONE.
                requestNativeAd(
                    AdsName.ALL,
                    this,
                    lifecycleScope,
                    if (isSmallDevice()) R.layout.ads_native_view_full else R.layout.ads_native_view,
                    {
                        it.adAssetViewsInit()
                        binding.frmNative.removeAllViews()
                        binding.frmNative.addView(it)
                    },
                    {
                        binding.frmNative.visibility = View.GONE
                        binding.frmNative.removeAllViews()
                    }
                )
            } else {
                // Here the container is only made invisible, so it keeps its space in the layout.
                binding.frmNative.invisible()
                binding.frmNative.removeAllViews()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Gives the view at selectedIndex the pressed background and every other view the plain one;
     * for example, index 1 highlights txt30s and resets the other three.
     */
    fun updateDurationSelection(selectedIndex: Int, list: List<TextView>) {
        list.forEachIndexed { index, textView ->
            if (index == selectedIndex) {
                textView.setBackgroundResource(R.drawable.bg_press_txt)
            } else {
                textViews.forEachIndexed { i, _ ->
                    if (i != selectedIndex) {
                        textView.setBackgroundResource(R.drawable.bg_press)
                    }
                }
            }
        }
    }

    /**
     * Set to have the native ad loaded again on the next resume.
     */
    var reloadAdOnResume = false

    /**
     * The reload flag is cleared before loading, so each request reloads the ad once.
     */
    override fun onResume() {
        super.onResume()
        if (reloadAdOnResume) {
            reloadAdOnResume = false
            loadNativeAd()
        }

        // Points the shared ad loader at this screen's native container each time the screen comes
        // to the front.
        LoadingAds.parentViewAdsDisplay = binding.frmNative
        AppPreferences.run {
            soundAdapter.selectedPosition = getSoundPosition()
            binding.swFlash.isChecked = isFlashLightMode()
            binding.swVibra.isChecked = isVibrationMode()
            // The saved sound position indexes the sound list directly, so it must be a valid
            // index into that list.
            binding.imgMusic.postImage(
                SoundData.getSoundList()[getSoundPosition()].icRest
            )
            binding.seekbarVolume.progress = getVolume(binding.seekbarVolume.max)
        }
        // App-open ads on resume are switched back on if they were disabled while this screen was
        // away.
        if (com.nlbn.ads.util.AppResumeState.isDisabled) {
            com.nlbn.ads.util.AppOpenManager.getInstance().enableAppResume()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Created when the activity is constructed, so it is ready when setupViews assigns it; tapping
     * any item opens SoundActivity, and the position is not passed on.
     */
    val soundAdapter: SoundAdapter = SoundAdapter(this) { _, _ ->
        val intent = Intent(this@ClapActivity, SoundActivity::class.java)
        intent.putExtra("INTENT_FROM_CLAP", true)
        startActivity(intent)
    }

    /**
     * A null window leaves the window unchanged; these flags hide the navigation bar and lay the
     * content out full screen, with sticky immersive behaviour.
     */
    fun applyImmersiveMode(window: Window?) {
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun setupWindow() {
        applyImmersiveMode(window)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
