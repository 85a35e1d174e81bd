/*
 * Runs once at launch. onCreate starts AppDataRequestTask, onAppData stores its JSON answer, and
 * openMain, reached with or without an answer, loads the ad config from what is stored and
 * replaces this screen with Pix_MainActivity.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AdManager;
import app.ui.nav.AppDataRequestTask;
import co.galremex.beautycamera.photoeditor.Pix_Application;

/**
 * Launcher. Asks the app-data server once for the ad ids and the promo dialog, then opens the main
 * screen whether or not an answer came.
 */
public class Pix_SplashScreen extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task only queues the request; the answer reaches onAppData or openMain.
        new AppDataRequestTask(this).run();
    }

    /**
     * Stores the answer for AdManager.loadAdConfig and copies the promo-dialog fields of the first
     * "result" entry into the app prefs.
     */
    public void onAppData(JSONObject response) {
        // Saves the whole response as text under responseString in AuthPref. apply writes to disk
        // in the background but updates the in-memory prefs at once, so the read in openMain
        // already sees the new value.
        getSharedPreferences("AuthPref", MODE_PRIVATE).edit().putString("responseString", response.toString()).apply();
        JSONArray results = response.optJSONArray("result");
        // optJSONArray and optJSONObject return null instead of throwing, so a response without a
        // result array skips the dialog fields and still opens the main screen.
        JSONObject result = results != null ? results.optJSONObject(0) : null;
        if (result != null) {
            for (String key : new String[]{"DIALOG_STATUS", "DIALOG_LINK", "DIALOG_NAME", "DIALOG_MSG", "DIALOG_ICON"}) {
                // A key missing from the entry leaves any previously stored value in place.
                if (result.has(key)) {
                    Pix_Application.prefsEditor.putString(key, result.optString(key));
                }
            }
            Pix_Application.prefsEditor.apply();
        }
        openMain();
    }

    /**
     * Reads the ad ids from what is stored (nothing stored leaves them "NA") before the main screen
     * loads its interstitials.
     */
    public void openMain() {
        AdManager.loadAdConfig(this);
        startActivity(new Intent(this, Pix_MainActivity.class));
        // Finishing removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }
}
