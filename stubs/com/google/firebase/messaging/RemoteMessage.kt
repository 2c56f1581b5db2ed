// Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender, the data payload and the notification body.
package com.google.firebase.messaging

class RemoteMessage(val from: String?, val data: Map<String, String>, val notification: Notification?) {
    class Notification(val body: String?)
}
