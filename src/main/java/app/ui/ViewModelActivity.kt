package app.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.application.base.BaseViewModel
import com.zalsavel.byclapping.finder.view.main_activity.HomeViewModel
import z5.LoadingDialog

abstract class ViewModelActivity<B : ViewBinding, VM : BaseViewModel> : BaseActivity<B>() {

    /**
     * Returns HomeViewModel whatever VM is.
     */
    abstract fun getViewModel(): HomeViewModel

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // True shows a single loading dialog. False dismisses it and drops the reference, so the
        // next true creates a new one.
        getViewModel().stateFlag.observe(this, FunctionObserver {
            if (it) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog()
                }
                // Guards against showing a dialog that is already added. showNow adds it at once,
                // so a second true right after finds it added.
                val alreadyAdded: Boolean = loadingDialog?.isAdded == true
                if (alreadyAdded.not()) loadingDialog?.showNow(supportFragmentManager, "")
            } else {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        })
    }
}
