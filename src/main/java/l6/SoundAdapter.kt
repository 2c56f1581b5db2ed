/*
 * Binds the catalogue from SoundRepository into check rows. The adapter holds the selected
 * positions itself, and each row's checkbox reflects them on bind. A tap toggles that row's
 * membership, redraws only that row, then fires both callbacks.
 */
package l6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.byclapping.finder.R
import repository.Sound
import repository.SoundRepository

/**
 * Lists the app's sounds for picking several of them. A tap on a row selects or unselects it;
 * [onSelectionChanged] then receives the positions now selected, in the order they were picked,
 * and [onItemClick] the tapped sound and its position. [showIcon] shows each sound's picture.
 */
class SoundAdapter(
    private val context: Context,
    private val showIcon: Boolean,
    private val onSelectionChanged: (List<Int>) -> Unit,
    private val onItemClick: (Sound, Int) -> Unit
) : RecyclerView.Adapter<SoundAdapter.SoundHolder>() {

    /**
     * Positions index this list in SoundRepository's order, so a position passed out names the
     * same sound elsewhere.
     */
    private val sounds: List<Sound> = SoundRepository.getSounds()

    /**
     * Selected positions in the order they were picked, never duplicated, because a tap either
     * removes a present position or appends a missing one.
     */
    private val selected = ArrayList<Int>()

    class SoundHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgSound: ImageView = view.findViewById(R.id.imgSound)
        val txtName: TextView = view.findViewById(R.id.txtName)
        val cbSelect: CheckBox = view.findViewById(R.id.cbSelect)
    }

    override fun getItemCount(): Int = sounds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundHolder =
        SoundHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite_sound, parent, false))

    override fun onBindViewHolder(holder: SoundHolder, position: Int) {
        val sound = sounds[position]
        holder.imgSound.visibility = if (showIcon) View.VISIBLE else View.GONE
        holder.imgSound.setImageResource(sound.soundImage)
        holder.txtName.text = context.getString(sound.soundName)
        holder.cbSelect.isChecked = position in selected
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so a moved row
            // reports its current place. NO_POSITION means the row is being removed.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // With an Int argument Kotlin calls remove(element), not removeAt. For example,
            // selected [3, 1] and a tap on 1 leaves [3]; a further tap on 5 gives [3, 5].
            if (!selected.remove(pos)) selected.add(pos)
            notifyItemChanged(pos)
            // A copy, so the receiver's list does not change under it on the next tap.
            onSelectionChanged(ArrayList(selected))
            onItemClick(sounds[pos], pos)
        }
    }
}
