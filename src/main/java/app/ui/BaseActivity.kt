/*
 * Base for screens built on view binding. attachBaseContext applies the saved language before any
 * resources load. onCreate inflates and shows the binding, lets subclasses build their views in
 * setupViews, then locks portrait and hides navigation. A multi-permission launcher sorts the
 * results and calls one of two hooks. A lazily made coroutine scope is cancelled in onDestroy.
 */
package app.ui

import a6.LocaleContextWrapper
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.application.AppOpenManager2
import com.zalsavel.byclapping.finder.view.splash.SplashActivity
import model.Language
import z5.LoadingDialog
import java.util.Locale

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    /**
     * onDestroy reads value, so a scope is created and cancelled even when nothing used it.
     */
    private val scopeHolder = lazy(ScopeHolderFactory)

    var loadingDialog: LoadingDialog? = null

    @Suppress("UNUSED")
    protected val placeholder: Any? by lazy { null }

    // Inflated on first access, which happens in onCreate.
    val binding: B by lazy { inflateBinding(layoutInflater) }

    /**
     * registerForActivityResult has to run before the activity starts, so the launcher is set up
     * while the object is constructed.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val grantedList: ArrayList<String> = arrayListOf()
            val notGrantedList: ArrayList<String> = arrayListOf()

            for (permission in permissions) {
                if (permission.value) {
                    grantedList.add(permission.key)
                } else {
                    notGrantedList.add(permission.key)
                }
            }

            // Any denial routes to onPermissionsDenied, whether some or all were denied, so
            // {CAMERA=true, RECORD_AUDIO=false} counts as denied; an empty result map counts as
            // granted.
            if (notGrantedList.isEmpty()) {
                onPermissionsGranted(permissions)
            } else {
                if (grantedList.isEmpty()) {
                    onPermissionsDenied(permissions)
                } else {
                    // Some are granted, some are denied.
                    onPermissionsDenied(permissions)
                }
            }
        }

    override fun attachBaseContext(newBase: Context?) {
        val savedLanguageCode = Language.current.code
        val config = newBase?.resources?.configuration
        var locale: Locale? = null

        locale = config?.locales?.get(0)
        // An empty saved code keeps the system locale; otherwise a saved "fr" on an "en" device
        // switches both the default Locale and the configuration to French.
        if (savedLanguageCode != "" && locale?.language != savedLanguageCode) {
            val newLocale = Locale(savedLanguageCode)
            Locale.setDefault(newLocale)
            config?.setLocale(newLocale)
        }
        // When newBase or its configuration is null, the wrapper receives a null context.
        var context: Context? = if (config != null && newBase != null) {
            newBase.createConfigurationContext(config)
        } else {
            null
        }
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    protected abstract fun inflateBinding(layoutInflater: LayoutInflater): B

    open fun onPermissionsGranted(permissions: Map<String, Boolean>) {}

    open fun onPermissionsDenied(permissions: Map<String, Boolean>) {}

    open fun fullScreenImmersive(view: View) {
        // Replaces all other system UI flags with the default pair, and subclasses can override it
        // to change the immersive style.
        view.systemUiVisibility = DEFAULT_FLAGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is first read here, so inflateBinding runs during onCreate and setupViews
        // receives a ready view tree.
        setContentView(getBinding().root)
        setupViews(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = DEFAULT_FLAGS
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeHolder.value.cancelJob()
    }

    override fun onResume() {
        super.onResume()
        // Each resumed screen except SplashActivity passes its own class to
        // removeExcludedActivity.
        if (this !is SplashActivity) {
            AppOpenManager2.InstanceHolder.instance.removeExcludedActivity(javaClass)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are set again through the overridable fullScreenImmersive each time the window
        // regains focus.
        if (hasFocus) {
            window?.decorView?.also { fullScreenImmersive(it) }
        }
    }

    protected open fun setupViews(savedInstanceState: Bundle?) {}

    /**
     * The binding property already generates a getBinding getter, so this function needs a
     * different JVM name to avoid a clash.
     */
    @JvmName("requireBinding")
    protected fun getBinding(): B {
        return binding
    }

    companion object {

        private const val DEFAULT_FLAGS =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    object ScopeHolderFactory : () -> ScopeHolder {
        override fun invoke(): ScopeHolder = ScopeHolder()
    }
}
