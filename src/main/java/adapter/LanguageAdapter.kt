/*
 * Shows a fixed list of languages as radio rows. Every bind works out the highlight again from
 * selectedId, so the adapter never changes the selection itself: a tap only reports to
 * onItemClick, and the owner must set selectedId and rebind rows before the change shows.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.byclapping.finder.R
import model.Language

/**
 * The language list. The row whose id is selectedId is highlighted; a tap hands the row's
 * language and position to onItemClick, which decides what becomes selected.
 */
class LanguageAdapter(
    private val context: Context,
    private val languages: List<Language>,
    private val onItemClick: (Language, Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Compared with each Language.id. At -1 no row is highlighted unless some language carries
     * that id.
     */
    var selectedId: Int = -1

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtLanguageName)
        val radio: RadioButton = view.findViewById(R.id.radioLanguage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        // The bold text, the checked radio, the selected state and bg_press_txt all follow this
        // one flag, so a recycled row drops an earlier highlight.
        val selected = language.id == selectedId
        holder.name.text = language.displayName
        holder.name.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.radio.isChecked = selected
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_press_txt else R.drawable.bg_press)
        holder.itemView.setOnClickListener {
            // Read at tap time rather than captured at bind, because the row may have moved.
            // NO_POSITION means the row is being removed, so the tap is dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(languages[adapterPosition], adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = languages.size
}
