/*
 * Gives typed access to every view of fragment_home: header icons, the active button with its
 * background and label, the sound list, sensitivity and volume sliders, four duration labels,
 * flash and vibration switches with their rows, and the native and banner ad frames. inflate
 * creates the layout and passes its root to bind, which resolves all twenty-one child ids once, so
 * screens keep the instance instead of repeating lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalsavel.byclapping.finder.R

/**
 * Binding of fragment_home: the clap screen shown by HomeFragment and by ClapActivity.
 */
class FragmentHomeBinding(
    private val rootView: LinearLayout,
    val imgBack: ImageView,
    val imgTutorial: ImageView,
    val imgQuestion: ImageView,
    val imgSetting: ImageView,
    val btnActive: FrameLayout,
    val imgBackgroundActive: ImageView,
    val txtActive: TextView,
    val imgMusic: ImageView,
    val rcSound: RecyclerView,
    val seekbarSen: SeekBar,
    val seekbarVolume: SeekBar,
    val txt15s: TextView,
    val txt30s: TextView,
    val txt1m: TextView,
    val txt2m: TextView,
    val viewSWFlash: LinearLayout,
    val swFlash: Switch,
    val viewSWVibra: LinearLayout,
    val swVibra: Switch,
    val frmNative: FrameLayout,
    val banner: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Defaults to no parent and no attachment, so the layout root itself is returned, cast to
         * LinearLayout and bound.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentHomeBinding =
            bind(inflater.inflate(R.layout.fragment_home, parent, attachToParent))

        /**
         * Arguments are positional in constructor order. Runs of same-typed views, such as the
         * four header ImageViews, the four duration TextViews and the two SeekBars, would still
         * compile if reordered and would bind the wrong widget.
         */
        @JvmStatic
        fun bind(view: View): FragmentHomeBinding =
            FragmentHomeBinding(
                view as LinearLayout,
                view.findViewById(R.id.imgBack),
                view.findViewById(R.id.imgTutorial),
                view.findViewById(R.id.imgQuestion),
                view.findViewById(R.id.imgSetting),
                view.findViewById(R.id.btnActive),
                view.findViewById(R.id.imgBackgroundActive),
                view.findViewById(R.id.txtActive),
                view.findViewById(R.id.imgMusic),
                view.findViewById(R.id.rcSound),
                view.findViewById(R.id.seekbarSen),
                view.findViewById(R.id.seekbarVolume),
                view.findViewById(R.id.txt15s),
                view.findViewById(R.id.txt30s),
                view.findViewById(R.id.txt1m),
                view.findViewById(R.id.txt2m),
                view.findViewById(R.id.viewSWFlash),
                view.findViewById(R.id.swFlash),
                view.findViewById(R.id.viewSWVibra),
                view.findViewById(R.id.swVibra),
                view.findViewById(R.id.frmNative),
                view.findViewById(R.id.banner),
            )
    }
}
