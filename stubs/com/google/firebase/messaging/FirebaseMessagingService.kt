// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a started service that hands what its intent carries
// to onNewToken (extra "token") or else to onMessageReceived (extra "from", "gcm.notification.body", the rest as data).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        val token = extras?.getString("token")
        if (token != null) {
            onNewToken(token)
        } else if (extras != null) {
            val data = extras.keySet().filter { it != "from" && !it.startsWith("gcm.") }
                .associateWith { extras.getString(it).orEmpty() }
            val body = extras.getString("gcm.notification.body")
            onMessageReceived(
                RemoteMessage(extras.getString("from"), data, body?.let { RemoteMessage.Notification(it) })
            )
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
