/*
 * Drives the exit screen that back on the home screen opens. It checks how the rate button answers
 * zero, low and high ratings, and where the No, back and Yes actions lead.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.content.Intent;

import com.pix.beautycamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Reaches the exit screen the way a user does, by pressing back on a freshly started home
     * screen. The activity is then built from the intent that back started, so it runs with that
     * intent's extras.
     */
    static Pix_ExitActivity open() {
        Pix_MainActivity main = HomeTest.start();
        main.onBackPressed();
        return Robolectric.buildActivity(Pix_ExitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the intent the rate button started, or null when it started nothing.
     * getNextStartedActivity consumes the queue, so each call sees only its own tap.
     */
    static Intent rate(Pix_ExitActivity exit, float rating) {
        exit.ratingBar.setRating(rating);
        exit.rateAppView.performClick();
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void ratingFromThreeAndAHalfOpensTheStoreNoAndBackGoHomeYesFinishes() {
        Pix_ExitActivity exit = open();
        // Zero gives a prompt toast and 3 a thank-you with no store page, while 3.5 opens the
        // store.
        assertNull(rate(exit, 0));
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        assertNull(rate(exit, 3));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=" + exit.getPackageName(), rate(exit, 3.5f).getDataString());
        assertEquals(3.5f, exit.ratingBar.getRating(), 0);

        exit.noView.performClick();
        assertEquals(Pix_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        // Back acts like No: it returns home without finishing the screen, and only Yes finishes
        // it.
        exit.onBackPressed();
        assertEquals(Pix_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(exit.isFinishing());
        exit.yesView.performClick();
        assertTrue(exit.isFinishing());
    }
}
