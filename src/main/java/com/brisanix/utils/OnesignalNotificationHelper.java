/*
 * Intercepts each OneSignal push before display, copies its title, body, picture URL and custom
 * data into fields and into Constants, and then posts its own notification in place of
 * OneSignal's. remoteNotificationReceived fills the fields and calls showNotification, which reads
 * them to pick the tap target, fetch the big picture and notify. The fields are instance state, so
 * a later push handled by the same instance overwrites them. Ending with complete(null) keeps
 * OneSignal from showing a second copy.
 */
package com.brisanix.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brisanix.nigeriaradio.R;
import com.brisanix.nigeriaradio.SplashActivity;
import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class OnesignalNotificationHelper implements OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Written by remoteNotificationReceived and read by showNotification; pushChannelId is the
     * only one with a fixed value.
     */
    String title, body, pushChannelId = "onlineradio_push", bigPictureUrl, externalLink;

    /**
     * Sets the accent color on the builder as a side effect and returns the small-icon resource,
     * so one call does both.
     */
    private int setColorAndGetIcon(NotificationCompat.Builder builder, Context context) {
        builder.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.primary));
        return R.drawable.ic_notification;
    }

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        // Action buttons are only logged, not added to the posted notification.
        if (notification.getActionButtons() != null) {
            for (OSNotification.ActionButton button : notification.getActionButtons()) {
                OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "ActionButton: " + button.toString());
            }
        }

        title = notification.getTitle();
        body = notification.getBody();
        bigPictureUrl = notification.getBigPicture();
        // Reset on every push so that a link or post id from an earlier push cannot carry over.
        externalLink = null;
        Constants.pushRID = "0";

        try {

            // Each key is optional. When post_id or external_link is absent, it stays at the reset
            // above; title and type keep their earlier values.
            if (notification.getAdditionalData().has("post_id")) {
                Constants.pushRID = notification.getAdditionalData().getString("post_id");
            }
            if (notification.getAdditionalData().has("title")) {
                Constants.pushTitle = notification.getAdditionalData().getString("title");
            }
            if (notification.getAdditionalData().has("type")) {
                Constants.pushType = notification.getAdditionalData().getString("type");
            }

            // This read has no has() check, so a missing key throws into the catch and leaves
            // externalLink null. Any exception here, including null additional data, still
            // reaches showNotification.
            externalLink = notification.getAdditionalData().getString("external_link");

        } catch (Exception e) {
            e.printStackTrace();
        }

        showNotification(context);

        OSMutableNotification mutableNotification = notification.mutableCopy();
        mutableNotification.setExtender(builder -> {
            int color = context.getResources().getColor(R.color.colorPrimary);
            return builder.setColor(color);
        });
        // Passing null tells OneSignal not to display the notification itself, so the one posted
        // by showNotification is the only one shown.
        notificationReceivedEvent.complete(null);
    }

    private void showNotification(Context context) {

        Random random = new Random();
        // Used as both the PendingIntent request code and the notification id. Two pushes drawing
        // the same number share one slot, and the later one replaces the earlier.
        int notificationId = random.nextInt(Integer.MAX_VALUE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent;
        // A post id takes priority over a link. For example, post_id 12 together with an external
        // link opens SplashActivity. A post id of 0 with a web address opens a viewer for that
        // address. A link of false, or one of only spaces, falls back to SplashActivity.
        if (!Constants.pushRID.equals("0")) {
            resultIntent = new Intent(context, SplashActivity.class);
        } else {
            if (externalLink != null && !externalLink.equals("false") && !externalLink.trim().isEmpty()) {
                resultIntent = new Intent(Intent.ACTION_VIEW);
                resultIntent.setData(Uri.parse(externalLink));
            } else {
                resultIntent = new Intent(context, SplashActivity.class);
            }
        }

        // The random id doubles as the request code, so each notification keeps its own
        // PendingIntent; newer Android releases require the mutability flag on PendingIntents.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels exist only from Android O onward; creating one whose id already exists does not
        // change its importance.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(pushChannelId, "Push Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, pushChannelId)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setLights(Color.RED, 800, 800)
                .setContentText(body)
                .setChannelId(pushChannelId);

        mBuilder.setSmallIcon(setColorAndGetIcon(mBuilder, context));

        // Any exception while decoding the app icon is logged, and the notification is built
        // without a large icon.
        try {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.app_icon));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or blank title falls back to the app_name string from the OneSignal library's
        // resources.
        if (title == null || title.trim().isEmpty()) {
            mBuilder.setContentTitle(context.getString(com.onesignal.R.string.app_name));
            mBuilder.setTicker(context.getString(com.onesignal.R.string.app_name));

        } else {
            mBuilder.setContentTitle(title);
            mBuilder.setTicker(title);
        }

        // The picture is downloaded synchronously on the current thread before notifying. If the
        // download fails, the style still gets a null bitmap, and the body shows as summary text.
        if (bigPictureUrl != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(bigPictureUrl)).setSummaryText(body));

        } else {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }

        mBuilder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    public Bitmap getBitmapFromURL(String strURL) {
        try {
            Bitmap bitmap = null;
            URL url = new URL(strURL);
            if (strURL.contains("https://")) {
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } else {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
