package app.ads;

import co.galremex.beautycamera.photoeditor.Game.GamePlay;

import e.e.b.a.a.m;
import e.e.b.a.a.a0.a_2;
import e.e.b.a.a.a0.b_2;

/**
 * Passes a loaded AdMob interstitial to the game, or clears the game's ad when loading fails.
 */
public class GameAdCallback extends b_2 {
    public final GamePlay game;

    public GameAdCallback(GamePlay game) {
        super();
        this.game = game;
    }

    @Override
    public void b(Object ad) {
        // Assumes the loaded object is an a_2.
        game.admobInterstitial = (a_2) ad;
    }

    @Override
    public void a(m error) {
        // Cleared so that an ad from an earlier load is not kept after a failed load.
        game.admobInterstitial = null;
    }
}
