/*
 * Delivers push messages straight to OneSignal's FCMBroadcastReceiver, as the system would on a
 * phone, and reads the posted notification back through Robolectric's NotificationManager shadow.
 * Three pushes in a row check the title, the text, the big picture and the tap target. A plain
 * push opens SplashActivity with the post id stored in Constants.pushRID, and a push with a link
 * opens a VIEW intent, with nothing carried over from one push to the next.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.brisanix.utils.Constants;
import com.onesignal.FCMBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    // Delivers a push as FCM does on a phone and returns the one notification it posts.
    Notification push(String title, JSONObject data, String picture) throws Exception {
        // Clears earlier pushes so that the single notification counted below belongs to this
        // push.
        manager.cancelAll();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Each push gets a fresh random id under i, and its extra data goes under a; putOpt leaves
        // a out when data is null.
        intent.putExtra("custom", new JSONObject().put("i", UUID.randomUUID().toString()).putOpt("a", data).toString());
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("alert", "Lagos Talk is live");
        if (picture != null) {
            // bicon carries the picture URL, which the test reads back as the notification's
            // EXTRA_PICTURE bitmap.
            intent.putExtra("bicon", picture);
        }
        new FCMBroadcastReceiver().onReceive(app, intent);
        // Posting can finish on other threads, so this waits for a notification before the count
        // is checked.
        Host.idle(() -> shadowOf(manager).getAllNotifications().size() > 0);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    static Intent tap(Notification notification) {
        // The PendingIntent's saved intent is what tapping the notification would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesPostTheirOwnNotificationAndItsTapOpensTheRadioOrTheLink() throws Exception {
        // WorkManager.getInstance throws until WorkManager is initialised, so it is set up by hand
        // with the app's own process name before the app starts.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        Host.startApp();

        Notification notification = push("Now on air", new JSONObject().put("post_id", "3"), Host.server.url + "/images/2.png");
        assertEquals("Now on air", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Lagos Talk is live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // A fixed pixel colour shows the picture was fetched from the stub server and decoded, not
        // left empty.
        assertEquals(0xFF1E78DC, picture.getPixel(10, 10));
        assertEquals(SplashActivity.class.getName(), tap(notification).getComponent().getClassName());
        // The post id from the push data ends up in the static Constants.pushRID.
        assertEquals("3", Constants.pushRID);

        notification = push("", new JSONObject().put("external_link", "https://example.com/news"), null);
        // An empty title falls back to the app name, and external_link makes the tap open the link
        // with ACTION_VIEW instead of the app.
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Intent.ACTION_VIEW, tap(notification).getAction());
        assertEquals("https://example.com/news", tap(notification).getDataString());

        // A later push without a title or data keeps nothing of the earlier ones.
        notification = push(null, null, null);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(), tap(notification).getComponent().getClassName());
    }
}
