/*
 * Signs a user in with email and password. login posts METHOD_LOGIN through LoadData and reads the
 * first object of the answer on the UI thread. A success flag of "1" stores the user's details in
 * SharedPref, marks the user as logged in and closes the screen. Any other answer shows the
 * server's own message, and no answer at all shows the no-connection toast.
 */
package com.brisanix.nigeriaradio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.brisanix.asyncTasks.LoadData;
import com.brisanix.interfaces.DataListener;
import com.brisanix.utils.Constants;
import com.brisanix.utils.Methods;
import com.brisanix.utils.SharedPref;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    EditText editText_email, editText_password;
    Methods methods;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        editText_email = findViewById(R.id.editText_email);
        editText_password = findViewById(R.id.editText_password);
        findViewById(R.id.button_login).setOnClickListener(view -> login());
    }

    private void login() {
        // Read once per tap; the listener captures both so they can be stored after the request
        // returns.
        final String email = editText_email.getText().toString();
        final String password = editText_password.getText().toString();
        new LoadData(new DataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(JSONArray array) {
                // A failed request (null array) and an empty array both end as null here and take
                // the no-connection branch.
                JSONObject object = array == null ? null : array.optJSONObject(0);
                if (object == null) {
                    methods.showToast(getString(R.string.internet_not_connected));
                } else if (object.optString(Constants.TAG_SUCCESS).equals("1")) {
                    // User id, name and phone come from the answer; email and password come from
                    // the form.
                    sharedPref.setLoginDetails(object.optString(Constants.TAG_USER_ID), object.optString(Constants.TAG_USER_NAME),
                            object.optString(Constants.TAG_PHONE), email, "", false, password, Constants.LOGIN_TYPE_NORMAL);
                    sharedPref.setIsLogged(true);
                    // Finishing returns to the screen that opened login.
                    finish();
                } else {
                    methods.showToast(object.optString(Constants.TAG_MSG));
                }
            }
        }, methods.getAPIRequest(Constants.METHOD_LOGIN, 0, "", "", "", "", "", "", email, password, "", "", "", "", null)).execute();
    }
}
