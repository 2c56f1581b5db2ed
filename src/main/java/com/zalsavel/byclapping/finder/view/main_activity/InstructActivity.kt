/*
 * Shows a fixed list of four instruction rows, each pairing an icon with a text resource, in a
 * recycler view, and closes when the back image is tapped. The list is handed to the adapter
 * before the adapter is attached, so the first layout pass already has rows. When ads are enabled,
 * the tracker flag decides whether an adaptive banner is loaded or the banner container is hidden.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.ActivityTracker
import ads.AdConfig
import ads.AdLoader
import app.ui.BaseActivity
import app.sound.InstructionAdapter
import com.zalsavel.byclapping.finder.R
import banner.AdSize
import banner.BannerConfig
import app.model.InstructionItem
import databinding.FragmentInstructBinding

class  InstructActivity : BaseActivity<FragmentInstructBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater) =
        FragmentInstructBinding.inflate(layoutInflater)

    lateinit var adapter : InstructionAdapter

    override fun setupViews(savedInstanceState: Bundle?) {
        adapter = InstructionAdapter(this)
        val list = arrayListOf<InstructionItem>(
            InstructionItem(R.drawable.ic_power_button,R.string.txt_instruc1),
            InstructionItem(R.drawable.ic_clapping,R.string.txt_instruc2),
            InstructionItem(R.drawable.ic_phone,R.string.txt_instruc3),
            InstructionItem(R.drawable.ic_setting,R.string.txt_instruc4),
        )
        // Filling the adapter before attaching it at the next line means the first layout pass
        // already has four rows.
        adapter.setData(list)
        binding.rcInstruction.adapter = adapter
        binding.imgBack.setOnClickListener {
            finish()
        }

        if (AdConfig.getInstance(this).isAdsEnabled()) {
            // Only an exact true loads the banner; any other result hides the banner container.
            if (ActivityTracker.getFlag(this) == true) {
                val bannerConfig = BannerConfig()
                bannerConfig.adUnitId = getString(R.string.banner_all)
                bannerConfig.adSize = AdSize.Adaptive
                // The loader gets both the banner container and the shimmer placeholder, plus a
                // config whose unit id comes from a string resource.
                AdLoader.getInstance().loadBanner(
                    this@InstructActivity,
                    findViewById<ViewGroup>(R.id.banner),
                    findViewById<ViewGroup>(R.id.shimmer),
                    bannerConfig
                )
            } else {
                binding.banner.visibility = View.GONE
            }
        }


    }

    companion object {
        const val START_INDEX = 0
    }

}
