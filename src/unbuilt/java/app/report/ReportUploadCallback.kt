/*
 * Deletes each file in validReports only when the response has no error and its JSON has success
 * true; an unreadable success value throws JSONException, which is swallowed, so files stay.
 */
package app.report

import instrument.ReportFiles
import network.NetworkCallbacks
import network.NetworkResponse
import org.json.JSONException

class ReportUploadCallback(val validReports: ArrayList<ReportEntry>) : NetworkCallbacks.ResponseCallback {

    override fun onResponse(resp: NetworkResponse) {
        try {
            if (resp.error == null) {
                if (resp.json?.getBoolean("success") == true) {
                    for (entry in validReports) {
                        ReportFiles.delete(entry.path)
                    }
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
