/*
 * Wraps the app's setting preferences file. It holds plain values such as theme colors,
 * notification and sleep-timer flags, dark mode and ad types. It also holds user account fields
 * that pass through encrypt and decrypt with a symmetric key kept in a key store under a fixed
 * alias. Each setter writes through one shared editor and applies asynchronously, and each getter
 * reads with a default. The three ad-type getters return nothing and instead copy the saved value
 * into Constants, so they must run before code reads the ad types from Constants.
 */
package com.brisanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.brisanix.nigeriaradio.R;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import javax.crypto.SecretKey;

public class SharedPref {

    SecretKey secretKey;
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    /**
     * The user id, name, mobile, email, password, login type and auth id entries hold ciphertext,
     * while the rest are plain.
     */
    static String
            userIdKey = "uid",
            userNameKey = "name",
            emailKey = "email",
            mobileKey = "mobile",
            rememberKey = "rem",
            passwordKey = "pass",
            autoLoginKey = "autologin",
            nightModeKey = "nightmode",
            loginTypeKey = "loginType",
            authIdKey = "auth_id",
            isLoggedKey = "islogged",
            bannerAdTypeKey = "banner",
            interAdTypeKey = "inter",
            nativeAdTypeKey = "native";

    public SharedPref(Context context) {
        this.context = context;

        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = prefs.edit();

        Store store = new Store(context);
        String keyAlias = "brisanix";
        // The key is generated on first run and reused afterwards, and a newly generated key would
        // leave earlier ciphertext unreadable.
        if (!store.hasKey(keyAlias)) {
            secretKey = store.generateSymmetricKey(keyAlias, null);
        } else {
            secretKey = store.getSymmetricKey(keyAlias, null);
        }
    }

    /**
     * Theme colors default to the primaryDark and primary colors until setThemeColors stores
     * others.
     */
    public int getFirstColor() {
        return prefs.getInt("first", ContextCompat.getColor(context, R.color.primaryDark));
    }

    public int getSecondColor() {
        return prefs.getInt("second", ContextCompat.getColor(context, R.color.primary));
    }

    public Boolean getIsNotification() {
        return prefs.getBoolean("noti", true);
    }

    public Boolean getIsFirst() {
        return prefs.getBoolean("firstopen", true);
    }

    public Boolean getIsAutoLogin() {
        return prefs.getBoolean(autoLoginKey, false);
    }

    public Boolean getIsRemember() {
        return prefs.getBoolean(rememberKey, false);
    }

    /**
     * Holds an end time in epoch milliseconds, since setCheckSleepTime compares it with
     * System.currentTimeMillis; it is 0 when no timer is set.
     */
    public long getSleepTime() {
        return prefs.getLong("sleepTime", 0);
    }

    public int getSleepID() {
        return prefs.getInt("sleepTimeID", 0);
    }

    public Boolean getIsSleepTimeOn() {
        return prefs.getBoolean("isTimerOn", false);
    }

    /**
     * decrypt turns any failure into an empty string, so a missing entry or ciphertext from a lost
     * key reads as empty rather than throwing.
     */
    public String getUserId() {
        return decrypt(prefs.getString(userIdKey, ""));
    }

    public String getUserName() {
        return decrypt(prefs.getString(userNameKey, ""));
    }

    public String getUserMobile() {
        return decrypt(prefs.getString(mobileKey, ""));
    }

    public String getEmail() {
        return decrypt(prefs.getString(emailKey, ""));
    }

    public String getAuthID() {
        return decrypt(prefs.getString(authIdKey, ""));
    }

    public String getPassword() {
        return decrypt(prefs.getString(passwordKey, ""));
    }

    public String getLoginType() {
        return decrypt(prefs.getString(loginTypeKey, ""));
    }

    public String getDarkMode() {
        return prefs.getString(nightModeKey, Constants.DARK_MODE_SYSTEM);
    }

    public void getNativeAdType() {
        Constants.nativeAdType = prefs.getString(nativeAdTypeKey, Constants.AD_TYPE_ADMOB);
    }

    public void getBannerAdType() {
        Constants.bannerAdType = prefs.getString(bannerAdTypeKey, Constants.AD_TYPE_ADMOB);
    }

    public void getInterAdType() {
        Constants.interstitialAdType = prefs.getString(interAdTypeKey, Constants.AD_TYPE_ADMOB);
    }

    public void setDarkMode(String i) {
        editor.putString(nightModeKey, i);
        editor.apply();
    }

    public void setUserName(String name) {
        editor.putString(userNameKey, encrypt(name));
        editor.apply();
    }

    public void setUserMobile(String mobile) {
        editor.putString(mobileKey, encrypt(mobile));
        editor.apply();
    }

    public void setEmail(String email) {
        editor.putString(emailKey, encrypt(email));
        editor.apply();
    }

    public void setBannerAdType(String adType) {
        editor.putString(bannerAdTypeKey, adType);
        editor.apply();
    }

    public void setNativeAdType(String adType) {
        editor.putString(nativeAdTypeKey, adType);
        editor.apply();
    }

    public void setInterAdType(String adType) {
        editor.putString(interAdTypeKey, adType);
        editor.apply();
    }

    public void setIsAutoLogin(Boolean aBoolean) {
        editor.putBoolean(autoLoginKey, aBoolean);
        editor.apply();
    }

    public void setIsNotification(Boolean aBoolean) {
        editor.putBoolean("noti", aBoolean);
        editor.apply();
    }

    public void setIsFirst(Boolean aBoolean) {
        editor.putBoolean("firstopen", aBoolean);
        editor.apply();
    }

    public void setIsLogged(Boolean aBoolean) {
        editor.putBoolean(isLoggedKey, aBoolean);
        editor.apply();
    }

    public boolean isLogged() {
        return prefs.getBoolean(isLoggedKey, false);
    }

    /**
     * Writes the flag, end time and id in one apply, so they are saved together.
     */
    public void setSleepTime(Boolean on, long sleepTime, int sleepID) {
        editor.putBoolean("isTimerOn", on);
        editor.putLong("sleepTime", sleepTime);
        editor.putInt("sleepTimeID", sleepID);
        editor.apply();
    }

    /**
     * Clears the timer once its end time has passed. For example, an end of 1000 with the clock at
     * 1500 resets all three values to off, 0 and 0. With no timer saved, the stored 0 is already
     * past, so the call just rewrites the off state.
     */
    public void setCheckSleepTime() {
        if (getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0, 0);
        }
    }

    /**
     * Changing the remember choice always wipes the saved password, writing an empty plain string
     * rather than ciphertext.
     */
    public void setRemeber(Boolean aBoolean) {
        editor.putBoolean(rememberKey, aBoolean);
        editor.putString(passwordKey, "");
        editor.apply();
    }

    /**
     * All eight values go into one apply, so they become visible together. The logged-in flag is
     * separate and is not changed here.
     */
    public void setLoginDetails(String id, String name, String mobile, String email, String authID, Boolean rememberMe, String password, String loginType) {

        editor.putBoolean(rememberKey, rememberMe);
        editor.putString(userIdKey, encrypt(id));
        editor.putString(userNameKey, encrypt(name));
        editor.putString(mobileKey, encrypt(mobile));
        editor.putString(emailKey, encrypt(email));
        editor.putString(passwordKey, encrypt(password));
        editor.putString(loginTypeKey, encrypt(loginType));
        editor.putString(authIdKey, encrypt(authID));

        editor.apply();
    }

    public void setThemeColors(int first, int second) {
        editor.putInt("first", first);
        editor.putInt("second", second);
        editor.apply();
    }

    /**
     * A new Crypto object is built on each call. If encryption throws, the error is logged, and an
     * empty string is returned and then stored in place of the value.
     */
    public String encrypt(String str) {
        try {

            Crypto crypto = new Crypto(Options.TRANSFORMATION_SYMMETRIC);
            return crypto.encrypt(str, secretKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike encrypt, failures here are not logged; any exception returns an empty string.
     */
    public String decrypt(String input) {
        String result = "";
        try {

            Crypto crypto = new Crypto(Options.TRANSFORMATION_SYMMETRIC);
            result = crypto.decrypt(input, secretKey);

        } catch (Exception e) {
            return "";
        }
        return result;
    }

}
