/*
 * Moves the single selection in SoundAdapter to the tapped row, redraws the old and new rows, then
 * reports the item and position.
 */
package app.sound

import android.view.View

class SoundClickListener(
    private val owner: SoundAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val prev = owner.selectedPosition
        if (prev >= 0) {
            owner.notifyItemChanged(prev)
        }

        owner.selectedPosition = position
        owner.notifyItemChanged(position)

        owner.onEvent(
            owner.items[position],
            position
        )
    }
}
