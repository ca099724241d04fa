/*
 * Shows one server list at a time in a single RecyclerView, with the search field filtering it.
 * Each button, and each city or language pick, calls load, which posts the method through
 * LoadData. showList parses the answer into the item type for that method, and setAdapter swaps in
 * the new adapter and its Filter. The filter field is state shared between setAdapter and the text
 * watcher. clickPlay starts PlayService, and its ACTION_PLAYING broadcasts redraw whatever list is
 * showing.
 */
package com.brisanix.nigeriaradio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisanix.adapter.AdapterCity;
import com.brisanix.adapter.AdapterLanguage;
import com.brisanix.adapter.AdapterRadioList;
import com.brisanix.adapter.AdapterTheme;
import com.brisanix.asyncTasks.LoadData;
import com.brisanix.interfaces.DataListener;
import com.brisanix.item.ItemCity;
import com.brisanix.item.ItemLanguage;
import com.brisanix.item.ItemRadio;
import com.brisanix.item.ItemTheme;
import com.brisanix.utils.AdManagerInterAdmob;
import com.brisanix.utils.AdManagerInterApplovin;
import com.brisanix.utils.AdManagerInterStartApp;
import com.brisanix.utils.AdManagerInterWortise;
import com.brisanix.utils.Constants;
import com.brisanix.utils.Methods;
import com.brisanix.utils.SharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The main screen: a search field, one button per list (stations, cities, languages, themes) and
 * the list itself. Picking a city or language lists its stations.
 */
public class BaseActivity extends Activity {

    RecyclerView recyclerView;
    EditText editText_search;
    Methods methods;
    SharedPref sharedPref;
    /**
     * Filter of the current adapter. It is null for the theme list and while setAdapter clears the
     * search text.
     */
    Filter filter;

    // Redraws the list when playback starts or stops, so the playing station is highlighted.
    private BroadcastReceiver playingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast can arrive before the first list has loaded, when no adapter is set
            // yet.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        methods = new Methods(this);
        sharedPref = new SharedPref(this);

        // Creates the interstitial of the chosen network once at start, so Methods.showInter finds
        // an ad already loaded on the first due tap. Any other type creates no ad.
        switch (Constants.interstitialAdType) {
            case Constants.AD_TYPE_ADMOB:
                new AdManagerInterAdmob(this).createAd();
                break;
            case Constants.AD_TYPE_APPLOVIN:
                new AdManagerInterApplovin(this).createAd();
                break;
            case Constants.AD_TYPE_STARTAPP:
                new AdManagerInterStartApp(this).createAd();
                break;
            case Constants.AD_TYPE_WORTISE:
                new AdManagerInterWortise(this).createAd();
                break;
        }

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        editText_search = findViewById(R.id.editText_search);
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null on the theme list, so typing there changes nothing.
                if (filter != null) {
                    filter.filter(s.toString());
                }
            }
        });

        findViewById(R.id.button_radio).setOnClickListener(view -> load(Constants.METHOD_LATEST, "", ""));
        findViewById(R.id.button_city).setOnClickListener(view -> load(Constants.METHOD_CITY, "", ""));
        findViewById(R.id.button_language).setOnClickListener(view -> load(Constants.METHOD_LANGUAGE, "", ""));
        findViewById(R.id.button_theme).setOnClickListener(view -> load(Constants.METHOD_THEMES, "", ""));

        // Paired with the unregister in onDestroy; without that the manager would keep holding
        // this activity through the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(playingReceiver, new IntentFilter(PlayService.ACTION_PLAYING));
        // The station list is shown on start, the same as pressing the station button.
        load(Constants.METHOD_LATEST, "", "");
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playingReceiver);
        super.onDestroy();
    }

    /**
     * Hands the choice over through Constants because the service is started with an empty intent;
     * PlayService.onStartCommand reads pos from there. If the service is already running, this
     * only delivers another onStartCommand, which switches the station.
     */
    public void clickPlay(int position, boolean playRadio) {
        Constants.pos = position;
        Constants.playTypeRadio = playRadio;
        startService(new Intent(BaseActivity.this, PlayService.class));
    }

    private void load(final String method, String cityID, String langID) {
        // Logged out, the user id is empty, and getAPIRequest then leaves it out of the form.
        String userID = sharedPref.isLogged() ? sharedPref.getUserId() : "";
        new LoadData(new DataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(JSONArray array) {
                try {
                    // Null covers every network or parse failure inside LoadData.
                    if (array == null) {
                        methods.showToast(getString(R.string.internet_not_connected));
                    } else {
                        showList(method, array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, methods.getAPIRequest(method, 0, "", "", "", cityID, langID, "", "", "", "", "", userID, "", null)).execute();
    }

    /**
     * Chooses the row format by method. City, language and theme have their own formats, and every
     * other method is read as stations. Example: METHOD_RADIO_BY_CITY falls to the default branch
     * and builds ItemRadio rows.
     */
    private void showList(String method, JSONArray array) throws JSONException {
        switch (method) {
            case Constants.METHOD_CITY:
                ArrayList<ItemCity> cities = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    cities.add(new ItemCity(object.getString(Constants.CITY_CID), object.getString(Constants.CITY_NAME)));
                }
                // The lambda reads Constants.itemCity only when it runs, so the tapped city must
                // be stored there before onClick is called. The language lambda below works the
                // same way.
                AdapterCity adapterCity = new AdapterCity(this, cities, () -> load(Constants.METHOD_RADIO_BY_CITY, Constants.itemCity.getId(), ""));
                setAdapter(adapterCity, adapterCity.getFilter());
                break;
            case Constants.METHOD_LANGUAGE:
                ArrayList<ItemLanguage> languages = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    languages.add(new ItemLanguage(object.getString(Constants.LANG_ID), object.getString(Constants.LANG_NAME)));
                }
                AdapterLanguage adapterLanguage = new AdapterLanguage(this, languages, () -> load(Constants.METHOD_RADIO_BY_LANGUAGE, "", Constants.itemLanguage.getId()));
                setAdapter(adapterLanguage, adapterLanguage.getFilter());
                break;
            case Constants.METHOD_THEMES:
                ArrayList<ItemTheme> themes = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // A colour string that Color.parseColor cannot read throws
                    // IllegalArgumentException, which the JSONException catch in load does not
                    // cover.
                    themes.add(new ItemTheme(Color.parseColor(object.getString(Constants.TAG_GRADIENT_1)), Color.parseColor(object.getString(Constants.TAG_GRADIENT_2))));
                }
                // The theme list gets no filter, so the search field does nothing on it.
                setAdapter(new AdapterTheme(this, themes), null);
                break;
            default:
                ArrayList<ItemRadio> radios = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // A station is a favourite only when RADIO_FAV is exactly "1"; any other
                    // value, or a missing key, gives false.
                    JSONObject object = array.getJSONObject(i);
                    // RADIO_IMAGE ("radio_url") is the stream's address; the thumbnail is RADIO_IMAGE_SMALL.
                    radios.add(new ItemRadio(object.getString(Constants.RADIO_ID), object.getString(Constants.RADIO_NAME),
                            object.getString(Constants.RADIO_FREQ), object.getString(Constants.RADIO_IMAGE_SMALL),
                            object.getString(Constants.RADIO_IMAGE), "radio", object.optString(Constants.RADIO_FAV).equals("1")));
                }
                AdapterRadioList adapterRadioList = new AdapterRadioList(this, radios);
                setAdapter(adapterRadioList, adapterRadioList.getFilter());
                break;
        }
    }

    // A new list starts unfiltered.
    private void setAdapter(RecyclerView.Adapter<?> adapter, Filter newFilter) {
        // Cleared before setText because setText fires afterTextChanged. With the old filter still
        // set, the empty query would run against the old adapter.
        filter = null;
        editText_search.setText("");
        // Set only after the text is empty, so the new list starts with all its rows.
        filter = newFilter;
        recyclerView.setAdapter(adapter);
    }
}
