/*
 * Checks the main screen against the stub server's data: the latest station list with names,
 * frequencies and a loaded thumbnail, filtering by a chosen city or language, the search box over
 * both the station and city lists, and the theme list's colour swatches. Every test starts the app
 * afresh through Host.startApp and reads the list only through Host.rows and Host.row. Waits are
 * therefore written as conditions on what the RecyclerView shows at that moment.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Collects the text of view id from each laid-out row in position order and skips rows that
     * lack that view, so one call can read station names or city names depending on which list is
     * showing.
     */
    static List<String> texts(BaseActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < Host.rows(activity); i++) {
            TextView text = Host.row(activity, i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Opens the city or language picker with button and waits until name appears among the
     * city-name rows, then taps that row. It then waits until row 0 has a station-name view again,
     * which shows the filtered station list has replaced the picker in the same RecyclerView.
     */
    static void pick(BaseActivity activity, int button, String name) throws Exception {
        activity.findViewById(button).performClick();
        Host.idle(() -> texts(activity, R.id.textView_cityname).contains(name));
        Host.row(activity, texts(activity, R.id.textView_cityname).indexOf(name)).performClick();
        Host.idle(() -> Host.rows(activity) > 0 && Host.row(activity, 0).findViewById(R.id.textView_radio_home) != null);
    }

    @Test
    public void startListsTheServersStationsWithThumbnails() throws Exception {
        BaseActivity activity = Host.startApp();
        assertEquals(List.of("Lagos Talk", "Eko Beats", "Capital Gist", "Arewa Voice"), texts(activity, R.id.textView_radio_home));
        assertEquals(List.of("96.9 FM", "101.5 FM", "92.9 FM", "89.3 FM"), texts(activity, R.id.textView_freq_home));
        ImageView image = Host.row(activity, 0).findViewById(R.id.imageView_radio_home);
        // Waits both for the server hit on the first station's image and for Picasso's own
        // drawable, matched by simple class name, so a placeholder still showing fails the wait.
        Host.idle(() -> Host.server.requests.contains("/images/1.png") && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The centre pixel must equal this fixed colour, so a blank or placeholder bitmap fails.
        assertEquals(0xFFE65014, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void pickingACityOrLanguageListsItsStationsOnly() throws Exception {
        BaseActivity activity = Host.startApp();
        pick(activity, R.id.button_city, "Lagos");
        // Of the four stations, only the two Lagos ones remain.
        assertEquals(List.of("Lagos Talk", "Eko Beats"), texts(activity, R.id.textView_radio_home));
        pick(activity, R.id.button_language, "Hausa");
        // Arewa Voice was not in the Lagos list, so picking a language filters all stations again
        // rather than narrowing the city result.
        assertEquals(List.of("Arewa Voice"), texts(activity, R.id.textView_radio_home));
    }

    @Test
    public void typingFiltersTheShownListAndClearingRestoresIt() throws Exception {
        BaseActivity activity = Host.startApp();
        EditText search = activity.findViewById(R.id.editText_search);
        search.setText("LAGOS");
        // Matching ignores case: LAGOS finds Lagos Talk, while Eko Beats, another Lagos station,
        // drops out, so the search does not match on the city.
        Host.idle(() -> Host.rows(activity) == 1);
        assertEquals(List.of("Lagos Talk"), texts(activity, R.id.textView_radio_home));
        search.setText("");
        // Clearing the text brings back all four stations.
        Host.idle(() -> Host.rows(activity) == 4);
        assertEquals(4, Host.rows(activity));

        activity.findViewById(R.id.button_city).performClick();
        // The same box filters whatever list is showing: with the three cities listed, ab keeps
        // only Abuja, again ignoring case.
        Host.idle(() -> texts(activity, R.id.textView_cityname).size() == 3);
        search.setText("ab");
        Host.idle(() -> Host.rows(activity) == 1);
        assertEquals(List.of("Abuja"), texts(activity, R.id.textView_cityname));
    }

    @Test
    public void themesShowOneSwatchEach() throws Exception {
        BaseActivity activity = Host.startApp();
        activity.findViewById(R.id.button_theme).performClick();
        Host.idle(() -> Host.row(activity, 0).findViewById(R.id.view_theme) != null);
        // Three themes, one row each.
        assertEquals(3, Host.rows(activity));
        GradientDrawable swatch = (GradientDrawable) Host.row(activity, 1).findViewById(R.id.view_theme).getBackground();
        // Row 1's swatch must be a rounded gradient, and its first and second colours are checked
        // as the gradient's two ends.
        assertTrue(swatch.getCornerRadius() > 0);
        assertEquals(0xFF0D47A1, swatch.getColors()[0]);
        assertEquals(0xFF42A5F5, swatch.getColors()[1]);
    }
}
