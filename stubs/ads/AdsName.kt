// Stand-in for the app's native ad slot names.
package ads

enum class AdsName {
    ALL,
    FIND_PHONE_NO_MEDIA
}
