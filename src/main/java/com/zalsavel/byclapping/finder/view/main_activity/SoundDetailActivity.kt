/*
 * Shows one sound from SoundRepository, picked by the POSITION extra, and plays it looping on the
 * alarm stream, with controls to pause, resume and set the alarm volume. setupViews builds the
 * MediaPlayer and passes setSoundRes a callback that starts the wave animation and shows the pause
 * icon. The play button and the completion listener keep the icon and the waves in step with
 * playback. Volume is read from AppPreferences, applied to the alarm stream, and saved again on
 * each seek bar change. The player is paused in onPause and onStop and released in onDestroy.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import ads.AdPlacement
import adview.NativeAdvance
import app.ui.BaseActivity
import prefs.AppPreferences
import databinding.ActivitySoundDetailBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.setSoundRes
import nativead.NativeAdLoader
import repository.SoundRepository
import utils.SoundAdConfig
import utils.SoundDetailPrefs
import utils.addEndListener
import utils.click

class SoundDetailActivity : BaseActivity<ActivitySoundDetailBinding>() {
    /**
     * Assigned only in setupViews; the lifecycle overrides below use it and rely on setupViews
     * having run first.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Loop flag for the coroutine in startWaves; stopWaves clears it, which ends the loop after
     * its current pass.
     */
    private var waveActive: Boolean = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Loads the interstitial that the back and tick handlers later show with the same first
        // argument.
        com.nlbn.ads.util.InterstitialAds.loadInterstitial(4, this, null, null)

        // A missing extra falls back to 0, the first sound in SoundRepository's list; the same
        // index is passed on to SoundActivity.
        val pos = intent.getIntExtra("POSITION", DEFAULT_POSITION)
        // pos must be a valid index into SoundRepository.getSounds(), which is read again for the
        // image, the title and the audio.
        binding.soundName.text = getString(SoundRepository.getSounds()[pos].soundName)
        binding.imgSound.setImageResource(SoundRepository.getSounds()[pos].soundImage)
        binding.title.text = getString(SoundRepository.getSounds()[pos].soundName)
        mediaPlayer = MediaPlayer()
        // The alarm usage is set before the sound is attached, so output goes to the alarm stream
        // whose volume the seek bar controls.
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )

        mediaPlayer.apply {
            // With looping on, MediaPlayer does not report completion, so the completion listener
            // below only runs if looping is turned off.
            isLooping = true
            setSoundRes(this@SoundDetailActivity, SoundRepository.getSounds()[pos]) {
                startWaves()
                binding.icPlayPause.setImageResource(R.drawable.ic_pause_circle)
            }

            setOnCompletionListener {
                binding.icPlayPause.setImageResource(R.drawable.ic_play_circle)
                stopWaves()
            }
        }
        // The icon and waves change before pause or start, so the screen updates even while the
        // player call is in progress.
        binding.icPlayPause.click {
            if (mediaPlayer.isPlaying) {
                stopWaves()
                binding.icPlayPause.setImageResource(R.drawable.ic_play_circle)
                mediaPlayer.pause()
            } else {
                startWaves()
                binding.icPlayPause.setImageResource(R.drawable.ic_pause_circle)
                mediaPlayer.start()
            }
        }
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // With nothing stored, the default is the stream maximum; for example, if the maximum is
        // 7, the volume is set to 7.
        val volume = AppPreferences.get("VOLUME", maxVolume)

        // A flags value of 0 changes the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0)
        binding.seekbarVolume.max = maxVolume
        binding.seekbarVolume.progress = volume
        // The listener is attached after max and progress are set, so setting the starting
        // progress does not write the preference back.
        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0)
                AppPreferences.put("VOLUME", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.imgBack.click {
            com.nlbn.ads.util.InterstitialAds.showInterstitial(4, this@SoundDetailActivity) {
                onBackPressed()
            }
        }
        binding.imgTick.click {
            com.nlbn.ads.util.InterstitialAds.showInterstitial(4, this@SoundDetailActivity) {
                startActivity(Intent(this@SoundDetailActivity, SoundActivity::class.java).putExtra("POSITION", pos))
            }
        }

        // The shimmer container is handed to NativeAdvance before any load starts.
        NativeAdvance.mShimmerViewContainer = binding.frAds
        // When consent blocks ad requests, frAds is left unchanged. Otherwise a native ad loads
        // only when the stored flag and the config both allow it, and in every other case the
        // container is emptied.
        if (com.nlbn.ads.util.ConsentHelper.getInstance(this).canRequestAds()) {
            if (SoundDetailPrefs.getActiveAdsPrefs(this@SoundDetailActivity) == true &&
                SoundAdConfig.isLoadSoundDetailNative()
            ) {
                NativeAdLoader.loadAds(
                    AdPlacement.ALL,
                    this@SoundDetailActivity,
                    lifecycleScope,
                    R.layout.ads_native_view,
                    onCallBack = {},
                    onPaidEvent = {}
                )
                return
            }
            binding.frAds.removeAllViews()
        }
    }

    private fun startWaves() {
        waveActive = true
        // Each pass shows four wave views 200 ms apart and then calls stopWaves, which clears
        // waveActive, so one call runs a single pass of about one second.
        lifecycleScope.launch {
            while (waveActive) {
                delay(200)
                showWave(binding.viewWave1)
                delay(200)
                showWave(binding.viewWave2)
                delay(200)
                showWave(binding.viewWave3)
                delay(200)
                showWave(binding.viewWave4)
                delay(200)
                stopWaves()
            }
        }
    }

    /**
     * Hides the first three wave views and clears their view animations.
     */
    fun stopWaves() {
        waveActive = false
        binding.viewWave1.removeAnimation()
        binding.viewWave2.removeAnimation()
        binding.viewWave3.removeAnimation()
    }

    /**
     * Fades the view in over 200 ms while shrinking it to 0.55 scale. Once that ends, it grows
     * back to full size and fades out over 400 ms.
     */
    private fun showWave(view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200)
        view.animate()
            .scaleX(0.55f)
            .scaleY(0.55f)
            .setDuration(2).addEndListener(
                doAfterEnd = {
                    view.animate().scaleY(1f).scaleX(1f).alpha(0f).setDuration(400).addEndListener(
                        doAfterEnd = {}
                    )

                }
            )

    }

    override fun onPause() {
        super.onPause()
        // Paused, not stopped, so the play button can start it again on return.
        mediaPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.pause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player can no longer be used.
        mediaPlayer.release()
    }

    /**
     * Hides the view, cancels any attached Animation and drops its listener before clearing it.
     */
    fun View.removeAnimation() {
        visibility = View.INVISIBLE
        if (animation != null) {
            animation.cancel()
            animation.setAnimationListener(null)
        }
        clearAnimation()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySoundDetailBinding =
        ActivitySoundDetailBinding.inflate(layoutInflater)
}
