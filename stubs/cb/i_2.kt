// Stand-in for Firebase Remote Config's value cache reader (named in the code as cb.i_2):
// c reads one key's string from a set of values, b hands the set on.
package cb

object i_2 {
    @JvmStatic
    fun c(values: Map<String, String>?, key: String): String? = values?.get(key)

    @JvmStatic
    fun b(values: Map<String, String>?): Map<String, String>? = values
}
