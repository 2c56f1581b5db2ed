package app.model

/**
 * One numbered step of the instructions: its icon (drawable) and its text (string resource).
 */
data class InstructionItem(val image: Int, val text: Int)
