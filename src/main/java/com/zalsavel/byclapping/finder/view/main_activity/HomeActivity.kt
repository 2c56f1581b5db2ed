/*
 * Hosts the home pages in a pager whose pages change only through the tab bar. The selected index
 * goes into HomeViewModel.tabBarItemIndex, and TabObserver reacts to it. Back presses go to the
 * current page's fragment when it implements Action. Consent is requested once the views are set
 * up.
 */
package com.zalsavel.byclapping.finder.view.main_activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import ads.Consent
import databinding.ActivityHomeBinding
import app.home.Action
import app.ui.ViewModelActivity
import app.home.HomePagerAdapter
import home.TabObserver
import home.TabSelectionHandler

class HomeActivity : ViewModelActivity<ActivityHomeBinding, HomeViewModel>() {
    companion object{
        const val defaultIndex=0
    }
    // The delegate's getter is renamed, or it would clash with getViewModel() on the JVM.
    @get:JvmName("homeViewModel")
    private val viewModel: HomeViewModel by viewModels()
    override fun getViewModel(): HomeViewModel {
        return viewModel
    }

    override fun onBackPressed() {
        // ViewPager2's fragment adapter tags each page's fragment as "f" plus its position. super
        // is never called, so back closes nothing unless the fragment's Action does.
        val currentFragment = supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
        if (currentFragment is Action) {
            currentFragment.run()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(2)
        // Swiping is turned off, so the page changes only through the tab index.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = HomePagerAdapter(this)
        // The tab bar writes to the LiveData and does not move the pager itself. The observer
        // below reacts to the new value.
        binding.tabBarView.setOnTabChangeListener { tabIndex ->
            viewModel.tabBarItemIndex.value = tabIndex
        }
        viewModel.tabBarItemIndex.observe(this,
            TabObserver(TabSelectionHandler(this))
        )
        loadConsent()
    }

    private fun loadConsent(){
        // 1. Lấy instance của Consent class
        val consent = Consent.get(context = this)

        // 2. Kiểm tra bắt buộc
        val isGDPRApplies = consent.prefs.getInt("IABTCF_gdprApplies", 0) == 1
        // All three checks must pass. Otherwise the consent form is reset before the new request.
        val canShowPersonalizedAds = isGDPRApplies && consent.isConsentRequired() && consent.canShowPersonalizedAds()

        if (!canShowPersonalizedAds) {
            consent.consentForm?.reset() // Reset form
        }

        // 3. Yêu cầu Consent
        consent.requestConsent(this, Consent.Callback { requestResult -> })

    }
}
