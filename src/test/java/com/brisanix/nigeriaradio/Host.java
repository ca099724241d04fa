package com.brisanix.nigeriaradio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.AndroidKeyStoreProvider;
import stub.ApiServer;

/**
 * The host's part, as a phone would do it: the keystore stand-in, the stub server that server.url
 * points at, Picasso's provider, and the app started from its launcher activity.
 */
public class Host {

    /**
     * Created on the first setUp and reused after that, so its request log keeps growing; tests
     * look for a path with contains rather than counting entries.
     */
    public static ApiServer server;
    /**
     * Set by the first started service and cleared by stopServices; while it is set, runServices
     * feeds new intents to this same service instance.
     */
    static ServiceController<PlayService> playService;

    public static void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        if (server == null) {
            server = new ApiServer();
            // The app's API endpoint is the stub's base URL plus /api/api.php; ApiServer answers
            // any path not under /images/ or /stream/ as an API call.
            System.setProperty("server.url", server.url + "/api/api.php");
        }
        // Picasso takes its context from this provider, so it must be registered before any view
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    // Runs the main looper and real time together until done, for at most ten seconds.
    public static void idle(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 700 rounds, and each round advances the main looper's clock by 20
        // ms and then sleeps 10 ms of real time, so the server, image and player threads can post
        // their results. When the rounds run out it returns without error, and the caller's next
        // assertion fails instead.
        for (int i = 0; i < 700 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    // Launches SplashActivity and follows it to the main screen, once its first list is shown.
    public static BaseActivity startApp() throws Exception {
        setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pops the intent that SplashActivity passed to startActivity; Robolectric does not launch
        // it, so it is checked here and BaseActivity is built from that same intent to keep its
        // extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!splash.isFinishing() || !BaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("SplashActivity did not open BaseActivity");
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        idle(() -> rows(activity) > 0);
        return activity;
    }

    // Does the system's part for the services the app started: creates each once, then starts it.
    public static void runServices() {
        Intent intent;
        // Each getNextStartedService call removes that intent from the queue, so the loop ends
        // once every pending start has been delivered, and every one of them goes to PlayService.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (playService == null) {
                playService = Robolectric.buildService(PlayService.class, intent).create();
            }
            playService.withIntent(intent).startCommand(0, 1);
        }
    }

    public static void stopServices() {
        if (playService != null) {
            // Destroying runs the service's onDestroy, and clearing the field lets the next
            // runServices create a fresh service.
            playService.destroy();
            playService = null;
        }
    }

    public static RecyclerView list(BaseActivity activity) {
        return activity.findViewById(R.id.rv);
    }

    public static int rows(BaseActivity activity) {
        RecyclerView recyclerView = list(activity);
        // Measuring and laying out at exactly 480 by 2000 px makes RecyclerView bind the rows that
        // fit; getChildCount then counts those row views, not adapter items, so a list taller than
        // 2000 px would count fewer.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView.getChildCount();
    }

    public static View row(BaseActivity activity, int position) {
        rows(activity);
        // A position outside the laid-out rows has no view holder, so this throws
        // NullPointerException.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }
}
