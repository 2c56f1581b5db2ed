// Stand-in for an ad wrapper flag (named in the code as androidx.databinding.a_2.b): false, so the resume hook it gates stays off.
package androidx.databinding

object a_2 {
    @JvmField
    var b: Boolean = false
}
