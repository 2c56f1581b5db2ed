/*
 * A RecyclerView adapter for a ViewPager2: each page inflates item_intro and fills its image,
 * title and description from the item at that position. The list is fixed at construction and
 * never changed or re-notified.
 */
package pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.byclapping.finder.R
import model.IntroItem

/**
 * The tutorial's pages for its ViewPager2, one per IntroItem.
 */
class IntroPagerAdapter(
    private val context: Context,
    private val items: List<IntroItem>
) : RecyclerView.Adapter<IntroPagerAdapter.IntroViewHolder>() {

    class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgIntro)
        val title: TextView = view.findViewById(R.id.txtIntroTitle)
        val description: TextView = view.findViewById(R.id.txtIntroDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder =
        IntroViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intro, parent, false))

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        val item = items[position]
        // The image field is used as a drawable resource id.
        holder.image.setImageResource(item.image)
        holder.title.text = item.title
        holder.description.text = item.description
    }

    /**
     * One page per item, so an empty list gives a pager with no pages.
     */
    override fun getItemCount(): Int = items.size
}
