/*
 * Shows a list of sounds, each row an icon and a name, where at most one row at a time is marked
 * selected. The items are filled once from SoundList when the adapter is created. bindItem
 * attaches a SoundClickListener to each row, which moves the selection and passes the tapped item
 * and its position to onEvent.
 */
package app.sound

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import app.binding.SoundBinding
import app.model.SoundItem
import app.tutorial.AppIconLoader
import app.ui.BaseRecyclerAdapter
import app.ui.BindingViewHolder
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview

class SoundAdapter(
    private val context: Context,
    val onEvent: (SoundItem, Int) -> kotlin.Unit
) : BaseRecyclerAdapter<SoundItem, SoundBinding>() {

    /**
     * Position of the selected row, or -1 while none is selected. SoundClickListener writes it and
     * bindItem reads it.
     */
    var selectedPosition = -1

    init {
        items.clear()
        items.addAll(SoundList.buildSoundList())
        notifyDataSetChanged()
    }

    override fun bindItem(holder: BindingViewHolder<SoundBinding>, position: Int) {
        items[position]?.let {
            // The icon loader is posted to the view as a Runnable, so it runs later on the UI
            // thread instead of inside the bind call.
            holder.binding.imgSound.post(
                AppIconLoader(
                    holder.binding.imgSound,
                    it.icon
                )
            )
        }

        holder.binding.txtNameSound.text = items[position]?.let { context.getString(it.text) }

        // This is set on every bind, not only for the selected row, because recycled views would
        // otherwise keep a stale selected state.
        holder.binding.imgSound.isSelected = selectedPosition == position
        // A new listener is made on each bind and captures this row's position, so a click refers
        // to the position as last bound.
        holder.binding.imgSound.setOnClickListener(
            SoundClickListener(
                owner = this,
                position = position
            )
        )
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false)
        // Id of the child view checked last, reported if it is missing.
        var id = R.id.imgSound
        val imgSound = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSound)
        if (imgSound != null) {
            id = R.id.txtNameSound
            val txtNameSound = ViewBindings.findChildViewById<BaseTextview>(view, R.id.txtNameSound)
            if (txtNameSound != null) {
                return SoundBinding(view as LinearLayout, imgSound, txtNameSound)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createItemHolder(binding: SoundBinding): BindingViewHolder<SoundBinding> {
        return BindingViewHolder(binding)
    }

    /**
     * Each call builds a new list of ten items, and their order fixes the positions that the
     * selection and onEvent use.
     */
    object SoundList {
        fun buildSoundList (): ArrayList<SoundItem> {
            val list = arrayListOf<SoundItem>()
            list.add(SoundItem(R.drawable.ic_melody, R.string.melody, R.raw.melody))
            list.add(SoundItem(R.drawable.ic_cat, R.string.cat_meowing, R.raw.cat))
            list.add(SoundItem(R.drawable.ic_dog, R.string.dog_barking, sound = R.raw.dog))
            list.add(SoundItem(R.drawable.ic_party_horn, R.string.party_horn, sound = R.raw.party_horn))
            list.add(SoundItem(R.drawable.ic_air_horn, R.string.air_horn, sound = R.raw.air_horn))
            list.add(SoundItem(R.drawable.ic_laugh, R.string.laugh, sound = R.raw.laugh))
            list.add(SoundItem(R.drawable.ic_chicken, R.string.chicken, sound = R.raw.chicken))
            list.add(SoundItem(R.drawable.ic_police_whistle, R.string.police_whistle, R.raw.police))
            list.add(SoundItem(R.drawable.ic_door_bell, R.string.door_bell, sound = R.raw.doorbell))
            list.add(SoundItem(R.drawable.ic_cavalry, R.string.cavalry, sound = R.raw.cavalry))
            return list
        }
    }
}
