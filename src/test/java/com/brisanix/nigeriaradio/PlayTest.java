/*
 * Plays stations end to end. A row tap asks PlayService to start, Host.runServices stands in for
 * the system in creating and starting it, and the player streams a stub WAV until its position
 * moves. State is read from the static Constants player fields and from PlayService's instance,
 * which outlive a test, so tearDown destroys the service after each test.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import com.brisanix.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @After
    public void tearDown() {
        Host.stopServices();
    }

    // Taps the row at position and waits until the player has played some of its stream.
    static void play(BaseActivity activity, int position, String stream, String name) throws Exception {
        Host.row(activity, position).performClick();
        Host.runServices();
        // Waits until the player reports playing, has moved past 0 ms and holds the tapped
        // station's stream, whose URI is the server URL followed by the stream path.
        Host.idle(() -> Constants.isPlaying && Constants.exoPlayer_Radio.getCurrentPosition() > 0
                && Constants.exoPlayer_Radio.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(stream));
        assertTrue(Host.server.requests.contains(stream));
        assertTrue(Constants.isPlaying && Constants.exoPlayer_Radio.getPlayWhenReady());
        assertTrue(Constants.exoPlayer_Radio.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(stream));
        assertTrue(Constants.exoPlayer_Radio.getCurrentPosition() > 0);
        assertEquals(name, PlayService.getInstance().getPlayingRadioStation().getRadioName());
    }

    @Test
    public void tappingAStationPlaysItAndHighlightsItsRow() throws Exception {
        BaseActivity activity = Host.startApp();
        play(activity, 0, "/stream/1.wav", "Lagos Talk");
        assertTrue(Host.row(activity, 0).getBackground() instanceof GradientDrawable);
        // Rows that are not playing carry a ColorDrawable of colour 0, which is fully transparent.
        assertEquals(0, ((ColorDrawable) Host.row(activity, 2).getBackground()).getColor());

        // The second tap reaches the service created for the first, so this also checks switching
        // stations on a running player.
        play(activity, 2, "/stream/3.wav", "Capital Gist");
        assertTrue(Host.row(activity, 2).getBackground() instanceof GradientDrawable);
        assertEquals(0, ((ColorDrawable) Host.row(activity, 0).getBackground()).getColor());
    }
}
