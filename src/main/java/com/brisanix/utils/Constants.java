/*
 * Holds the API action names and JSON field keys used to talk to the server, plus mutable static
 * state shared across the app: playback status, the current radio list and selection, push data,
 * ad settings and app info. Other classes write these statics and read them wherever needed; for
 * example OnesignalNotificationHelper sets pushRID, pushTitle and pushType, and SharedPref loads
 * the three ad types. Nothing here synchronizes access to them. Serializing an instance carries
 * none of these fields, since Java serialization skips static fields.
 */
package com.brisanix.utils;

import com.brisanix.item.ItemAbout;
import com.brisanix.item.ItemCity;
import com.brisanix.item.ItemLanguage;
import com.brisanix.item.ItemRadio;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.Serializable;
import java.util.ArrayList;

public class Constants implements Serializable {

    /**
     * Fixed so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Base endpoint. The METHOD_ values below name the action sent to it. The Java system property
     * server.url, when set, points it at another server.
     */
    public static final String SERVER_URL = System.getProperty("server.url", "https://www.radioapp.example/api/api.php");

    //method
    public static final String METHOD_HOME = "get_home_radio";
    public static final String METHOD_FEATURED_RADIO = "get_featured_radio";
    public static final String METHOD_LATEST = "get_latest_radio";
    public static final String METHOD_SINGLE_RADIO = "get_single_radio";
    public static final String METHOD_SEARCH = "get_search_radio";
    public static final String METHOD_FAV_RADIO = "get_favorite_post";
    public static final String METHOD_LANGUAGE = "lang_list";
    public static final String METHOD_CITY = "city_list";
    public static final String METHOD_RADIO_BY_LANGUAGE = "get_radio_by_lang_id";
    public static final String METHOD_RADIO_BY_CITY = "get_radio_by_city_id";
    public static final String METHOD_ABOUT = "get_app_details";
    public static final String METHOD_FAV = "favorite_post";
    public static final String METHOD_REPORT = "add_report";
    public static final String METHOD_SUGGESTION = "add_user_suggest";
    public static final String METHOD_ONDEMAND = "get_on_demand_cat_id";
    public static final String METHOD_ONDEMAND_CAT = "on_demand_cat";
    public static final String METHOD_SINGLE_ONDEMAND = "get_on_demand_single";
    public static final String METHOD_REGISTER = "user_register";
    public static final String METHOD_LOGIN = "user_login";
    public static final String METHOD_PROFILE_UPDATE = "user_profile_update";
    public static final String METHOD_PROFILE = "user_profile";
    public static final String METHOD_FORGOT_PASS = "forgot_pass";
    public static final String METHOD_THEMES = "get_themes";

    //tags
    public static final String TAG_ROOT = "ONLINE_RADIO";
    public static final String TAG_FEATURED = "featured_list";
    public static final String TAG_MOST_VIEWED = "most_view_list";
    public static final String TAG_ON_DEMAND_CAT_LIST = "ondemand_cat_list";

    /**
     * Several keys share a string with another constant: RADIO_ID and TAG_ID are both id,
     * RADIO_LANG and LANG_NAME are both language_name, and CAT_ID and CITY_CID are both cid. A
     * change to one may need the same change to its twin.
     */
    public static final String RADIO_FAV = "is_favorite";
    public static final String RADIO_ID = "id";
    public static final String RADIO_IMAGE = "radio_url";
    public static final String RADIO_IMAGE_BIG = "video_thumbnail_b";
    public static final String RADIO_IMAGE_SMALL = "video_thumbnail_s";
    public static final String RADIO_NAME = "radio_name";
    public static final String RADIO_DESC = "radio_description";
    public static final String RADIO_LANG = "language_name";
    public static final String RADIO_VIEWS = "views";
    public static final String RADIO_FREQ = "radio_frequency";

    public static final String CAT_ID = "cid";
    public static final String CAT_NAME = "category_name";
    public static final String CAT_IMAGE = "category_image";
    public static final String CAT_THUMB = "category_image_thumb";

    public static final String LANG_ID = "lid";
    public static final String LANG_NAME = "language_name";

    public static final String CITY_CID = "cid";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_TAGLINE = "city_tagline";

    public static final String TAG_ID = "id";
    public static final String TAG_USER_ID = "user_id";
    public static final String TAG_USER_NAME = "name";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_MSG = "msg";
    public static final String TAG_GRADIENT_1 = "gradient_color1";
    public static final String TAG_GRADIENT_2 = "gradient_color2";
    public static final String TAG_SHARE_LINK = "share_link";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PHONE = "phone";

    public static final String TAG_ONDEMAND_TITLE = "mp3_title";
    public static final String TAG_ONDEMAND_DURATION = "mp3_duration";
    public static final String TAG_ONDEMAND_DESCRIPTION = "mp3_description";
    public static final String TAG_ONDEMAND_URL = "mp3_url";
    public static final String TAG_ONDEMAND_IMAGE = "mp3_thumbnail_b";
    public static final String TAG_ONDEMAND_IMAGE_THUMB = "mp3_thumbnail_s";
    public static final String TAG_ONDEMAND_TOTAL_VIEWS = "total_views";

    //grid
    public static final int GRID_PADDING = 7;   // grid padding
    public static final int NUM_OF_COLUMNS = 2; // number of columns
    /**
     * Not final and not set here, so it stays 0 until some caller assigns it.
     */
    public static int columnWidth;

    /**
     * These Boolean wrappers start non-null; assigning null to one would make any unboxing check
     * on it throw.
     */
    public static Boolean isUpdate = false;
    public static Boolean isPlaying = false;
    /**
     * The string 0 means the push named no post. OnesignalNotificationHelper resets it to 0 on
     * each push and routes the tap to SplashActivity whenever it differs from 0.
     */
    public static String pushRID = "0";
    public static String pushType = "";
    public static String pushTitle = "";
    public static Boolean isBannerAd = true;
    public static Boolean isInterAd = true;
    public static Boolean isNativeAd = true;
    public static Boolean isThemeChanged = true;
    public static Boolean playTypeRadio = true;
    public static Boolean isAppOpen = false;
    public static Boolean isQuitDialog = false;
    public static Boolean showUpdateDialog = true;
    public static Boolean appUpdateCancel = false;
    public static String fragment = "Home";
    /**
     * Shared across screens as the current list and index; replacing the list does not reset pos.
     */
    public static ArrayList<ItemRadio> arrayList_radio = new ArrayList<>();
    public static int pos = 0;
    public static String song_name;
    public static String search_text = "";
    public static ItemRadio itemRadio;
    public static ItemLanguage itemLanguage;
    public static ItemCity itemCity;
    public static ItemAbout itemAbout;
    /**
     * One shared player reference, null until assigned elsewhere.
     */
    public static SimpleExoPlayer exoPlayer_Radio;

    //Ads
    public static final String URL_ABOUT_US_LOGO = "https://www.radioapp.example/api/images/";
    public static final String AD_TYPE_ADMOB = "admob";
    public static final String AD_TYPE_FACEBOOK = "facebook";
    public static final String AD_TYPE_APPLOVIN = "applovins";
    public static final String AD_TYPE_STARTAPP = "startapp";
    public static final String AD_TYPE_WORTISE = "wortise";

    /**
     * The defaults equal AD_TYPE_ADMOB. SharedPref.getBannerAdType, getInterAdType and
     * getNativeAdType overwrite them with saved values, falling back to AD_TYPE_ADMOB when nothing
     * is stored.
     */
    public static String bannerAdType = "admob";
    public static String interstitialAdType = "admob";
    public static String nativeAdType = "admob";

    public static String packageName = "";

    public static String wortiseAppID = "";
    public static String fb_url = "";
    public static String twitter_url = "";
    public static String ad_publisher_id = "";
    public static String bannerAdID = "";
    /**
     * Must be filled before any createAd call, since each interstitial manager passes it as the ad
     * unit ID.
     */
    public static String interstitialAdID = "";
    public static String nativeAdID = "";
    public static String appVersion = "";
    public static String appUpdateMsg = "";
    public static String appUpdateURL = "";

    // click count
    public static int interstitialAdShow = 1;
    public static int nativeAdShow = 5;
    public static int adCount = 0;

    /**
     * Values for the login type that SharedPref.setLoginDetails stores encrypted.
     */
    public static final String LOGIN_TYPE_NORMAL = "normal";
    public static final String LOGIN_TYPE_GOOGLE = "google";
    public static final String LOGIN_TYPE_FB = "facebook";

    /**
     * Values SharedPref.setDarkMode stores; getDarkMode returns DARK_MODE_SYSTEM when nothing is
     * saved.
     */
    public static final String DARK_MODE_OFF = "off";
    public static final String DARK_MODE_ON = "on";
    public static final String DARK_MODE_SYSTEM = "system";

}
