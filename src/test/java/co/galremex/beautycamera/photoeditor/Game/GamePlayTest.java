/*
 * Opens the game screen from the home button and checks three things: it lists four cards, the
 * fourth opens its page as a custom-tab view intent, and back finishes the screen.
 */
package co.galremex.beautycamera.photoeditor.Game;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pix.beautycamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import co.galremex.beautycamera.photoeditor.Activitys.HomeTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    @Test
    public void tilesOpenTheirUrlAndBackLeaves() {
        HomeTest.grant();
        // Built from the intent the home game button started; the grant comes first so that tap
        // starts the screen.
        GamePlay game = Robolectric.buildActivity(GamePlay.class, HomeTest.tap(HomeTest.start(), R.id.game)).setup().get();
        ShadowLooper.idleMainLooper();
        ArrayList<View> cards = new ArrayList<>();
        // Cards are found by walking the list's view tree for the cardview id, since each item is
        // a nested layout.
        cards(game.recyclerView, cards);
        assertEquals(4, cards.size());

        cards.get(3).performClick();
        Intent tab = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://739.win.qureka.com", tab.getDataString());
        // The toolbar colour extra shows the page opens as a custom tab rather than a plain
        // browser intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"));

        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    static void cards(View view, ArrayList<View> found) {
        // A matching view is collected without searching inside it, so nested cardviews are not
        // counted twice.
        if (view.getId() == R.id.cardview) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
