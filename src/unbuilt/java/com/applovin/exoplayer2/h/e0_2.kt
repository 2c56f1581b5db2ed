/*
 * A Runnable that picks one of two jobs by the integer b. Case 0 hands the four captured values to
 * q_2.a_2.b; any other value treats them as a view's JSON, a button's text, a SuggestionsLayout
 * and a path id. It resolves and lowercases the app name, builds features and a key, and runs the
 * app-event prediction model. It then stores the predicted label under the path id and logs it
 * unless it is "other". Any exception on this path is swallowed, so a failed prediction stores and
 * logs nothing.
 */
package com.applovin.exoplayer2.h

import com.facebook.internal.h0_2
import ml.ModelManager
import org.json.JSONObject
import sdk.AppRuntime
import suggestions.FeatureExtractor
import suggestions.PredictionStore
import suggestions.SuggestionsLayout
import java.util.Locale

// Runs one of two captured actions, selected by [b].
class e0_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f_3: Any?,
    @JvmField val b: Int
) : Runnable {
    override fun run() {
        when (b) {
            0 -> q_2.a_2.b(
                c as q_2.a_2,
                d as q_2,
                e as j_2,
                f_3 as m_2
            )
            else -> {
                val viewData = c as JSONObject
                val buttonText = d as String
                val listener = e as SuggestionsLayout
                val pathId = f_3 as String
                try {
                    val context = AppRuntime.applicationContext()
                    // Falls back to the manifest label when no app name is configured.
                    val appName = try {
                        // A failure here, or while reading the label, falls to the catch below and
                        // makes the name an empty string.
                        h0_2.e()
                        AppRuntime.applicationName ?: run {
                            val applicationInfo = context.applicationInfo
                            val labelRes = applicationInfo.labelRes
                            // A labelRes of zero means the label is a literal string, not a string
                            // resource.
                            if (labelRes == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                context.getString(labelRes)
                            }
                        }
                    } catch (ignored: Exception) {
                        ""
                    }
                    // Lowercasing with the default locale makes the name used for features and the
                    // key depend on the device locale.
                    val normalizedName = appName.lowercase(Locale.getDefault())
                    val features = FeatureExtractor.extract(normalizedName, viewData)
                    val key = FeatureExtractor.buildKey(buttonText, listener.activityName, normalizedName)
                    // Null features skip prediction, so nothing is stored for this path id.
                    if (features != null) {
                        val predicted = ModelManager.predict(
                            ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                            arrayOf(features),
                            arrayOf(key)
                        )
                        if (predicted != null) {
                            // Only one feature row and key are sent, so only the first result is
                            // read.
                            val label = predicted[0]
                            PredictionStore.save(pathId, label)
                            // The label is saved even when it is "other"; only logging is skipped.
                            if (label != "other") {
                                SuggestionsLayout.Logger.log(label, buttonText, features)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // inference errors are ignored
                }
            }
        }
    }
}
