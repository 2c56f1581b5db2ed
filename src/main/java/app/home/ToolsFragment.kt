/*
 * Second home page with buttons that open the flashlight tools screen and the screen-light screen,
 * plus a native ad area. The fragment joins the event bus once its view is bound and leaves it
 * when the view is destroyed. A NativeAdEvent starts a native ad load whose result
 * FragmentAdLoader puts into frAds. It arrives on the main thread and is sticky, so an event
 * posted before registration still arrives. On each resume, frAds is published through
 * AdContainerHolder.
 */
package app.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.view.main_activity.BlinkBGActivity
import com.zalsavel.byclapping.finder.view.main_activity.ToolsFlashlyActivity
import holder.AdContainerHolder
import event.EventBusHelper
import app.core.NativeAdEvent
import app.databinding.FragmentToolBinding
import app.ui.BaseFragment
import app.utils.setOnCheckedThrottledClickListener
import ads.AdLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolsFragment : BaseFragment<FragmentToolBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentToolBinding =
        FragmentToolBinding.inflate(inflater)

    override fun onViewBound() {
        binding.btnTools.setOnCheckedThrottledClickListener {
            activity?.startActivity(Intent(requireContext(), ToolsFlashlyActivity::class.java))
        }
        binding.btnScreenLight.setOnCheckedThrottledClickListener {
            activity?.startActivity(Intent(requireContext(), BlinkBGActivity::class.java))
        }
        // The isRegistered check keeps the fragment from registering twice when its view is bound
        // again.
        if (!EventBus.getDefault().isRegistered(this)) EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NativeAdEvent) {
        // Any exception from starting the load is caught and printed, so it does not escape the
        // event subscriber.
        try {
            AdLoader.getInstance().loadNativeAd(activity, getString(R.string.native_tool), FragmentAdLoader(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        AdContainerHolder.container = binding.frAds
    }
}
