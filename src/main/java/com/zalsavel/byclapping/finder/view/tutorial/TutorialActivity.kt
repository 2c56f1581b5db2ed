/*
 * Shows a three-page swipeable intro with margin and depth page transitions and a native ad frame,
 * built in setupViews from fixed drawables and strings. setupViews also fills three native ad unit
 * ids, publishes the ad frame through AdContainerHolder, and hands this activity to a page-change
 * listener and a get-started click action. loadNativeAd takes this activity and an index into
 * those ids. It empties the ad frame when permission or consent is lacking and otherwise requests
 * at most one native ad per activity instance. Back exits the whole app.
 */
package com.zalsavel.byclapping.finder.view.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseActivity
import app.tutorial.DepthPageTransformer
import app.tutorial.NativeAdCallback
import app.tutorial.TutorialNextAction
import app.tutorial.TutorialPageChangeListener
import pager.IntroPagerAdapter
import ads.AdLoader
import ads.ConsentManager
import common.AppChecks
import common.ClickBinder
import holder.AdContainerHolder
import databinding.TutorialBinding
import model.IntroItem
import com.zalsavel.byclapping.finder.R
import kotlin.system.exitProcess

class TutorialActivity : BaseActivity<TutorialBinding>() {

    var adapter: IntroPagerAdapter? = null
    var currentPage = 0
    /**
     * Set before the first request and never cleared here, so later loadNativeAd calls skip the
     * request even if that first one failed or threw.
     */
    var isAdRequested = false
    /**
     * Filled in setupViews with three ids, so loadNativeAd indices from 0 to 2 are valid.
     */
    val nativeAdIds = arrayListOf<String>()
    var loadCount = 0

    /**
     * Twelve children are checked in order, with missingId tracking the last one so the exception
     * names the first absent view. Only the root, frAds, tvGetStart, view_1 to view_3 and the
     * pager reach TutorialBinding; the others are only checked for presence.
     */
    override fun inflateBinding(inflater: LayoutInflater): TutorialBinding {
        val view = inflater.inflate(R.layout.activity_tutorial_demo, null, false)
        var missingId = R.id.fr_ads
        val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        if (frAds != null) {
            missingId = R.id.ll_bottom
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom) != null) {
                missingId = R.id.ll_circle
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_circle) != null) {
                    missingId = R.id.ll_top
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top) != null) {
                        missingId = R.id.rl_bottom
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rl_bottom) != null) {
                            missingId = R.id.rl_native
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_native) != null) {
                                missingId = R.id.tv_empty
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty) != null) {
                                    missingId = R.id.tv_get_start
                                    val tvGetStart = ViewBindings.findChildViewById<TextView>(view, R.id.tv_get_start)
                                    if (tvGetStart != null) {
                                        missingId = R.id.view_1
                                        val view1 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_1)
                                        if (view1 != null) {
                                            missingId = R.id.view_2
                                            val view2 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_2)
                                            if (view2 != null) {
                                                missingId = R.id.view_3
                                                val view3 = ViewBindings.findChildViewById<ImageView>(view, R.id.view_3)
                                                if (view3 != null) {
                                                    missingId = R.id.view_pager2
                                                    val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager2)
                                                    if (viewPager2 != null) {
                                                        return TutorialBinding(
                                                            view as RelativeLayout, frAds, tvGetStart, view1,
                                                            view2, view3, viewPager2
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews(bundle: Bundle?) {
        nativeAdIds.apply {
            add(getString(R.string.native_intro))
            add(getString(R.string.native_intro_1))
            add(getString(R.string.native_intro_2))
        }

        val intros = arrayListOf(
            IntroItem(
                R.drawable.img_intro1, getString(R.string.txt_clap),
                getString(R.string.txt_detail_cal)
            ),

            IntroItem(
                R.drawable.img_intro2, getString(R.string.txt_Flashlight),
                getString(R.string.txt_detail_Flashlight)
            ),
            IntroItem(
                R.drawable.img_intro3, getString(R.string.txt_what),
                getString(R.string.txt_detail_what)
            )
        )
        adapter = IntroPagerAdapter(this, intros)


        with(binding) {
            viewPager2.adapter = adapter
            // Turning clipping off lets pages moved or scaled by the transformers stay visible
            // outside the current page's padding and bounds.
            viewPager2.clipToPadding = false
            viewPager2.clipChildren = false
            // A limit of 3 covers all three pages, so each page stays created while swiping; child
            // 0 is the pager's internal RecyclerView, which gets the over-scroll effect.
            viewPager2.offscreenPageLimit = 3
            viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS

            // Transformers run in the order added: first a 40 px gap between pages, then
            // DepthPageTransformer on each page.
            val composite = CompositePageTransformer()
            composite.addTransformer(MarginPageTransformer(40))
            composite.addTransformer(DepthPageTransformer())
            // The ad frame is stored in a static holder so code that is not given the binding can
            // reach it.
            AdContainerHolder.container = frAds
            loadCount++
            viewPager2.setPageTransformer(composite)
            // registers the page change callback
            viewPager2.registerOnPageChangeCallback(TutorialPageChangeListener(this@TutorialActivity))
            ClickBinder.bind(tvGetStart, TutorialNextAction(this@TutorialActivity))

        }
    }

    companion object {

        fun loadNativeAd(activity: TutorialActivity, index: Int) {
            with(activity) {
                when {
                    // A checkPermission result of false or null both fail this test; the branch is
                    // checked on every call, even after an ad was requested, and empties the
                    // frame.
                    AppChecks.checkPermission(activity) != true || ConsentManager.getInstance(activity).canRequestAds().not() -> {
                        binding.frAds.removeAllViews()
                    }

                    !isAdRequested -> {
                        // The flag is set before showNativeAd, so the request stays marked even if
                        // the call throws; an index outside 0 to 2 throws inside the try and is
                        // only printed.
                        isAdRequested = true
                        try {
                            AdLoader.getInstance().showNativeAd(this, nativeAdIds[index],
                                NativeAdCallback(activity)
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * finishAffinity closes every activity in this task and exitProcess(0) then ends the process,
     * so back leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
        exitProcess(0)
    }
}
