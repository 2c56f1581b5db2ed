/*
 * Kind 0 orders byte arrays by length, then by first differing byte; any other kind defers to
 * AnrReport's compareTo.
 */
package app.util

import instrument.AnrReport
import java.util.Comparator

class SortKeyComparator(val kind: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        when (this.kind) {
            0 -> {
                val side1 = lhs as ByteArray
                val side2 = rhs as ByteArray
                if (side1.size != side2.size) {
                    return side1.size - side2.size
                }
                var count = 0
                for (b in side1) {
                    // Bytes compare as signed values: for [1, -128] against [1, 2] the diff is
                    // -130, so the first sorts earlier.
                    val diff = b - side2[count]
                    if (diff != 0) {
                        return diff.toInt()
                    }
                    count++
                }
                return 0
            }
            else -> {
                val sender = lhs as AnrReport
                return sender.compareTo(rhs as AnrReport)
            }
        }
    }
}
