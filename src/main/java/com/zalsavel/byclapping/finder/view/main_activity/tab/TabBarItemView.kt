/*
 * Custom tab bar item that inflates its own layout and reads its icon, label and selected flag
 * from XML attributes. Calling setSelectedTab shows or hides the indicator and repaints the icon
 * and label.
 */
package com.zalsavel.byclapping.finder.view.main_activity.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalsavel.byclapping.finder.R
import databinding.TabBarItemBinding
import utils.hide
import utils.show

class TabBarItemView @JvmOverloads constructor(context: Context, attributeSet:AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Assigned in init before the text setter runs, because that setter writes into the bound
     * label.
     */
    lateinit var binding: TabBarItemBinding

    /**
     * Colour resource ids rather than colour values; setSelectedTab resolves them with
     * ContextCompat.getColor on each call.
     */
    private  val unselectedColor =  R.color.color_default_tab

    private val selectedColor =  R.color.white

    var icon:Int? =null

    var text: String? = null
        set(value) {
            field = value
            binding.tabText.text = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_bar_item_layout, this, false)
        addView(view)

        binding = TabBarItemBinding.bind(view)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.tab_bar_item_view, 0, 0)

        try {
            // Falls back to the home drawable when the attribute is absent.
            icon = typedArray.getResourceId(R.styleable.tab_bar_item_view_app_icon, R.drawable.baseline_home_24)
            icon?.let { binding.imageIcon.setImageResource(it) }
            text = typedArray.getString(R.styleable.tab_bar_item_view_app_text)
            // Sets only the View's built-in selected flag; the indicator and colours change only
            // through setSelectedTab.
            isSelected = typedArray.getBoolean(R.styleable.tab_bar_item_view_app_is_selected,false)
        }
        finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    fun setSelectedTab(isSelected:Boolean) {
        if (isSelected) {
            binding.view.show()
        }
        else {
            binding.view.hide()
        }

        binding.imageIcon.setColorFilter(ContextCompat.getColor(context, if (isSelected) selectedColor else unselectedColor))
        binding.tabText.setTextColor(ContextCompat.getColor(context, if (isSelected) selectedColor else unselectedColor))
    }

}
