/*
 * Success listener for the app-data request that passes the received JSON object unchanged to the
 * splash screen's onAppData.
 */
package app.ui.nav;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_SplashScreen;

import e.a.b.q;

import org.json.JSONObject;

public class AppDataResponseListener implements q.b_2<JSONObject> {

    public final Pix_SplashScreen screen;

    public AppDataResponseListener(Pix_SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(JSONObject response) {
        screen.onAppData(response);
    }
}
