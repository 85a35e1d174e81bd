package co.galremex.beautycamera.photoeditor.MagicCamera.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pix.beautycamera.photoeditor.R;

import java.util.ArrayList;

import app.collage.editor.PhotoEditFragment;
import app.collage.util.BitmapCapturer;
import app.ui.nav.BaseActivity;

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
     * The device stand-in gives a solid black frame of the preview's size.
     */
    public void capture() {
        Bitmap frame = Bitmap.createBitmap(Math.max(1, previewView.getWidth()), Math.max(1, previewView.getHeight()), Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000);
        String path = BitmapCapturer.getInstance().saveBitmap(frame, null);
        ArrayList<String> paths = new ArrayList<>();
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
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
