/*
 * Base for fragments built on view binding, keeping the binding in a nullable field that
 * onCreateView fills once and onDestroy clears. Its permission launcher calls onPermissionsGranted
 * when everything is granted. Otherwise it calls onPermissionsDenied with a flag that tells
 * whether any denied permission can no longer show a rationale. A lazily made coroutine scope is
 * cancelled in onDestroy.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding> : Fragment {
    private val scopeHolder = lazy(FragmentScopeHolderFactory)

    private var _binding: B? = null

    /**
     * Throws IllegalStateException before onCreateView has run or after onDestroy.
     */
    val binding: B
        get() = getBinding()

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val granted = permissions.all {
                it.value
            }
            if (granted) {
                onPermissionsGranted()
            } else {
                //Check permanently denied permission
                val permissionsDeniedPermanently: ArrayList<String> = arrayListOf()
                permissions.forEach { permission ->
                    if (!requireActivity().shouldShowRequestPermissionRationale(permission.key) && !permission.value) {
                        permissionsDeniedPermanently.add(permission.key)
                    }
                }
                val permanentlyDenied = permissionsDeniedPermanently.isNotEmpty()
                onPermissionsDenied(permanentlyDenied)
            }
        }

    @Suppress("EmptyDefaultConstructor")
    constructor() : super()

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun onPermissionsGranted() {
        //no op
    }

    open fun onPermissionsDenied(permanentlyDenied: Boolean) {
        //no op
    }

    @JvmName("requireBinding")
    protected fun getBinding(): B = _binding ?: throw IllegalStateException("Could not find binding")

    protected open fun onViewBound() { /*optional*/
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // _binding is cleared in onDestroy, not in onDestroyView, so a view recreated for the same
        // instance reuses the old binding and onViewBound does not run again.
        if (_binding == null) {
            _binding = inflateBinding(inflater, container)
            onViewBound()
        }
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeHolder.value.cancelJob()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    object FragmentScopeHolderFactory : () -> ScopeHolder {
        override fun invoke(): ScopeHolder = ScopeHolder()
    }
}
