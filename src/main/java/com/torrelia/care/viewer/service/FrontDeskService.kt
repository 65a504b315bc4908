/*
 * Keeps the app running in the foreground by posting an ongoing notification in onCreate and
 * handing that same notification to startForeground. The process id serves as both the
 * notification id and the PendingIntent request code, so onDestroy can cancel the notification
 * with the same value. Tapping the notification opens CareMainActivity. START_STICKY asks the
 * system to recreate the service after it is killed, onDestroy tries to start it again, and the
 * service cannot be bound.
 */
package com.torrelia.care.viewer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.CareMainActivity

class FrontDeskService : Service() {
    /**
     * Process id of this app. It is reused as the notification id and the PendingIntent request
     * code, and onDestroy cancels by it, so it must not change while the service lives.
     */
    private var NOTIFICATION_ID = android.os.Process.myPid()
    override fun onCreate() {
        super.onCreate()
        val name: String = getString(R.string.app_name_pro)

        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(this, CareMainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var pendingIntent: PendingIntent? = null
        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there. Older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of an
        // existing intent that has the same request code.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                NOTIFICATION_ID,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                NOTIFICATION_ID,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notification: Notification
        // Notification channels exist only from Android O, and both posting the notification and
        // promoting the service happen inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "CHANNEL_ONE_ID"
            val notificationChannel = NotificationChannel(
                channelId,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // After a channel is first created, the app can no longer change its importance, so
            // later edits to these settings may not reach devices where the channel already
            // exists.
            nm.createNotificationChannel(notificationChannel)
            val builder = Notification.Builder(this, channelId)
                .setTicker(getString(R.string.app_name_pro))
                .setSmallIcon(R.mipmap.care_logo)
                .setContentTitle(getString(R.string.app_name_pro))
                .setContentIntent(pendingIntent)
                .setContentText(
                    String.format(
                        getString(R.string.care_cam_run),
                        getString(R.string.app_name_pro)
                    )
                )
            notification = builder.build()
            // FLAG_NO_CLEAR stops the user's clear-all action from removing this notification.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            nm.notify(NOTIFICATION_ID, notification)
            // The same id is used for both notify and startForeground, so only one notification
            // entry appears.
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the system kills the process, it recreates the service and may call this method with
        // a null intent. The intent is ignored here.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        val mManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The notification is removed by the same pid-based id. A restarted instance posts a new
        // one in its own onCreate.
        mManager.cancel(NOTIFICATION_ID)
        // Restart the service so it keeps running in the foreground
        val localIntent = Intent(applicationContext, FrontDeskService::class.java)
        // On O and later, startForegroundService requires the new instance to call startForeground
        // promptly, which onCreate does in that branch.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(localIntent)
            } else {
                startService(localIntent)
            }
        } catch (e: IllegalStateException) {
            // Starting from the background is not allowed here; the service stays stopped.
        }
    }
}
