/*
 * Wraps platform calls the editor screens share: display metrics, status bar height, package
 * checks, sharing a saved image through an Intent, snackbar messages through DisplayHelper, and
 * hiding the keyboard. shareImage relies on getImageUri to turn a file path into a Uri, reusing an
 * existing media store row when the path is already indexed. getInstance creates one shared
 * instance the first time it is called.
 */
package app.collage.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import ui.helpers.DisplayHelper;

/**
 * Screen metrics, keyboard, messages and sharing for the editor screens.
 */
public class ScreenHelper {

    public static ScreenHelper instance;

    public static ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        // A fresh DisplayMetrics is filled from the default display on every call, so callers may
        // change the returned object.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public DisplayMetrics getMetrics(Context context) {
        return getDisplayMetrics(context);
    }

    /**
     * Status bar height in pixels, 0 when the system gives none.
     */
    public int getBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means there
        // is no such resource.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int getStatusBarHeight(Context context) {
        return getBarHeight(context);
    }

    public boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned package info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the image to the given app, or through the chooser when packageName is null.
     */
    public void shareImage(Context context, String path, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getImageUri(context, path));
        // This lets the receiving app read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            intent.setPackage(packageName);
            // With a package set, no chooser is shown, so that app must handle ACTION_SEND for
            // images.
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, "Share image"));
        }
    }

    /**
     * The media store Uri of the image file, added to the store when it is not there yet; the file
     * Uri when the store takes no row.
     */
    public Uri getImageUri(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches on the DATA column, so a row is reused only if it holds exactly this path
        // string.
        Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // A row with _ID 42, for example, yields the images collection Uri with 42
                    // appended as a path segment.
                    return Uri.withAppendedPath(images, String.valueOf(cursor.getLong(0)));
                }
            } finally {
                cursor.close();
            }
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type follows the extension the same way saveBitmap chooses the format: .png
        // gives image/png, and anything else image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(images, values);
        // If the insert returns null, the file Uri is used instead.
        return uri != null ? uri : Uri.fromFile(file);
    }

    public void showMessage(View anchor, String text) {
        DisplayHelper.getInstance().showSnackbar(anchor, text);
    }

    public void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
