/*
 * Robolectric tests of the heart on the second station row. Logged out, the heart opens
 * LoginActivity. After a failed and then a successful login, it toggles the favourite through the
 * server, and each direction gives a toast and a new colour. Offline, it shows the no-connection
 * toast and posts nothing. Host.idle is given the condition that marks each request as finished,
 * and Host.server.requests is the log of posts that the checks count.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brisanix.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    /**
     * Reads the centre pixel of the heart; the drawable must be a BitmapDrawable or the cast
     * throws.
     */
    static int color(ImageView imageView) {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void login(LoginActivity login, String password) throws Exception {
        // Cleared so the condition below sees only a toast from this attempt.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.editText_email)).setText("ada@example.com");
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        // Stops on either outcome: a success finishes the activity and a failure shows a toast.
        Host.idle(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    static ImageView tapHeart(BaseActivity activity, String toast) throws Exception {
        ShadowToast.reset();
        // Row 1, the second station, is the row every test here taps.
        ImageView heart = Host.row(activity, 1).findViewById(R.id.imageView_fav_home);
        heart.performClick();
        Host.idle(() -> ShadowToast.showedToast(toast));
        assertTrue(ShadowToast.showedToast(toast));
        return heart;
    }

    @Test
    public void loggedOutHeartOpensLoginThenTogglesTheFavourite() throws Exception {
        BaseActivity activity = Host.startApp();
        Host.row(activity, 1).findViewById(R.id.imageView_fav_home).performClick();
        // Logged out, the heart opens login instead of posting anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        SharedPref sharedPref = new SharedPref(login);
        login(login, "wrong");
        assertEquals("Email or password is wrong", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the server's message, keeps the screen open and stores nothing.
        assertFalse(login.isFinishing() || sharedPref.isLogged());
        login(login, "radio123");
        assertTrue(login.isFinishing() && sharedPref.isLogged());
        // The user id comes from the login answer and the email from the form.
        assertEquals("7", sharedPref.getUserId());
        assertEquals("ada@example.com", sharedPref.getEmail());

        ImageView heart = tapHeart(activity, activity.getString(R.string.add_to_fav));
        // Opaque red after adding; opaque grey after removing, as checked below.
        assertEquals(0xFFDC1E3C, color(heart));
        // Log entries are the request path followed by the method name.
        assertTrue(Host.server.requests.contains("/api/api.php favorite_post"));
        tapHeart(activity, activity.getString(R.string.remove_from_fav));
        assertEquals(0xFFA0A0A0, color(heart));
    }

    @Test
    public void offlineHeartShowsAToastAndSendsNothing() throws Exception {
        BaseActivity activity = Host.startApp();
        new SharedPref(activity).setIsLogged(true);
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        // Counted before the tap, so the check does not depend on what was already logged.
        int sent = Collections.frequency(Host.server.requests, "/api/api.php favorite_post");
        tapHeart(activity, activity.getString(R.string.internet_not_connected));
        assertEquals(sent, Collections.frequency(Host.server.requests, "/api/api.php favorite_post"));
    }
}
