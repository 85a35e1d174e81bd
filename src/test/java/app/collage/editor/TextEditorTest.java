/*
 * Tests the text tool screen opened from the editor through CropTest's helpers. Text is typed and
 * trimmed, coloured from the colour bar, given a font and dragged. The bitmap captured and handed
 * back to the editor must then contain a pixel of exactly the chosen colour. The second test
 * checks that back closes an open panel before it leaves the screen.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;

import com.pix.beautycamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The photo editor's text button: text typed, coloured, given a font and dragged over the photo comes back. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {

    @Test
    public void typedColouredTextIsCapturedWithThePhoto() throws Exception {
        SubActivity editor = CropTest.openEditor();
        SubActivity screen = CropTest.openFor(editor, R.id.text);
        TextEditorFragment text = (TextEditorFragment) screen.m().b(TextEditorFragment.class.getName());
        screen.findViewById(R.id.text).performClick();
        text.textInput.setText("  Hello  ");
        screen.findViewById(R.id.done).performClick();
        // Leading and trailing spaces are trimmed before the text is shown.
        assertEquals("Hello", text.styeltext.getText().toString());

        screen.findViewById(R.id.color).performClick();
        ShadowLooper.idleMainLooper();
        // A press at the middle of the colour bar must select the colour the test expects there,
        // and the text takes that colour at once.
        float x = text.colorSeekBar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        text.colorSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        int colour = text.textcolor;
        assertEquals(0xFF00FFFF, colour);
        assertEquals(colour, text.styeltext.getCurrentTextColor());
        screen.findViewById(R.id.done).performClick();
        android.graphics.Typeface before = text.styeltext.getTypeface();
        screen.findViewById(R.id.font).performClick();
        // The font list nests a grid whose first row holds the fonts; its item 1 must change the
        // typeface.
        ViewGroup grid = (ViewGroup) ((ViewGroup) text.rvFonts.getChildAt(0)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        assertNotSame(before, text.styeltext.getTypeface());
        screen.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        float left = text.textlayout.getX();
        // Dragging from (5,5) to (45,35) must move the layout 40 px right, following the finger's
        // x offset.
        text.textlayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.textlayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 45, 35, 0));
        assertEquals(left + 40, text.textlayout.getX(), 0.5f);

        screen.findViewById(R.id.done_effect).performClick();
        CropTest.waitUntilFinished(screen);
        Bitmap captured = CropTest.handBack(editor, screen);
        // The capture has the width of mainlayout, the view that was drawn.
        assertEquals(text.mainlayout.getWidth(), captured.getWidth());
        boolean textShown = false;
        // Searches for any exact pixel of the chosen colour and stops at the first match.
        for (int y = 0; y < captured.getHeight() && !textShown; y++) {
            for (int i = 0; i < captured.getWidth() && !textShown; i++) {
                textShown = captured.getPixel(i, y) == colour;
            }
        }
        assertTrue(textShown);
    }

    /** Back with a panel open only closes the panel; with none open it leaves the screen. */
    @Test
    public void backClosesTheOpenPanelFirst() throws Exception {
        SubActivity screen = CropTest.openFor(CropTest.openEditor(), R.id.text);
        TextEditorFragment text = (TextEditorFragment) screen.m().b(TextEditorFragment.class.getName());
        screen.findViewById(R.id.color).performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // The first back hides the colour bar and brings the bottom panel back without finishing.
        assertEquals(View.GONE, text.colorSeekBar.getVisibility());
        assertEquals(View.VISIBLE, text.bottomlayout.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
