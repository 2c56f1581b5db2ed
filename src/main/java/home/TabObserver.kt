/*
 * Forwards each emitted tab index straight to TabSelectionHandler.select, with no filtering of
 * repeated values.
 */
package home

import androidx.lifecycle.Observer

/**
 * Observes HomeViewModel.tabBarItemIndex and passes each new index to the handler.
 */
class TabObserver(private val handler: TabSelectionHandler) : Observer<Int> {
    override fun onChanged(value: Int) {
        handler.select(value)
    }
}
