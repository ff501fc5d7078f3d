/*
 * Keeps a fixed table of notification texts and posts them on the app's message channel.
 * notifications maps a key to a title and text pair. createChannel registers the "messages"
 * channel that showNotification posts to, so it must run first for the post to appear on Android
 * versions that use channels. showNotification opens MainActivity on tap.
 */
package unnamed;

import ai.tortevex.agent.MainActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;

public abstract class NotificationHelper {
    public static final Map notifications;

    static {
        final Pair needsPerson = new Pair("Tortevex needs you",
                "Something on this phone needs a person. Open the app Tortevex was using and finish it there.");
        // A read-only map with a single key, "needs_person".
        final Map singletonMap = Collections.singletonMap("needs_person", needsPerson);
        notifications = singletonMap;
    }

    public static void createChannel(Context context) {
        final String channelName = "Messages from Tortevex";
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Registering an existing channel id again only updates its name and description.
        final NotificationChannel notificationChannel = new NotificationChannel("messages", channelName, 3);
        notificationChannel.setDescription("When Tortevex needs you, or is offline.");
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void showNotification(Context context, String key) {
        // An unknown key posts nothing.
        Pair pair = (Pair) notifications.get(key);
        if (pair != null) {
            String title = (String) pair.getFirst();
            String text = (String) pair.getSecond();

            final PendingIntent activity =
                PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // setAutoCancel removes the notification once it is tapped, and BigTextStyle shows the
            // full text when expanded.
            final Notification notification =
                new Notification.Builder(context, "messages").setSmallIcon(2130968622)
                    .setContentTitle(title).setContentText(text)
                    .setStyle(new Notification.BigTextStyle().bigText(text))
                    .setContentIntent(activity).setAutoCancel(true)
                    .setGroup("ai.tortevex.agent.messages").build();
            try {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                // The fixed id means a new post replaces the one already shown instead of adding
                // another.
                manager.notify(5, notification);
            } catch (SecurityException e) {
                // Posting is skipped when notifications are not permitted.
            }
        }
    }
}
