/*
 * A LinearLayout that turns its TabBarItemView children into tabs: clicks become indices for the
 * listener, and setSelectedTab updates how the tabs look.
 */
package com.zalsavel.byclapping.finder.view.main_activity.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The home tab bar: a row of TabBarItemViews (declared as its children in the layout). A tap on
 * an item reports its index to the listener; the selection itself is shown with [setSelectedTab].
 */
class TabBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private var onTabChangeListener: ((Int) -> Unit)? = null

    /**
     * Rebuilt on every read and skips other children, so an index counts tab items only. With the
     * children item, divider, item, the second item is index 1.
     */
    val items: List<TabBarItemView>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? TabBarItemView }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners go only on the children present after inflation. The handler is read at click
        // time, so setOnTabChangeListener may be called later.
        items.forEachIndexed { index, item ->
            item.setOnClickListener { onTabChangeListener?.invoke(index) }
        }
    }

    fun setOnTabChangeListener(listener: (Int) -> Unit) {
        onTabChangeListener = listener
    }

    /**
     * Marks the item at [index] as selected and every other item as not selected.
     */
    fun setSelectedTab(index: Int) {
        // An index outside the list deselects every item.
        items.forEachIndexed { i, item ->
            item.isSelected = i == index
            item.setSelectedTab(i == index)
        }
    }
}
