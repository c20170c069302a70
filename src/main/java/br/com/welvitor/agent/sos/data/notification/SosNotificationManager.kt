/*
 * Registers one notification channel group and one channel in it. The channel has high importance,
 * vibrates, and plays a sound bundled in the app with alarm usage. setupChannels creates the group
 * before the channel so the channel's group id points at a group that already exists.
 */
package br.com.welvitor.agent.sos.data.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri

import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.common.constants.NotificationConstants

object SosNotificationManager {

    fun setupChannels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)

        val sosGroup = NotificationChannelGroup(
            NotificationConstants.SOS_GROUP_ID,
            context.getString(R.string.notification_group_name_sos),
        )
        manager.createNotificationChannelGroup(sosGroup)

        // The android.resource URI finds the raw sound by its numeric resource id inside this
        // package.
        val alarmSoundUri =
            Uri.parse("android.resource://${context.packageName}/${R.raw.sos}")
        // Alarm usage puts the sound on the alarm volume stream, not the notification stream.
        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

        val channel =
            NotificationChannel(
                NotificationConstants.SOS_CHANNEL_ID,
                context.getString(R.string.notification_group_name_sos),
                NotificationManager.IMPORTANCE_HIGH,
            )
        channel.group = sosGroup.id
        channel.enableVibration(true)
        channel.setSound(alarmSoundUri, audioAttributes)

        // After a channel exists, Android keeps its sound, vibration and importance, so changing
        // them here does not affect devices that already created it.
        manager.createNotificationChannel(channel)
    }
}
