/*
 * Reacts to a started SOS by posting a tappable notification that opens the given intent, then
 * broadcasting a reload request limited to this app.
 */
package br.com.welvitor.agent.sos.presentation

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.common.constants.NotificationConstants
import br.com.welvitor.agent.sos.common.constants.NotificationIds

object SosFirebaseHandler {

    fun handleSosEventStarted(
        context: Context,
        intent: Intent,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // With request code 0 and FLAG_UPDATE_CURRENT, a later equal intent reuses this
        // PendingIntent with its extras refreshed; FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE,
        )

        val notification = Notification.Builder(
            context,
            NotificationConstants.SOS_CHANNEL_ID,
        ).apply {
            setSmallIcon(br.com.welvitor.agent.core.R.drawable.sentry_agent)
            setColor(context.getColor(R.color.sentry_m3_colorPrimary))
            setContentText(context.getString(R.string.notification_you_have_new_sos))
            // The notification is dismissed once it is tapped.
            setAutoCancel(true)
            setContentTitle(context.getString(R.string.notification_title_new_sos))
            setContentIntent(pendingIntent)
        }.build()

        // Because the id is fixed, a new SOS replaces the previous notification instead of adding
        // another.
        notificationManager.notify(NotificationIds.NEW_SOS, notification)

        val reloadIntent = Intent(SosBroadcastReceiver.ACTION_RELOAD_SOS_LIST)
        // Only receivers inside this app's own package get the broadcast.
        reloadIntent.setPackage(context.packageName)
        context.sendBroadcast(reloadIntent)
    }
}
