/*
 * An AppCompatEditText that obtains its BaseEditText styleable attributes and recycles them at
 * once without reading any value, so it behaves like the plain widget.
 */
package com.zalsavel.byclapping.finder.resource.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zalsavel.byclapping.finder.R

@SuppressLint("CustomViewStyleable")
class BaseEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(
    context, attrs
) {
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseEditText)

        ta.recycle()
    }
}
