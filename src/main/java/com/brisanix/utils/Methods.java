/*
 * Helpers bound to one Context: interstitial pacing, a connectivity check, toasts, opening login,
 * building API forms and making gradient backgrounds. The InterAdListener is set only by the
 * two-argument constructor and is used only by showInter. getAPIRequest builds the bodies that
 * LoadData and LoadFav post.
 */
package com.brisanix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.brisanix.interfaces.InterAdListener;
import com.brisanix.nigeriaradio.LoginActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Methods {

    private Context context;
    private InterAdListener interAdListener;

    public Methods(Context context) {
        this.context = context;
    }

    public Methods(Context context, InterAdListener interAdListener) {
        this.context = context;
        this.interAdListener = interAdListener;
    }

    /**
     * Counts the tap and, on every interstitialAdShow-th one, shows the loaded ad of the chosen
     * network and loads the next. The tap is always handed on to interAdListener.
     */
    public void showInter(int pos, String type) {
        // With interstitials turned off, taps are not counted and go straight to the listener.
        if (Constants.isInterAd) {
            Constants.adCount = Constants.adCount + 1;
            // interstitialAdShow must not be zero, or the modulo throws. Example with 3: adCount
            // goes 1, 2, 3, so the third tap is due, and so are the sixth and the ninth.
            if (Constants.adCount % Constants.interstitialAdShow == 0) {
                // Each manager keeps its loaded ad across instances, so a new manager here sees
                // the ad created at start. If that ad is missing or not ready, the due tap passes
                // without one.
                switch (Constants.interstitialAdType) {
                    case Constants.AD_TYPE_ADMOB:
                        AdManagerInterAdmob admob = new AdManagerInterAdmob(context);
                        if (admob.getAd() != null) {
                            admob.getAd().show((Activity) context);
                            // Loads the next ad right after showing this one, so the following due
                            // tap has an ad too.
                            admob.createAd();
                        }
                        break;
                    case Constants.AD_TYPE_APPLOVIN:
                        AdManagerInterApplovin applovin = new AdManagerInterApplovin(context);
                        if (applovin.getAd() != null && applovin.getAd().isReady()) {
                            applovin.getAd().showAd();
                            applovin.createAd();
                        }
                        break;
                    case Constants.AD_TYPE_STARTAPP:
                        AdManagerInterStartApp startApp = new AdManagerInterStartApp(context);
                        if (startApp.getAd() != null && startApp.getAd().isReady()) {
                            startApp.getAd().showAd();
                            startApp.createAd();
                        }
                        break;
                    case Constants.AD_TYPE_WORTISE:
                        AdManagerInterWortise wortise = new AdManagerInterWortise(context);
                        if (wortise.getAd() != null && wortise.getAd().isAvailable()) {
                            wortise.getAd().showAd();
                            wortise.createAd();
                        }
                        break;
                }
            }
        }
        interAdListener.onClick(pos, type);
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void clickLogin() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * A form with the method name and each given field; empty fields are left out.
     */
    public RequestBody getAPIRequest(String method, int page, String deviceID, String radioID, String searchText, String cityID, String langID, String type, String email, String password, String name, String phone, String userID, String message, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Keys are fixed server field names, and page is sent only when it is above zero. Example:
        // METHOD_CITY with page 0 and every other string empty gives a form with method_name
        // alone.
        String[][] fields = {{"method_name", method}, {"page", page > 0 ? String.valueOf(page) : ""},
                {"device_id", deviceID}, {Constants.RADIO_ID, radioID}, {"search_text", searchText},
                {Constants.CITY_CID, cityID}, {Constants.LANG_ID, langID}, {"type", type},
                {Constants.TAG_EMAIL, email}, {"password", password}, {Constants.TAG_USER_NAME, name},
                {Constants.TAG_PHONE, phone}, {Constants.TAG_USER_ID, userID}, {"message", message}};
        for (String[] field : fields) {
            // Null and empty values are both left out, so callers pass "" for any field they don't
            // use.
            if (field[1] != null && !field[1].isEmpty()) {
                builder.addFormDataPart(field[0], field[1]);
            }
        }
        if (file != null) {
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    public GradientDrawable getGradientDrawable(int first, int second) {
        // Horizontal gradient with first on the left and second on the right.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{first, second});
    }

    public GradientDrawable getGradientDrawableRound(int first, int second) {
        GradientDrawable gradientDrawable = getGradientDrawable(first, second);
        // The corner radius is 10 dp in pixels; at density 2.0 it is 20 px.
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 10);
        return gradientDrawable;
    }

    /**
     * The server keeps one image size for every screen, so the path is used as it is.
     */
    public String getImageThumbSize(String imagePath, String type) {
        return imagePath;
    }
}
