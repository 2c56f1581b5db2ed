/*
 * Shows a full-screen colour that can blink between a chosen colour and black, with seek bars for
 * screen brightness and blink speed. The colour is read from preferences in setupViews and written
 * back by ColorSelectionListener after a pick. blinkRunnable reposts itself on the main-thread
 * handler using the current blinkColor and blinkDelay, and onDestroy removes it. A native ad is
 * requested only when the network check and consent both pass.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import holder.AdContainerHolder
import ads.AdLoader
import ads.Consent
import com.zalsavel.byclapping.finder.R
import databinding.ActivityBlinkBackgroundBinding
import app.home.BlinkClickListener
import app.home.BlinkResetListener
import app.home.BlinkStartListener
import app.home.ColorPickerClickListener
import app.home.NativeAdLoadedCallback
import network.InternetChecker
import storage.PreferencesHolder
import app.ui.BaseActivity

class BlinkBGActivity : BaseActivity<ActivityBlinkBackgroundBinding>() {
    companion object{
        const val defaultProgress=0
    }
    private val defaultBlinkColor = "#FFE500"
    /**
     * Public so ColorSelectionListener can set it. It must be a string Color.parseColor accepts,
     * such as "#FFE500", or drawing throws.
     */
    var blinkColor = "#FFE500"
    private var blinkOn = false
    /**
     * Milliseconds between toggles, so one full colour-and-black cycle lasts twice this value.
     */
    private var blinkDelay= 30L
    private val baseDelay = 30L
    /**
     * Bound to the main looper so that blinkRunnable changes views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Each run flips blinkOn and posts itself again, so the blink continues until the overlay's
     * tap or onDestroy removes it.
     */
    val blinkRunnable = object: Runnable{
        override fun run() {
            if (blinkOn) {
                binding.contentLayout.setBackgroundColor(Color.parseColor(blinkColor))
            } else {
                binding.contentLayout.setBackgroundColor(Color.BLACK)
            }
            blinkOn = !blinkOn
            // blinkDelay is read again on every post, so a speed change takes effect from the next
            // toggle without a restart.
            handler.postDelayed(this, blinkDelay)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityBlinkBackgroundBinding {
        return ActivityBlinkBackgroundBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(savedInstanceState: Bundle?) {
        /**
         * Load dữ liệu được lưu từ trước
         * */
        blinkColor = PreferencesHolder.preferences.getString("color_blink_background", defaultBlinkColor) as String
        // The saved colour is shown at once, before any blinking starts.
        binding.contentLayout.setBackgroundColor(Color.parseColor(blinkColor))

        binding.btnHide.setOnClickListener {
            binding.scrollView.visibility = View.GONE
        }

        binding.btnShow.setOnClickListener {
            binding.scrollView.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnPreview.setOnClickListener(BlinkStartListener(this, 0))
        binding.btnStart.setOnClickListener(BlinkClickListener(this, 0))
        binding.blinkOverlay.setOnClickListener(BlinkResetListener(this))
        binding.changeBackgroundColor.setOnClickListener(ColorPickerClickListener(this, 0))
        binding.sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code reports fromUser as false, so this block runs only for
                // drags by the user.
                if (fromUser) {
                    val layoutParams = window.attributes
                    // Maps progress to the 0..1 window brightness range, for example 80 becomes
                    // 0.8.
                    layoutParams.screenBrightness = progress.toFloat() / 100
                    window.attributes = layoutParams
                    binding.tvBrightness.text = "$progress%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(fromUser){
                    // The label is one higher than progress, so progress 0 shows "1".
                    binding.tvSpeed.text="${progress+1}"
                    // Higher speed gives a shorter delay: progress 0 gives 300 ms, progress 4
                    // gives 6*30 = 180 ms, and progress 9 gives 30 ms.
                    blinkDelay= ((10-progress)*baseDelay)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        // The ad frame is stored in the shared holder before the native ad request below is made.
        AdContainerHolder.container = binding.frAds
        // Setting progress here does not reach the listener (fromUser is false), so the label and
        // the window brightness are set by hand to match 80%.
        binding.sbBrightness.progress= 80
        binding.tvBrightness.text="80%"
        val layoutParams = window.attributes
        layoutParams.screenBrightness = 0.8f
        window.attributes = layoutParams
        // Uses the same formula as the speed listener with the bar's starting progress, so the
        // delay and the label match before any drag.
        blinkDelay=((10-binding.sbSpeed.progress)* baseDelay)
        binding.tvSpeed.text="${binding.sbSpeed.progress+1}"

        // Without network or consent, no request is made and the ad frame is emptied.
        if (InternetChecker(this).check() && Consent.get(this).isEnabled) {
            // Exceptions from the ad load are printed, and the screen stays open.
            try {
                AdLoader.getInstance().loadNativeAd(this, getString(R.string.native_screenlight), NativeAdLoadedCallback(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.frAds.removeAllViews()
        }
    }

    /**
     * A nested class with no inner link to the activity, so it holds an explicit reference. It
     * receives the picked colour as hex digits without a leading '#'.
     */
    class ColorSelectionListener(private val activity: BlinkBGActivity) : ColorPickerDialog.ColorPickerListener {
        override fun onColorPicked(color: String) {
            // Xử lý giá trị mã màu
            activity.blinkColor = "#$color"
            activity.binding.contentLayout.setBackgroundColor(Color.parseColor(activity.blinkColor))
            // Saved under the same key that setupViews reads, so the colour survives a relaunch.
            // apply writes in the background.
            PreferencesHolder.preferences.edit().putString("color_blink_background", activity.blinkColor).apply()
        }

        /**
         * Cancelling leaves the current colour unchanged.
         */
        override fun onCancel() {
        }
    }

    override fun onDestroy() {
        // Removes the self-reposting runnable so it stops touching the views of a destroyed
        // activity and stops holding a reference to it.
        handler.removeCallbacks(blinkRunnable)
        super.onDestroy()
    }
}
