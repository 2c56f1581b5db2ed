/*
 * Shows every Language in a vertical list in which a tap only marks a row selected. Applying the
 * choice is left to ApplyLanguageAction, which is attached to the header's right image and reads
 * this activity's adapter. The IS_FROM_SETTINGS extra chooses which path that action takes. The ad
 * frame is also handed to AdContainerHolder before a native ad is requested.
 */
package com.zalsavel.byclapping.finder.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.LanguageAdapter
import ads.AdConfig
import ads.AdLoader
import app.ui.BaseActivity
import com.zalsavel.byclapping.finder.R
import databinding.LanguageBinding
import holder.AdContainerHolder
import model.Language
import rating.NativeLanguageAdListener

class LanguageActivity : BaseActivity<LanguageBinding>() {
    /**
     * This is assigned in setupViews before the apply listener is attached, so ApplyLanguageAction
     * can read it.
     */
    lateinit var adapter: LanguageAdapter

    override fun inflateBinding(inflater: LayoutInflater) =
        LanguageBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        // This is false when there is no intent, no extras, or no IS_FROM_SETTINGS key.
        val isFromSettings =
            if (intent != null) intent.extras?.getBoolean("IS_FROM_SETTINGS") == true else false
        binding.headerLanguage.textViewTitle = getString(R.string.language)
        binding.toolbar.elevation = 0f
        binding.headerLanguage.binding.txtTitle.textSize = 24f
        binding.recLanguages.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val languageList = ArrayList<Language>()
        // The current language goes last, every other one is put in front.
        Language.values().toList().forEach {
            // With values A, B, C and current B, the list grows [A], then [A, B], then [C, A, B],
            // so the others end up in reverse order.
            if (it.id == Language.current.id)
                languageList.add(it)
            else
                languageList.add(0, it)
        }
        // A tap reveals the apply image, records the id and redraws every row so only the new
        // choice shows as selected.
        adapter = LanguageAdapter(this, languageList) { language: Language, _: Int ->
            binding.headerLanguage.imageRightVisibility = true
            adapter.selectedId = language.id
            adapter.notifyDataSetChanged()
        }

        // Preselecting the current language means applying without a tap keeps it.
        adapter.selectedId = Language.current.id
        adapter.notifyDataSetChanged()
        binding.recLanguages.adapter = adapter
        binding.headerLanguage.setImageLeftOnClickListener {
            finish()
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
        // The ad frame is registered before loadAds starts the native ad request.
        AdContainerHolder.container = binding.frAds
        binding.headerLanguage.setImageRightOnClickListener(ApplyLanguageAction(isFromSettings,this))
        loadAds()
    }

    private fun loadAds() {
        if (AdConfig.getInstance(this).isAdsEnabled) {
            try {
                AdLoader.getInstance().loadNativeLanguageAd(
                    this,
                    getString(R.string.native_language),
                    NativeLanguageAdListener(this)
                )
            } catch (e: Exception) {
                // If starting the request throws, the ad frame is emptied so no partial ad stays
                // on screen.
                e.printStackTrace()
                binding.frAds.removeAllViews()
            }
        }
    }
}
