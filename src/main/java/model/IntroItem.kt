package model

/**
 * One tutorial page: its picture, title and text.
 */
data class IntroItem(val image: Int, val title: String, val description: String)
