/*
 * A single-choice list of three levels. The adapter holds the chosen position and the enabled
 * flag, and rebinds rows when either changes. The starting choice is read once from the shared
 * preferences; a new choice is not saved here, only passed to onSelect.
 */
package l6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.byclapping.finder.R
import prefs.AppPreferences

/**
 * The levels of the flash ([isFlashLight]) or of the vibration, one of them chosen. The saved
 * choice (FLASH_LIGHT_POSITION or VIBRATION_POSITION) is marked at first; a tap marks another and
 * passes its position to [onSelect]. While the feature is switched off ([enabled] false, then
 * [onToggle]) the list is dimmed and taps are ignored.
 */
class SoundLevelAdapter(
    isFlashLight: Boolean,
    private var enabled: Boolean,
    private val context: Context,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<SoundLevelAdapter.LevelHolder>() {

    /**
     * Both modes have three entries, so positions 0 to 2 are default followed by the two
     * mode-specific levels.
     */
    private val levels: List<Int> = if (isFlashLight) {
        listOf(R.string.level_default, R.string.flash_level_fast, R.string.flash_level_sos)
    } else {
        listOf(R.string.level_default, R.string.vibration_level_strong, R.string.vibration_level_heartbeat)
    }

    /**
     * A saved value outside 0..2 leaves no row checked until a tap picks a valid one.
     */
    private var selectedPosition: Int = AppPreferences.sharedPreferences
        .getInt(if (isFlashLight) "FLASH_LIGHT_POSITION" else "VIBRATION_POSITION", 0)

    class LevelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtLevel: TextView = view.findViewById(R.id.txtLevel)
        val rbLevel: RadioButton = view.findViewById(R.id.rbLevel)
    }

    /**
     * Follows the on/off switch: the levels can be chosen only while it is on.
     */
    fun onToggle(isChecked: Boolean) {
        enabled = isChecked
        // Every row must be rebound so its alpha updates; taps check enabled when they happen.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder =
        LevelHolder(LayoutInflater.from(context).inflate(R.layout.item_sound_level, parent, false))

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        holder.txtLevel.text = context.getString(levels[position])
        holder.rbLevel.isChecked = position == selectedPosition
        holder.itemView.alpha = if (enabled) 1f else 0.5f
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // Tapping the row that is already chosen does nothing, so onSelect fires only on a
            // real change.
            if (!enabled || pos == RecyclerView.NO_POSITION || pos == selectedPosition) return@setOnClickListener
            val old = selectedPosition
            selectedPosition = pos
            // Both the old and new rows are redrawn so that exactly one radio stays checked; for
            // example, moving from 0 to 2 refreshes rows 0 and 2.
            notifyItemChanged(old)
            notifyItemChanged(pos)
            onSelect(pos)
        }
    }
}
