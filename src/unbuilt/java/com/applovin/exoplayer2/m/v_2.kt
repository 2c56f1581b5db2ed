/*
 * A Runnable that picks a job by b. Case 0 forwards an exception to n_2.a_2.a, case 1 reports a
 * native ad impression, and any other value forwards a string to BiddingBaseManager.b.
 */
package com.applovin.exoplayer2.m

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

// Runs one of several captured actions, selected by [b].
class v_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (b) {
            0 -> n_2.a_2.a(
                c as n_2.a_2,
                d as Exception
            )
            1 -> {
                val ad = c as LevelPlayNativeAd
                // The ad info may be null and is passed on as is.
                val info = d as AdInfo?
                val listener: LevelPlayNativeAdListener? = ad.c
                // With no listener set on the ad, the impression is dropped.
                listener?.onAdImpression(ad, info)
            }
            else -> {
                BiddingBaseManager.b(
                    c as BiddingBaseManager,
                    d as String
                )
            }
        }
    }
}
