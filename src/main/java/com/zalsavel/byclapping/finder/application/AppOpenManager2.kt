/*
 * Keeps one shared instance that follows the app's activities and, when the app comes to the
 * foreground, shows a loading dialog and requests an app-open ad. As activity lifecycle callbacks
 * it records the started or resumed activity in currentActivity; as a lifecycle observer its
 * ON_START handler checks the network, skips the splash screen, the ad activity and any excluded
 * class, then starts the load with an AppOpenLoadCallback. isLoadingAd and isShowingAd stop a
 * second load from starting, and FullScreenCallback clears isShowingAd and closes the dialog when
 * the ad ends or fails. appContext and resumeAdId are lateinit and must be set before the first
 * ON_START that has a current activity.
 */
package com.zalsavel.byclapping.finder.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zalsavel.byclapping.finder.view.splash.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import dialog.LoadingDialog

class AppOpenManager2: Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The object is created on first access, which JVM class initialization makes happen once even
     * across threads; it holds the instance, and any activity it refers to, for the life of the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    object InstanceHolder{
        val instance  = AppOpenManager2()
    }
    lateinit var appContext: Context
    var loadingDialog: LoadingDialog? = null
    /**
     * Classes on which onStartApp does nothing; matched by class name, and duplicates are allowed.
     */
    val excludedActivities: ArrayList<Class<*>> = ArrayList()
    val fullScreenCallback: FullScreenCallback = FullScreenCallback()
    var currentActivity: Activity? = null
    var isShowingAd: Boolean = false
    lateinit var resumeAdId : String
    var isLoadingAd: Boolean = false

    fun removeExcludedActivity(cls: Class<*>) {
        // Every entry of cls goes, however many times it was added.
        excludedActivities.removeAll { it == cls }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // currentActivity is the last activity started or resumed; onStartApp uses it for the
        // exclusion checks and as the activity for the dialog and the load callback.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on the destroy of any activity, whichever it is; until another starts,
        // onStartApp does nothing.
        this.currentActivity = null
    }

    /**
     * Runs on ON_START of whatever lifecycle this observer is added to; the let block skips
     * everything while no activity is current.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartApp() {
        Log.d("AppOpenManager2", "onStartApp.ON_START")
        currentActivity?.let{
            val  connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? = activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)
            }
            // Online only when an active network exists and its capabilities list Wi-Fi, cellular,
            // Bluetooth or Ethernet transport; otherwise the call ends with no dialog and no load.
            val isNetworkAvailable: Boolean = activeNetwork != null && networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_BLUETOOTH) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET))
            if(isNetworkAvailable) {
                // The splash screen and the ad's own activity never get the dialog or a load.
                if (!setOf(*arrayOf(AdActivity::class.java.name, SplashActivity::class.java.name)).contains(currentActivity!!.javaClass.name)) {
                    for (c in excludedActivities) {
                        if (c.getName() == currentActivity!!.javaClass.name) {
                            // A non-local return: let is inline, so this leaves onStartApp itself.
                            return
                        }
                    }
                    Log.d("AppOpenManager2", "onStartApp: show loading and load ads")
                    // The earlier dialog is closed before the reference is replaced, so only the
                    // latest dialog is tracked; any exception from dismiss is printed and ignored.
                    if (loadingDialog != null) {
                        try {
                            loadingDialog?.dismiss();
                        } catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    loadingDialog = LoadingDialog(currentActivity!!);
                    loadingDialog?.show();
                    // The dialog is already shown here, so a start during a load or display still
                    // shows a new dialog but starts no second load.
                    if (isLoadingAd || isShowingAd) return
                    this.isLoadingAd = true
                    AppOpenAd.load(
                        appContext,
                        resumeAdId,
                        AdRequest.Builder().build(),
                        1,
                        AppOpenLoadCallback(this, currentActivity!!)
                    )
                }
            }
        }
    }



    companion object {
        /**
         * Lets Java call AppOpenManager2.getInstance() as a static method; it returns the single
         * holder instance.
         */
        @JvmStatic
        fun getInstance(): AppOpenManager2 = InstanceHolder.instance
    }

    /**
     * Being inner, it writes the enclosing manager's isShowingAd and loadingDialog. Dismissal and
     * failure to show take the same path: clear the flag, then close the dialog, printing any
     * exception.
     */
    inner class FullScreenCallback : FullScreenContentCallback(){
        override fun onAdDismissedFullScreenContent() {
            Log.d("AppOpenManager2", "Ad dismissed fullscreen content.")
            isShowingAd = false
            if (loadingDialog != null) {
                try {
                    loadingDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("AppOpenManager2", adError.message)
            isShowingAd = false
            if (loadingDialog != null) {
                try {
                    loadingDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("AppOpenManager2", "Ad showed fullscreen content.")
        }

    }
}
