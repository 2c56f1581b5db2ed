/*
 * Single-method functional interface, so a Kotlin lambda can stand in for it.
 */
package app.home

fun interface Action {
    fun run()
}
