/*
 * Builds an ongoing notification and either posts it or uses it to run a service in the
 * foreground, creating its channel first on Android O and above.
 */
package org.garsario.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.garsario.R;

public class NotificationHelper {
    private final String CHANNEL_ID="CHANNEL_ID_NOTIFICATION";
    private final  int NOTIFICATION_ID = 1;

    public NotificationHelper() {

    }

    /**
     * The title parameter names only the channel; the notification shows a fixed title and uses
     * the context string as its text. setTimeoutAfter(500) asks the system to remove it 500
     * milliseconds after it is shown.
     */
    public static void setForegroundService(NotificationManager notificationManager, Service service, String context, String title, String channelId, int notifyId, boolean isNotify) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and above the channel must exist before a notification on channelId can be
            // shown.
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // 创建前台服务通知
        Notification notification = new NotificationCompat.Builder(service, channelId)
                .setSmallIcon(R.drawable.disconnect)
                .setContentTitle("推流服务")
                .setWhen(System.currentTimeMillis())
                .setContentText(context)
                .setAutoCancel(true)
                .setOngoing(true)
                .setTimeoutAfter(500)
                .build();
        // When isNotify is true the notification is only posted under notifyId; otherwise
        // startForeground uses it with the same id.
        if(isNotify) {
            notificationManager.notify(notifyId, notification);
        }else{
            // 将服务设置为前台服务
            service.startForeground(notifyId, notification);
        }
    }
}
