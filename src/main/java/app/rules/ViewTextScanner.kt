/*
 * Gathers short, lowercased texts from a view tree and tests them against key substrings;
 * collectVisibleText walks the tree and its result feeds containsAnyKey.
 */
package app.rules

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

object ViewTextScanner {

    fun collectVisibleText(view: View): ArrayList<String> {
        val result = ArrayList<String>()
        // EditText is a TextView, so it has to be checked first or typed input would be collected.
        if (view is EditText) return result
        if (view is TextView) {
            val text = view.text.toString()
            // Texts of 100 characters or more are dropped, so "Buy Now" yields "buy now" but a
            // long paragraph yields nothing.
            if (text.isNotEmpty() && text.length < 100) {
                result.add(text.lowercase(Locale.getDefault()))
            }
            return result
        }
        (view as? ViewGroup)?.children?.forEach {
            result.addAll(collectVisibleText(it))
        }
        return result
    }

    fun containsAnyKey(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
        // True when any text contains any key as a substring, and false when either list is empty.
        return indicators.any { text -> keys.any { text.contains(it) } }
    }
}
