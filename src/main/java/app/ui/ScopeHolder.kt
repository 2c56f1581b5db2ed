/*
 * Coroutine scope on the main dispatcher backed by one Job. cancelJob cancels the running children
 * and then the Job itself, and coroutines launched in the scope afterwards are cancelled at once.
 */
package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

class ScopeHolder : CoroutineScope {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    fun cancelJob() {
        job.cancelChildren()
        job.cancel()
    }
}
