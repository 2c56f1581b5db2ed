/*
 * Handles Firebase Cloud Messaging callbacks by logging them under the "SERVICE" tag: the sender,
 * any data payload, any notification body, and each refreshed registration token.
 */
package com.zalsavel.byclapping.finder.resource.utils

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("SERVICE", "From: " + remoteMessage.from)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("SERVICE", "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // The non-null assertion relies on the null check just above it.
            Log.d("SERVICE", "Message Notification Body: " + remoteMessage.notification!!.body)
        }

        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {

        }
    }

    /**
     * The new token is only logged here and is not passed anywhere else.
     */
    override fun onNewToken(token: String) {
        Log.d("SERVICE", "Refreshed token: $token")
    }
}
