/*
 * Lists sounds and previews the tapped one through a single MediaPlayer that is created in
 * setupViews, stopped in onPause and onStop, and released in onDestroy. On start, one row is
 * highlighted, taken from the intent extra or else the saved option, and the same index is copied
 * into selectedPosition. Saving and closing are handled by listeners that receive the activity.
 * When ads are enabled, a native ad loads into the ad frame, which is first stored in
 * AdContainerHolder. A back press sets the class-wide backPressed flag and shows an interstitial.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import utils.ActivityTracker
import ads.AdConfig
import ads.AdLoader
import com.zalsavel.byclapping.finder.R
import app.home.CloseClickListener
import app.home.SoundActivityAdLoader
import app.home.SoundSaveListener
import app.home.playAudio
import app.sound.SoundAdapter
import app.ui.BaseActivity
import interstitial.InterstitialHelper
import holder.AdContainerHolder
import storage.PreferencesHolder
import databinding.FragmentSoundBinding

class SoundActivity : BaseActivity<FragmentSoundBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater) =
        FragmentSoundBinding.inflate(layoutInflater)

    lateinit var adapter: SoundAdapter
    var mediaPlayer: MediaPlayer? = null
    /**
     * Starts at 0, so the lookup in setupViews receives 0 as its default. setupViews then sets it
     * to the restored row and row taps change it, so the tick saves the highlighted sound.
     */
    var selectedPosition: Int = 0

    /**
     * Playback stops as soon as the screen is left; onStop repeats the stop.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.stop()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release this player can't be reused; a new one is built only in setupViews.
        mediaPlayer?.release()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioAttributes(audioAttributes)
        // Set before any tap, so the first preview is already one-shot.
        mediaPlayer?.isLooping = false


        // The position is stored before the null check, so a tap on a row with no item still
        // changes what the tick saves.
        adapter = SoundAdapter(this) { item, pos ->
            selectedPosition = pos
            item?.apply {
                // The non-null assertion holds because the player is built above, before the
                // adapter that fires this callback exists.
                mediaPlayer!!.playAudio(context = this@SoundActivity, audioModel = item) {

                }
                // playAudio sets the player looping (the alarm repeats); a tap here plays once.
                mediaPlayer!!.isLooping = false
            }
        }
        binding.rcSound.adapter = adapter
        // Start on the sound the sound detail screen sends, else restore the saved selection
        val sound = intent.getIntExtra("POSITION", PreferencesHolder.getSoundOption(selectedPosition))
        // The old row is redrawn unselected before the new one is marked; for example, moving from
        // row 2 to row 3 redraws both rows. A negative old index skips the redraw.
        val oldPosition = adapter.selectedPosition
        if (oldPosition >= 0) {
            adapter.notifyItemChanged(oldPosition)
        }
        adapter.selectedPosition = sound
        selectedPosition = sound
        adapter.notifyItemChanged(sound)

        binding.imgBack.setOnClickListener(CloseClickListener(this))
        binding.imgTick.setOnClickListener(SoundSaveListener(this))

        // Stored whatever the ad settings are, and before any native load starts.
        AdContainerHolder.container = binding.frAds

        if (AdConfig.getInstance(this).isAdsEnabled()) {
            if (ActivityTracker.getFlag(this) == true) {
                // Only exceptions thrown while starting the load are caught here; the screen then
                // carries on without an ad.
                try {
                    AdLoader.getInstance().loadNative(
                        this@SoundActivity,
                        getString(R.string.native_sound),
                        SoundActivityAdLoader(this@SoundActivity)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.frAds.removeAllViews()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed, so it happens even when the activity is already
        // finishing.
        backPressed = true
        InterstitialHelper.show(this)
    }

    companion object {
        /**
         * Kept on the class, so it outlives this activity and is shared by all instances.
         */
        var backPressed: Boolean = false
    }
}
