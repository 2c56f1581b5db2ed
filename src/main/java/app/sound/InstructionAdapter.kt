/*
 * Shows a numbered list of instruction steps, each row an image plus a text whose number is drawn
 * in bold. setData replaces the adapter's items and redraws everything. The base adapter then
 * calls createBinding to inflate rows and bindItem to fill them by position.
 */
package app.sound

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.widget.RelativeLayout
import app.binding.InstructionBinding
import app.model.InstructionItem
import app.ui.BaseRecyclerAdapter
import app.ui.BindingViewHolder
import com.zalsavel.byclapping.finder.R
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview

class InstructionAdapter(
    private val context: Context
) : BaseRecyclerAdapter<InstructionItem, InstructionBinding>() {

    /**
     * Replaces the rows with list, in its order.
     */
    fun setData(list: List<InstructionItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun bindItem(holder: BindingViewHolder<InstructionBinding>, position: Int) {
        // Both the image and the text come from resource ids stored on the item.
        items[position]?.let {
            holder.binding.img.setImageResource(it.image)
        }

        // Numbers start at 1. Position 0 gives "<b>1.</b> " followed by the step text, and the
        // line after this block parses that as HTML so the number shows in bold.
        val text = buildString {
            append("<b>").append(position + 1).append(".</b> ")
            append(items[position]?.let { context.getString(it.text) })
        }
        holder.binding.txt.text = Html.fromHtml(text)
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_instruct, parent, false)
        // Id of the child view checked last, reported if it is missing.
        var id = R.id.img
        val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
        if (img != null) {
            id = R.id.txt
            val txt = ViewBindings.findChildViewById<BaseTextview>(view, R.id.txt)
            if (txt != null) {
                // The layout root is cast to RelativeLayout, so a layout with any other root type
                // fails here with a ClassCastException.
                return InstructionBinding(view as RelativeLayout, img, txt)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createItemHolder(binding: InstructionBinding): BindingViewHolder<InstructionBinding> {
        return BindingViewHolder(binding)
    }
}
