package ui.helpers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared instance is created by the first getInstance call and reused by every later call.
 */
public class DisplayHelper {
    public static DisplayHelper instance;

    public static DisplayHelper getInstance() {
        if (instance == null) {
            instance = new DisplayHelper();
        }
        return instance;
    }

    /**
     * 16 dp at density 2.0 gives 32 px, rounded to the nearest int.
     */
    public int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public DisplayMetrics getScreenMetrics(Context context) {
        // The context must be an AppCompatActivity; any other context throws ClassCastException on the cast.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public void showSnackbar(View view, String str) {
        // A null view shows nothing and raises no error.
        if (view != null) {
            Snackbar.j(view, str, -1).k();
        }
    }
}
