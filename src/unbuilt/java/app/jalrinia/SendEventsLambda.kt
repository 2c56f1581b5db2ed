/*
 * Wraps a list of events in a two-argument callback whose first argument is ignored. Each call
 * builds a request from w_2 with 1, the transaction time and the events, then hands it to the
 * SDK's executor.
 */
package app.jalrinia

import com.applovin.exoplayer2.m.w_2
import facebook.FacebookSdk

class SendEventsLambda(internal val events: List<Map<String, Any>>) :
    Function2<@ParameterName(name = "<anonymous parameter 0>") String?, @ParameterName(
        name = "transactionUnixTime"
    ) Int?, Unit> {
    override fun invoke(
        p1: String?,
        transactionUnixTime: Int?,
    ) {
        val request: Runnable = w_2(1, transactionUnixTime, events)
        try {
            FacebookSdk.getExecutor().execute(request)
        } catch (e: Exception) {
            // a task the executor rejects is dropped
        }
    }
}
