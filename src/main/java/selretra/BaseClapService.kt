package selretra

import android.app.Service

/**
 * Base of the clap detection service: a plain started service, which its subclass runs in the
 * foreground.
 */
abstract class BaseClapService : Service()
