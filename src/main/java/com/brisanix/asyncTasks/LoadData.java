/*
 * Runs one form POST off the main thread and hands back the TAG_ROOT array of the JSON answer.
 * onPreExecute calls the listener's onStart on the UI thread. doInBackground then calls post, and
 * onPostExecute passes the array to onEnd, or null when anything failed. The static post is shared
 * with LoadFav, which reads its own fields from the same kind of answer. Like any AsyncTask, an
 * instance can be executed only once.
 */
package com.brisanix.asyncTasks;

import android.os.AsyncTask;

import com.brisanix.interfaces.DataListener;
import com.brisanix.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one API request and hands the TAG_ROOT list of the answer to the listener. Used for the
 * radio, city, language and theme lists and for login.
 */
public class LoadData extends AsyncTask<String, String, JSONArray> {

    private DataListener dataListener;
    private RequestBody requestBody;

    public LoadData(DataListener dataListener, RequestBody requestBody) {
        this.dataListener = dataListener;
        this.requestBody = requestBody;
    }

    /**
     * Builds a POST to SERVER_URL and runs it synchronously, so it must not be called on the main
     * thread. The try-with-resources closes the response. It throws if the call fails, the body is
     * not a JSON object, or TAG_ROOT is missing or is not an array.
     */
    static JSONArray post(RequestBody requestBody) throws Exception {
        Request request = new Request.Builder().url(Constants.SERVER_URL).post(requestBody).build();
        // A new client is built for every call.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray(Constants.TAG_ROOT);
        }
    }

    @Override
    protected void onPreExecute() {
        dataListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected JSONArray doInBackground(String... strings) {
        try {
            return post(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
            // Null is the only failure signal the listener gets; the exception is just printed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONArray array) {
        dataListener.onEnd(array);
        super.onPostExecute(array);
    }
}
