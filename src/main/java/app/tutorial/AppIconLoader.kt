package app.tutorial

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalsavel.byclapping.finder.application.MainApplication

class AppIconLoader(
    private val imageView: ImageView,
    private val iconRes: Int
) : Runnable {
    /**
     * Loads iconRes as a bitmap into the view, sized to the view's current pixel
     * dimensions.
     */
    override fun run() {
        val applicationContext = MainApplication.getAppContext().applicationContext
        // Skip loading when the context is an activity that is going away
        val canLoad = if (applicationContext is Activity) {
            !(applicationContext.isDestroyed || applicationContext.isFinishing)
        } else {
            true
        }
        if (canLoad) {
            // Glide is bound to the application context, so the load is not tied to a screen's
            // lifecycle.
            Glide.with(MainApplication.getAppContext().applicationContext)
                .asBitmap()
                .override(imageView.width, imageView.height)
                .load(iconRes)
                .into(imageView)
        }
    }
}
