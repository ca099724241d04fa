/*
 * LoadData callbacks: onStart before the request is sent, onEnd with its result.
 */
package com.brisanix.interfaces;

import org.json.JSONArray;

public interface DataListener {
    void onStart();

    // array is the server's TAG_ROOT list, or null when the request failed.
    void onEnd(JSONArray array);
}
