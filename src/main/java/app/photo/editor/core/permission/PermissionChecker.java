/*
 * Wraps the platform's runtime-permission check and request behind one shared instance. Each
 * public method ties its permission to its own request code, so the activity's result handler can
 * tell the requests apart. A false result means the system request was started; the caller has to
 * wait for onRequestPermissionsResult before trying again.
 */
package app.photo.editor.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Checks a runtime permission and asks for it when it is missing. The answer arrives in the
 * activity's onRequestPermissionsResult: code 101 for storage, 102 for the camera.
 */
public class PermissionChecker {

    public static final PermissionChecker instance = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean checkStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
    }

    public boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, 102);
    }

    // True when granted; otherwise the request is made and false is returned.
    public final boolean check(Activity activity, String permission, int requestCode) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The array holds just the one permission asked for, so the result for requestCode
        // concerns only that permission.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
