/*
 * Base for dialogs built on view binding. onCreate applies a transparent dialog style.
 * onCreateView inflates and stores the binding, then calls onViewBound. onViewCreated sets the
 * window to 85% of the screen width with wrapped height and makes the dialog non-cancelable.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

abstract class BaseDialogFragment<B : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    /**
     * The lateinit property generates its own getBinding getter, so this function needs a
     * different JVM name.
     */
    @JvmName("requireBinding")
    protected fun getBinding(): B = binding

    protected open fun onViewBound() { /*optional*/ }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme_transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        onViewBound()
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val width = scaleDialogWidth()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps no longer close the dialog, so subclasses have to dismiss
        // it themselves.
        isCancelable = false
    }

    private fun scaleDialogWidth(factor: Float = 0.85F): Int {
        // Uses the system display metrics, so a screen 1080 px wide gives (1080 * 0.85).toInt() =
        // 918.
        return (Resources.getSystem()
            .displayMetrics.screenRectSize.width() * (factor / 1)).toInt()
    }

    private val DisplayMetrics.screenRectSize: Rect
        get() = Rect(0, 0, widthPixels, heightPixels)

}
