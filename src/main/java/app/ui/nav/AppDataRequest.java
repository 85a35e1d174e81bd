/*
 * JSON request for app data that passes method, URL, body and both listeners to its superclass,
 * and overrides g() to return the fixed string "application/json".
 */
package app.ui.nav;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_SplashScreen;

import e.a.b.q;

import org.json.JSONObject;

public class AppDataRequest extends e.a.b.x.g {

    public AppDataRequest(Pix_SplashScreen screen, int method, String url, JSONObject jsonObject,
                   q.b_2 responseListener, q.a_2 errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
    }

    @Override
    public String g() {
        return "application/json";
    }
}
