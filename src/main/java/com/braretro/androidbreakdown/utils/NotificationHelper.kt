/*
 * Builds and posts a system notification on one of three channels, and can cancel every
 * notification the app has posted. createNotification maps the channel id to a fixed notify id and
 * description. It renders the app icon into a bitmap for the large icon and falls back to opening
 * MainActivity in a fresh task when no PendingIntent is given. On Android O and above it creates
 * the channel on first use before building. Each channel has a single notify id, so a new
 * notification replaces the one still showing from that channel.
 */
package com.braretro.androidbreakdown.utils

import android.app.Notification
import android.app.Notification.DEFAULT_ALL
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.mainactivity.MainActivity

class NotificationHelper(var context: Context) {
    fun createNotification(title:String?, body:String, pendingIntent: PendingIntent? = null, channelId:String = GENERAL_NOTIFICATION) {

        //Reminder : Don't trim channelId this might affect the channelDetails
        val channelDetails: ChannelDetails

        // Matching is exact string equality. Any other id, for example "Video Alert " with a
        // trailing space, falls to the general branch: notify id 100, but a separate channel named
        // after that id.
        if (channelId==VIDEO_NOTIFICATION){
             channelDetails = ChannelDetails(102,channelId, "New video notification")
        }
        else if (channelId== LESSON_NOTIFICATION){
             channelDetails = ChannelDetails(103,channelId, "New lesson notification")
        }
        else{
             channelDetails = ChannelDetails(100,channelId, "Lessons And Daily Coins")
        }

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The application's launcher icon becomes the large icon.
        val drawable: Drawable = context.getApplicationInfo().loadIcon(context.getPackageManager())
        val bitmapIcon = getBitmapFromDrawable(drawable)

        var deeplinkIntent = pendingIntent

        if (pendingIntent == null){ //No Deeplink
            val resultIntent = Intent(context,MainActivity::class.java)
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The default intent clears the existing task and starts MainActivity as a new one.
            // Request code 0 is used for every default notification.
            deeplinkIntent = PendingIntent.getActivity(context,0,resultIntent,0)
        }
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel settings are applied only when the channel is created. The system keeps an
            // existing channel's settings, so changing them here doesn't affect a channel already
            // on the device.
            if (mNotificationManager.getNotificationChannel(channelDetails.idAndName) == null) {
                // The channel id doubles as the user-visible channel name.
                val notificationChannel = NotificationChannel(channelDetails.idAndName,
                    channelDetails.idAndName, NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = channelDetails.description
                notificationChannel.enableVibration(true)
                notificationChannel.lightColor = Color.WHITE
                notificationChannel.vibrationPattern = longArrayOf(
                    100,200,300,400,500,400,300,200,400
                )
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            // On O and above the channel's importance governs priority, so setPriority appears
            // only in the pre-O branch.
            builder= NotificationCompat.Builder(context,channelDetails.idAndName)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setColor(ContextCompat.getColor(context,R.color.logo_color_green))
                .setLargeIcon(bitmapIcon)
                .setContentText(body)
                .setDefaults(DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(deeplinkIntent)
                .setTicker(title)
                .setVibrate(longArrayOf(100,200,300,400,500,400,300,200,400))
        }
        else{
            // This constructor takes no channel id, matching platforms without channels. The
            // accent colour is not set on this path.
            builder=NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(bitmapIcon)
                .setContentText(body)
                .setDefaults(DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(deeplinkIntent)
                .setTicker(title)
                .setVibrate(longArrayOf(100,200,300,400,500,400,300,200,400))
                .setPriority(Notification.PRIORITY_DEFAULT)
        }
        val notification = builder.build()
        // The notify id is 100, 102 or 103 depending on the channel, so posting again to the same
        // channel replaces the earlier notification.
        mNotificationManager.notify(channelDetails.notifyId, notification)
    }

    /**
     * Pairs a notify id with the channel id, which is also its name, and the channel description.
     */
    data class ChannelDetails(
        val notifyId:Int,
        val idAndName:String,
        val description:String)

    /**
     * Cancels all of this app's notifications, across every channel.
     */
    fun clearAll(){
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancelAll()
    }

    private fun getBitmapFromDrawable(drawable: Drawable): Bitmap{
        // Sets the bounds to the full canvas before drawing, so the drawable fills a new ARGB_8888
        // bitmap of its intrinsic size.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)!!

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Channel ids for createNotification. Each also serves as the channel name shown in system
     * settings.
     */
    companion object {
        val GENERAL_NOTIFICATION = "General Notification"
        val VIDEO_NOTIFICATION = "Video Alert"
        val LESSON_NOTIFICATION = "Lesson Alert"
    }
}
