/*
 * Crops, rotates and mirrors an image in a CropImageView and returns the result to the calling
 * activity. The image starts as BaseActivity.appConfig.bitmap, or arrives from a picker result in
 * onActivityResult, whose load answers through ImageLoadListener. The ratio buttons set the crop
 * mode. The flip buttons rebuild a mirrored copy of the bitmap field through flipBitmap and toggle
 * the shared flipState. Either done button shows the progress bar and submits a task carrying
 * cropCallback. CropResultListener then stores the cropped bitmap in
 * BaseActivity.appConfig.bitmap, sets RESULT_OK and finishes the activity, or on error only hides
 * the bar.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.pix.beautycamera.photoeditor.R;

import ads.AdManager;
import app.ui.nav.BaseActivity;

public class ImageEditFragment extends BaseFragment {

    /**
     * Ends the crop started by the done buttons: an error hides their progress bar, a cropped
     * bitmap is handed back.
     */
    public final e.f.a.h.b_2 cropCallback = new CropResultListener();
    /**
     * Hides the progress bar when loading a picked image ends; a loaded image becomes the one the
     * flips start from.
     */
    public final e.f.a.h.c_2 loadCallback = new ImageLoadListener();
    /**
     * Shared by the vflip and hflip buttons: the state, 1 or 2, that the next press passes to
     * flipBitmap.
     */
    public int flipState = 1;
    /**
     * The unmirrored source for both flip buttons. Every flip is built from this field, not from
     * the image on screen, so flips never stack. For example, vflip with flipState 1 shows an
     * upside-down copy and sets flipState to 2. A following hflip then passes state 2 and shows an
     * unmirrored copy, not one flipped both ways.
     */
    public Bitmap bitmap;
    public CropImageView cropImageView;
    public ProgressBar progressBar;

    public TextView titleView;

    public ImageView backButton;

    public LinearLayout adContainer;

    /**
     * Returns a mirrored copy of b with the same width and height, since every scale factor is ±1.
     * direction 1 with state 1 flips top to bottom, direction 1 with state 2 returns an unmirrored
     * copy, direction 2 with state 1 flips left to right, and direction 2 with state 2 returns an
     * unmirrored copy. Any other direction returns null without touching b.
     */
    public static Bitmap flipBitmap(Bitmap b, int direction, int state) {
        Matrix matrix = new Matrix();

        switch (direction) {
            case 1:
                if (state == 1) {
                    // A y scale of -1 mirrors the rows, so the top row ends up at the bottom,
                    // while the x scale of 1 keeps the columns in place.
                    matrix.preScale(1, -1);
                } else {
                    matrix.preScale(1, 1);
                }
                break;

            case 2:
                if (state == 1) {
                    // An x scale of -1 mirrors the columns and swaps the left and right edges.
                    matrix.preScale(-1, 1);
                } else {
                    matrix.preScale(1, 1);
                }
                break;

            default:
                return null;
        }

        // b must be non-null, or getWidth throws NullPointerException; this happens if a flip
        // button is pressed while the bitmap field is still null. Passing true asks for the source
        // to be filtered when the matrix is applied.
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the view unchanged.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            showProgress();
            // The picked Uri goes to cropImageView.A with loadCallback. That callback's answer
            // hides the progress bar shown just before and, on success, makes the loaded image the
            // flip source.
            cropImageView.A(data.getData(), loadCallback);
        } else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            showProgress();
            CropImageView imageView = cropImageView;
            Context context = j();
            Uri uri = data.getData();
            // Keeps only the read-grant bit of the result's flags, so the persisted permission
            // covers reading at most. If the picker granted no read access, the mask is 0.
            int permissionFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
            context.getContentResolver().takePersistableUriPermission(uri, permissionFlags);
            imageView.A(uri, loadCallback);
        }
    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        // keep this fragment retained by its fragment manager
        A = true;
        b.m.a.k fragmentManager = this.r;
        if (fragmentManager != null) {
            if (!fragmentManager.Z()) {
                fragmentManager.F.b_4.add(this);
            }
        } else {
            B = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout parameters on the root element are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.frag_edit, null, false);
        c.a_2.a(this, view);

        cropImageView = view.findViewById(R.id.cropImageView);
        RelativeLayout rootView = view.findViewById(R.id.layout_root);
        progressBar = view.findViewById(R.id.progressBar);

        // Each crop-mode button only changes the crop frame's mode. The image itself is cut only
        // when a done button is pressed.
        view.findViewById(R.id.buttonFree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.FREE);
            }
        });

        adContainer=view.findViewById(R.id.adContainer);
        AdManager.loadAdMobBanner(j(),adContainer);

        titleView = view.findViewById(R.id.activity_title);
        titleView.setText("Crop Image");

        view.findViewById(R.id.done_effect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                CropImageView cropImageView = ImageEditFragment.this.cropImageView;
                e.f.a.h.b_2 crop = ImageEditFragment.this.cropCallback;
                // Runs the crop on the view's executor, off the UI thread. The progress bar stays
                // visible until the crop callback answers.
                cropImageView.P.submit(new e.f.a.e_2(cropImageView, crop, null, null));
            }
        });

        backButton = view.findViewById(R.id.btn_home_back);
        backButton.setImageResource(R.drawable.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                j().onBackPressed();
            }
        });

        view.findViewById(R.id.button1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.SQUARE);
            }
        });

        view.findViewById(R.id.button3_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.RATIO_3_4);
            }
        });

        view.findViewById(R.id.button4_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.RATIO_4_3);
            }
        });

        view.findViewById(R.id.button9_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.RATIO_9_16);
            }
        });

        view.findViewById(R.id.button16_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setCropMode(CropImageView.b_2.RATIO_16_9);
            }
        });

        view.findViewById(R.id.buttonCustom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.x(7, 5);
            }
        });

        view.findViewById(R.id.vflip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares flipState with hflip, so consecutive presses on either button alternate
                // between a mirrored and an unmirrored copy of bitmap.
                if (flipState == 1) {
                    cropImageView.setImageBitmap(flipBitmap(bitmap, 1, 1));
                    flipState = 2;
                } else {
                    cropImageView.setImageBitmap(flipBitmap(bitmap, 1, 2));
                    flipState = 1;
                }
            }
        });

        view.findViewById(R.id.hflip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flipState == 1) {
                    cropImageView.setImageBitmap(flipBitmap(bitmap, 2, 1));
                    flipState = 2;
                } else {
                    cropImageView.setImageBitmap(flipBitmap(bitmap, 2, 2));
                    flipState = 1;
                }
            }
        });

        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.w(CropImageView.c_2.ROTATE_M90D);
            }
        });

        view.findViewById(R.id.buttonRotateRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.w(CropImageView.c_2.ROTATE_90D);
            }
        });

        // Starts the same crop as done_effect, so both buttons end in CropResultListener.
        view.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                CropImageView cropImageView = ImageEditFragment.this.cropImageView;
                e.f.a.h.b_2 crop = ImageEditFragment.this.cropCallback;
                cropImageView.P.submit(new e.f.a.e_2(cropImageView, crop, null, null));
            }
        });

        return view;
    }

    @Override
    public void P() {
        D = true;
    }

    @Override
    public void U() {
        D = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loads the shared bitmap only when the crop view is still empty. A picked image replaces
        // the bitmap field used for flips in ImageLoadListener.
        if (cropImageView.getImageBitmap() == null) {
            bitmap = BaseActivity.appConfig.bitmap;
            cropImageView.setImageBitmap(bitmap);
        }
    }

    @SuppressLint("WrongConstant")
    public void hideProgress() {
        // Called from both callbacks. The visibility check makes repeated calls harmless, and
        // nothing happens when j() returns null.
        if (j() != null && progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public void showProgress() {
        // Called before every load and crop, so a second press while the bar is already visible
        // changes nothing.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public class CropResultListener implements e.f.a.h.b_2 {
        @Override
        public void a(Throwable throwable) {
            hideProgress();
        }

        // The cropped bitmap goes back through appConfig, as FilterFragment hands back its result.
        @Override
        public void b(Bitmap cropped) {
            // Stores the crop before setResult and finishing, so the caller finds it in
            // appConfig.bitmap once the result comes back.
            BaseActivity.appConfig.bitmap = cropped;
            hideProgress();
            j().setResult(Activity.RESULT_OK, new Intent());
            j().finishAfterTransition();
        }
    }

    public class ImageLoadListener implements e.f.a.h.c_2 {
        @Override
        public void a(Throwable throwable) {
            ImageEditFragment.this.hideProgress();
        }

        @Override
        public void b() {
            // A newly loaded image becomes the flip source. flipState returns to 1 so that the
            // next press mirrors the new image instead of returning an unmirrored copy.
            bitmap = cropImageView.getImageBitmap();
            flipState = 1;
            hideProgress();
        }
    }

}
