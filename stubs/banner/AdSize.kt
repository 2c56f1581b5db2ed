// Stand-in for the app's banner sizes.
package banner

enum class AdSize {
    Adaptive
}
