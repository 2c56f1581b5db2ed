package app.report

import java.util.Comparator

class ReportDateComparator : Comparator<ReportEntry> {
    // Newer reports first; a report without a date goes after dated ones
    override fun compare(lhs: ReportEntry, rhs: ReportEntry): Int {
        val date = lhs.date ?: return if (rhs.date == null) 0 else 1
        val otherDate = rhs.date ?: return -1
        // A later date sorts first, so lists run newest to oldest.
        return when {
            otherDate < date -> -1
            otherDate == date -> 0
            else -> 1
        }
    }
}
