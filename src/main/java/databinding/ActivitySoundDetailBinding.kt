/*
 * Gives typed access to the activity_sound_detail views: play/pause, back, sound and tick icons, a
 * volume slider, name and title texts and four plain wave views under a LinearLayout root. inflate
 * creates the layout and bind resolves each of the twelve child ids once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

/**
 * The four wave properties are typed as plain View, so callers get no widget-specific methods on
 * them without a cast.
 */
class ActivitySoundDetailBinding(
    private val rootView: LinearLayout,
    val frAds: FrameLayout,
    val icPlayPause: ImageView,
    val imgBack: ImageView,
    val imgSound: ImageView,
    val imgTick: ImageView,
    val seekbarVolume: SeekBar,
    val soundName: TextView,
    val title: TextView,
    val viewWave1: View,
    val viewWave2: View,
    val viewWave3: View,
    val viewWave4: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySoundDetailBinding =
            bind(inflater.inflate(R.layout.activity_sound_detail, parent, attachToParent))

        /**
         * Arguments follow constructor order by position. Four ImageViews and four Views sit next
         * to each other, so a mismatch compiles and binds the wrong view.
         */
        @JvmStatic
        fun bind(view: View): ActivitySoundDetailBinding =
            ActivitySoundDetailBinding(
                view as LinearLayout,
                view.findViewById(R.id.frAds),
                view.findViewById(R.id.icPlayPause),
                view.findViewById(R.id.imgBack),
                view.findViewById(R.id.imgSound),
                view.findViewById(R.id.imgTick),
                view.findViewById(R.id.seekbarVolume),
                view.findViewById(R.id.soundName),
                view.findViewById(R.id.title),
                view.findViewById(R.id.viewWave1),
                view.findViewById(R.id.viewWave2),
                view.findViewById(R.id.viewWave3),
                view.findViewById(R.id.viewWave4)
            )
    }
}
