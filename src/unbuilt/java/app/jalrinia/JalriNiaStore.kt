/*
 * Holds, in one process-wide object, the dataset id, URL and access key given to configure, a list
 * for transformed events and an event count. It also holds the status codes that count as success
 * (200, 202) or call for a retry (503, 504, 429). configure must run before credentials or
 * transformedEvents is read, because both are lateinit and throw until set. A later call replaces
 * the credentials and starts a new, empty list.
 */
package app.jalrinia

import com.facebook.internal.Logger
import facebook.LoggingBehavior

object JalriNiaStore {

    internal lateinit var credentials: JalriNiaCredentials
    internal lateinit var transformedEvents: MutableList<Map<String, Any>>
    internal var eventCount: Int = 0
    internal val successCodes: HashSet<Int> = hashSetOf(200, 202)
    internal val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

    internal fun configure(datasetID: String, url: String, accessKey: String) {
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "CAPITransformerWebRequests",
            " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
            datasetID,
            url,
            // the access key is a secret and stays out of the log
            "***"
        )
        credentials = JalriNiaCredentials(datasetID, url, accessKey)
        transformedEvents = arrayListOf()
    }

    data class JalriNiaCredentials(
        val datasetID: String,
        val jalriNiaURL: String,
        val accessKey: String,
    )
}
