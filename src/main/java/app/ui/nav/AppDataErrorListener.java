/*
 * Error listener for the app-data request that sends the splash screen straight on to openMain and
 * ignores the exception it receives.
 */
package app.ui.nav;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_SplashScreen;

import e.a.b.q;

public class AppDataErrorListener implements q.a_2 {

    public final Pix_SplashScreen screen;

    public AppDataErrorListener(Pix_SplashScreen screen) {
        this.screen = screen;
    }

    // Goes on with whatever config was stored before.
    @Override
    public void a(Exception error) {
        screen.openMain();
    }
}
