/*
 * Collects saved ANR report files, keeps the valid ones sorted with SortKeyComparator(1), and
 * sends at most the first five as a JSON array under "anr_reports".
 */
package anr

import callbacks.ReportsCallback
import com.facebook.internal.g0_2
import reports.AnrReport
import reports.ReportFileFilter
import reports.ReportUtils
import app.util.SortKeyComparator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

object AnrReportSender {
    val running = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (g0_2.w()) {
            return
        }
        val dir = ReportUtils.getReportDirectory()?.listFiles(ReportFileFilter(0)) ?: arrayOf()
        val reports = dir.map { AnrReport(it) }.filter { it.isValid() }.sortedWith(SortKeyComparator(1))
        val limitedReports = JSONArray()
        // min caps the loop: with 3 valid reports all 3 go, with 8 only indexes 0 to 4.
        for (i in 0 until min(reports.size, 5)) {
            limitedReports.put(reports[i])
        }
        ReportUtils.sendReports(
            "anr_reports",
            limitedReports,
            ReportsCallback(reports)
        )
    }
}
