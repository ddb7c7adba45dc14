/*
 * Builds and posts a system notification for one push message, opening the activity intent the
 * caller passes when it is tapped. PushwooshGCMIntentService calls it only when no app screen is
 * resumed. One time-based integer serves as both notification ID and pending-intent request code,
 * so each push gets its own notification and its own pending intent.
 */
package br.com.solvovia.ifood.mechanism.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alakarte.movel.R;

/**
 * Builds and shows the local notification for a received Pushwoosh push.
 */
public class PushNotifier {
    /**
     * Uses the push service's class name, so notifier logs share the service's tag.
     */
    private static final String logTag = PushwooshGCMIntentService.class.getSimpleName();

    public static void showNotification(Context context, String subject, String message, String pushwooshId, Intent instance) {
        Log.d(logTag, "Notification Created (title): " + subject);
        Log.d(logTag, "Notification Created (content): " + message);

        //------------------------
        // custom notification
        //------------------------

        // Determine Title (top line)
        if (subject == null || subject.isEmpty()) {
            // Fallback title when the push carries no header: the push_notification_title format
            // string filled in with the app name.
            subject = context.getString(R.string.push_notification_title, context.getString(R.string.application_name));
        }

        //-----------------------------------------------
        // Handling unique ID of this notification
        //-----------------------------------------------
        int uniqueNotificationId = (int) System.currentTimeMillis();
        String tag = pushwooshId == null? String.valueOf(uniqueNotificationId) : pushwooshId;

        //-----------------------
        // Prepare pending intent (to be triggered when notification is clicked)
        //-----------------------
        instance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The time-based request code keeps pending intents from separate pushes apart, and
        // FLAG_CANCEL_CURRENT replaces any existing one with the same code, so a tap delivers this
        // push's extras. The (int) cast keeps only the low 32 bits of the millisecond clock, so
        // the value may be negative. NEW_TASK, set just above, is needed to start an activity from
        // a non-activity context, and CLEAR_TASK makes the target start in a fresh task.
        PendingIntent contentIntent = PendingIntent.getActivity(context, uniqueNotificationId, instance, PendingIntent.FLAG_CANCEL_CURRENT);

        //--------------------------------------------------
        // Notification assembling (add the listener)
        //--------------------------------------------------
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        builder.setSmallIcon(R.drawable.ic_small_icon).setColor(context.getResources().getColor(R.color.red));
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(subject);
        builder.setContentText(message);
        // BigTextStyle lets the expanded notification show the full message instead of one
        // truncated line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        // Tapping the notification also removes it.
        builder.setAutoCancel(true);

        int defaults;
        defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        builder.setDefaults(defaults);

        //--------------------
        // Show notification
        //--------------------
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the ID differs for each push, a later push adds a new entry instead of replacing
        // an earlier one.
        notificationManager.notify(uniqueNotificationId, builder.build());

    }
}
