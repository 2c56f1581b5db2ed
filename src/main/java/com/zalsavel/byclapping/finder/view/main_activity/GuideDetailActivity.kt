/*
 * Shows the steps for one of two guides, chosen by the "guide" int extra. The chosen GuideType
 * picks the title string and a list of three GuideStep entries, each holding text and an image.
 * That list is passed to GuideStepAdapter on the RecyclerView. Back finishes the activity, and a
 * native ad fills the banner slot when consent allows.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.zalsavel.byclapping.finder.R
import com.nlbn.ads.util.ConsentHelper
import d6.ActivityGuideDetailBinding
import utils.click
import app.ui.BaseActivity
import k6.GuideStep
import k6.GuideStepAdapter
import ads.AdPlacement
import z5.NativeAdHelper

class GuideDetailActivity : BaseActivity<ActivityGuideDetailBinding>() {
    /**
     * This is created lazily, on first access in setupViews, so it is only built once the activity
     * can serve as its context.
     */
    private val adapter by lazy { GuideStepAdapter(this) }

    private enum class GuideType {
        FLASH_LIGHT,
        SCREEN_LIGHT
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // An extra of 0, or no extra, selects FLASH_LIGHT, and 1 selects SCREEN_LIGHT. Any other
        // value, such as 5, also falls back to FLASH_LIGHT, so a bad extra never fails.
        val type = when (intent.getIntExtra("guide", 0)) {
            0 -> {
                GuideType.FLASH_LIGHT
            }
            1 -> {
                GuideType.SCREEN_LIGHT
            }
            else -> GuideType.FLASH_LIGHT
        }


        // This when covers every GuideType, so a new enum value needs a branch here and in setData
        // below.
        binding.guideTitle.text = getString(
            when (type) {
                GuideType.FLASH_LIGHT -> R.string.how_to_custom_flash_light
                GuideType.SCREEN_LIGHT -> R.string.how_to_create_screen_light
            }
        )

        // On Back Clicked
        binding.ivBack.click {
            finish()
        }
        // The adapter is attached before setData runs, so the list goes into an adapter the
        // RecyclerView already holds.
        binding.recyclerView.adapter = adapter

        // Each guide has exactly three steps, shown in the order listed.
        adapter.setData(
            when (type) {
                GuideType.FLASH_LIGHT -> listOf(
                    GuideStep(getString(R.string.tab_to_custom_flash), R.drawable.image_1_guide_2),
                    GuideStep(getString(R.string.choose_flash_blink_type), R.drawable.image_2_guide_2),
                    GuideStep(getString(R.string.enjoy_the_flashing), R.drawable.image_3_guide_2),
                )
                GuideType.SCREEN_LIGHT -> listOf(
                    GuideStep(getString(R.string.tab_to_screen_light), R.drawable.image_1_guide_3),
                    GuideStep(getString(R.string.adjust_brightness_speed), R.drawable.image_2_guide_3),
                    GuideStep(getString(R.string.tab_to_preview), R.drawable.image_3_guide_3),
                )
            }
        )


        // Native ad in the banner slot
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            // Unlike in GuideActivity, this file never calls loadAd on the placement.
            NativeAdHelper.showNative(binding.banner, AdPlacement.GUIDE_NO_MEDIA, this, lifecycleScope, R.layout.ads_native_view_no_media)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGuideDetailBinding =
        ActivityGuideDetailBinding.inflate(layoutInflater)
}
