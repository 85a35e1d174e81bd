/*
 * Hosts the camera preview and a capture button. capture takes a bitmap the size of the preview
 * view from CameraController, saves it through BitmapCapturer, and opens PhotoEditFragment as a
 * sub-screen with that single path under selected_images and the Camera flag set.
 * pendingBackNavigation is static state shared with the editor and is cleared on every resume.
 */
package co.galremex.beautycamera.photoeditor.MagicCamera.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;

import app.collage.editor.PhotoEditFragment;
import app.collage.util.BitmapCapturer;
import app.ui.nav.BaseActivity;

import com.seu.magicfilter.CameraController;

/**
 * Camera screen. The capture button saves the current preview frame to a file and opens the photo
 * editor on it, marked as a camera shot.
 */
public class CameraActivity extends BaseActivity {

    /**
     * Set to 2 by the photo editor when it was left after a camera shot and deleted that shot.
     */
    public static int pendingBackNavigation;

    public View previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        previewView = findViewById(R.id.camera_preview);
        findViewById(R.id.btn_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    /**
     * Takes a frame of the preview's size from the camera.
     */
    public void capture() {
        // The preview's width and height are read at tap time, so the frame matches the view as it
        // is currently laid out.
        Bitmap frame = CameraController.getInstance().takePicture(previewView.getWidth(), previewView.getHeight());
        String path = BitmapCapturer.getInstance().saveBitmap(frame, null);
        ArrayList<String> paths = new ArrayList<>();
        // A one-element list, because the editor reads a list of paths under selected_images.
        paths.add(path);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_images", paths);
        // The editor deletes the shot when it is left without saving.
        bundle.putBoolean("Camera", true);
        openSubScreen(PhotoEditFragment.class.getName(), bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the editor the discarded shot is already gone; the camera stays ready for the
        // next one.
        pendingBackNavigation = 0;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish, so closing the screen uses the slide animations instead of
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
