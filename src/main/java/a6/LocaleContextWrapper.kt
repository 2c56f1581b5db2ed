package a6

import android.content.Context
import android.content.ContextWrapper

/**
 * Wraps the context that carries the chosen locale's configuration.
 */
class LocaleContextWrapper(base: Context?) : ContextWrapper(base)
