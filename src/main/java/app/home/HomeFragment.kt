/*
 * Wires the clap screen inside the home pager. onViewBound fills every control from AppPreferences
 * and attaches listeners that call back into the fragment, while the isServiceRunning LiveData
 * drives the on/off look. A tap on a sound row goes through the interstitial that loadInterstitial
 * stored in AdLoader, and onResume reads the saved sound back. The EventBus registration made in
 * onViewBound lasts until onDestroy. The lazy views need the binding, so they are first touched in
 * onViewBound.
 */
package app.home

import ads.AdLoader
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.core.NativeAdEvent
import app.sound.SoundAdapter
import app.ui.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.application.MainApplication
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterAction
import com.zalsavel.byclapping.finder.clap_counter.ClapCounterService
import com.zalsavel.byclapping.finder.view.main_activity.InstructActivity
import com.zalsavel.byclapping.finder.view.permission.PermissionDetailActivity
import com.zalsavel.byclapping.finder.view.settings.SettingActivity
import databinding.FragmentHomeBinding
import event.EventBusHelper
import image.postImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.AppPreferences
import utils.hasPermissions

/**
 * First pager page of HomeActivity: the clap screen (the same screen ClapActivity shows). Its
 * on/off button starts and stops ClapCounterService; the sliders, the alarm length and the
 * switches save the settings the service reads. Back asks before leaving the app.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(), Action {

    /**
     * The labels in SoundDuration.values() order: the list index is the enum index.
     */
    private val durationViews by lazy {
        // Built on first use, once the binding exists. Restoring by ordinal and saving by
        // values()[index] only agree while this order matches the enum, e.g. index 2 is txt1m and
        // also the enum's third value.
        listOf(binding.txt15s, binding.txt30s, binding.txt1m, binding.txt2m)
    }

    private val soundAdapter by lazy {
        // Both tap arguments are ignored: every row opens the sound screen, where the choice is
        // made, and onResume then shows what was saved.
        SoundAdapter(requireContext()) { _, _ -> openSoundScreen() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        // The fragment keeps its binding until onDestroy, so it observes with its own lifecycle.
        MainApplication.isServiceRunning.observe(this) { running ->
            binding.imgBackgroundActive.isSelected = running == true
            // running == true makes a null value (nothing reported yet) count as off, so the
            // button starts with tapToActiveTitle.
            binding.txtActive.text = getString(
                if (running == true) R.string.tapToDeActiveTitle else R.string.tapToActiveTitle
            )
        }
        // The back arrow and the tutorial icon belong to ClapActivity's use of this screen.
        binding.imgBack.visibility = View.GONE
        binding.imgTutorial.visibility = View.INVISIBLE

        binding.btnActive.setOnClickListener(BlinkStartListener(this, 1))

        binding.rcSound.adapter = soundAdapter

        // The range is 20 to 60. The SeekBar clamps a saved value outside it, so 70 shows as 60
        // and 10 shows as 20.
        binding.seekbarSen.max = 60
        binding.seekbarSen.min = 20
        binding.seekbarSen.progress = AppPreferences.getSensitivity()
        // Attached after progress is set, so loading the saved value never reaches the listener.
        binding.seekbarSen.setOnSeekBarChangeListener(SensitivitySeekListener(this))

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The slider uses the alarm stream's own steps, e.g. a stream with 7 levels gives a range
        // of 0 to 7.
        binding.seekbarVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // Without a saved volume the alarm plays at the current alarm volume.
        binding.seekbarVolume.progress =
            AppPreferences.getVolume(audioManager.getStreamVolume(AudioManager.STREAM_ALARM))
        binding.seekbarVolume.setOnSeekBarChangeListener(VolumeSeekListener())

        selectDuration(SoundDuration.DurationLoader.loadSavedDuration().ordinal)
        durationViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                selectDuration(index)
                AppPreferences.saveTimeSound(SoundDuration.values()[index])
            }
        }

        // The switches take their saved states before their listeners are attached, so this
        // restore does not fire a save.
        binding.swFlash.isChecked = AppPreferences.isFlashLightMode()
        binding.swVibra.isChecked = AppPreferences.isVibrationMode()
        binding.swFlash.applySwitchTint(requireActivity())
        binding.swVibra.applySwitchTint(requireActivity())
        binding.swFlash.setOnCheckedChangeListener(FlashSwitchListener(binding, this))
        binding.swVibra.setOnCheckedChangeListener(VibrationSwitchListener(binding, this))

        binding.imgQuestion.setOnClickListener {
            startActivity(Intent(requireContext(), InstructActivity::class.java))
            // Must follow startActivity to apply to that transition, so the new screen slides in
            // from the right.
            requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
        binding.imgSetting.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }

        // Started together with the page, so an ad can be ready by the time a sound row is tapped.
        loadInterstitial()
        // The guard keeps a second registration from throwing.
        if (!EventBus.getDefault().isRegistered(this)) EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // The sound screen may have changed the chosen sound.
        val position = AppPreferences.getSoundPosition()
        soundAdapter.selectedPosition = position
        // The check may move to any row, so the whole list is bound again.
        soundAdapter.notifyDataSetChanged()
        // buildSoundList makes a fresh list. If the saved position is past its end, e.g. 12 with
        // fewer sounds, getOrNull leaves the icon as it was.
        SoundAdapter.SoundList.buildSoundList().getOrNull(position)?.let {
            binding.imgMusic.postImage(it.icon)
        }
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Sticky, so an event posted before this page registered still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NativeAdEvent) {
        // A failed load leaves the page without an ad.
        try {
            // activity may be null once the page is detached. getString then throws
            // IllegalStateException, which the catch below absorbs.
            AdLoader.getInstance().loadNativeAd(activity, getString(R.string.native_home), SmallNativeAdCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The on/off button (BlinkStartListener action 1). Without RECORD_AUDIO it opens the
     * permission screen instead; the user taps again once it is granted.
     */
    fun toggleActive() {
        val context = requireContext()
        // Only the microphone permission is checked here, and the service is not contacted until
        // it is held.
        if (!hasPermissions(context, arrayOf(Manifest.permission.RECORD_AUDIO))) {
            startActivity(Intent(context, PermissionDetailActivity::class.java))
            return
        }
        // A missing value counts as stopped.
        val isRunning = MainApplication.isServiceRunning.value == true
        // Flipped at once; the observer sets it again when the service reports.
        binding.imgBackgroundActive.isSelected = !isRunning
        // One call serves both directions: the service tells them apart by the extra, which a
        // start request lacks.
        val intent = Intent(context, ClapCounterService::class.java)
        if (isRunning) {
            // Action 3 turns the service off.
            intent.putExtra("CLAP_COUNTER_ACTION", ClapCounterAction.TURN_OFF.value)
        }
        requireActivity().startForegroundService(intent)
    }

    /**
     * Loads the interstitial shown before the next visit of the sound screen. The ad loader holds
     * it until then.
     */
    fun loadInterstitial() {
        // A detached page has no context, so no ad is requested.
        val context = context ?: return
        InterstitialAd.load(
            context,
            getString(R.string.inter_sound),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Stored in the shared AdLoader rather than in the fragment, so it outlives
                    // this callback.
                    AdLoader.getInstance().interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    AdLoader.getInstance().interstitialAd = null
                }
            }
        )
    }

    /**
     * Opens the sound screen through the interstitial flow: BackToSoundHandler opens it once the
     * ad is over or when none could be shown.
     */
    private fun openSoundScreen() {
        AdLoader.getInstance().showInterstitial(
            requireActivity(),
            getString(R.string.inter_sound),
            BackToSoundHandler(this)
        )
    }

    private fun selectDuration(selectedIndex: Int) {
        // Exactly one label gets bg_press_txt. An index outside 0 to 3 leaves all four labels on
        // bg_press.
        durationViews.forEachIndexed { index, view ->
            view.setBackgroundResource(if (index == selectedIndex) R.drawable.bg_press_txt else R.drawable.bg_press)
        }
    }

    /**
     * Back on this page asks whether to leave the app.
     */
    override fun run() {
        val activity = requireActivity()
        val dialog = Dialog(activity)
        // The title feature must be requested before setContentView, or the request throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_go_back, null, false))
        // Back presses and outside taps cannot dismiss it; only its two buttons act.
        dialog.setCancelable(false)
        // The dialog is 80% of the screen width, e.g. 1080 px gives 864 px. The transparent window
        // background lets the layout's own shape show.
        val width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Looked up after setContentView, so both buttons exist. Cancel goes to
        // DialogClickListener with code 0, and yes finishes the activity, which leaves the app
        // from this page.
        dialog.findViewById<View>(R.id.bt_cancel).setOnClickListener(DialogClickListener(0, this, dialog))
        dialog.findViewById<View>(R.id.bt_yes).setOnClickListener { activity.finish() }
    }
}
