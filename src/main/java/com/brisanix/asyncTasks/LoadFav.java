/*
 * Sends a favourite toggle through LoadData.post and reads only the first object of the answer.
 * doInBackground fills isFav and message, and onPostExecute hands them to the listener together
 * with the success flag. AsyncTask runs onPostExecute after doInBackground has finished, so those
 * fields are set by the time they are read.
 */
package com.brisanix.asyncTasks;

import android.os.AsyncTask;

import com.brisanix.interfaces.SuccessListener;
import com.brisanix.utils.Constants;

import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * Toggles a favourite on the server and hands its success flag, new favourite state and message to
 * the listener. A failed request gives success "0".
 */
public class LoadFav extends AsyncTask<String, String, String> {

    private SuccessListener successListener;
    private RequestBody requestBody;
    /**
     * Stay empty when the request fails, so onEnd then gets "0" with two empty strings.
     */
    private String isFav = "", message = "";

    public LoadFav(SuccessListener successListener, RequestBody requestBody) {
        this.successListener = successListener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        successListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject object = LoadData.post(requestBody).getJSONObject(0);
            // optString gives "" when a key is missing, but a missing TAG_SUCCESS throws and falls
            // to "0".
            isFav = object.optString(Constants.RADIO_FAV);
            message = object.optString(Constants.TAG_MSG);
            return object.getString(Constants.TAG_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        successListener.onEnd(success, isFav, message);
        super.onPostExecute(success);
    }
}
