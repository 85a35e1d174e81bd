/*
 * Shows the image being edited in a MagicImageView, lets the user pick a color filter from a
 * horizontal list, and hands the filtered result back to the calling activity. N builds editState
 * from BaseActivity.appConfig and fetches the BitmapCapturer, and onViewCreated then uses both to
 * choose the starting bitmap. Tapping a list entry sets the filter on the shared
 * CameraRenderHolder.renderer. The done button queues a GLQueueTask on the view.
 * FilterResultCallback receives the rendered bitmap and posts SaveAndFinishTask to the UI thread,
 * which stores it in BaseActivity.appConfig.bitmap, sets RESULT_OK and finishes the activity.
 */
package app.collage.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;
import com.seu.magicfilter.widget.MagicImageView;

import com.seu.magicfilter.CameraController;
import com.seu.magicfilter.core.CameraRenderHolder;
import com.seu.magicfilter.core.FilterCallback;
import com.seu.magicfilter.filter.helper.FilterManager;
import com.seu.magicfilter.filter.helper.FilterType;
import com.seu.magicfilter.widget.GLQueueTask;

import java.util.Objects;

import ads.AdManager;
import app.ui.nav.BaseActivity;
import app.filter.FilterAdapter;
import app.collage.filter.data.FilterData;
import app.collage.model.EditState;
import app.collage.util.BitmapCapturer;

public class FilterFragment extends BaseFragment {


    public MagicImageView magicImageView;

    public RecyclerView filterList;

    public TextView titleView;

    public ImageView backButton;

    public LinearLayout adContainer;

    public BitmapCapturer bitmapCapturer;
    /**
     * Created in N from BaseActivity.appConfig. Its edited flag decides whether onViewCreated
     * shows the stored bitmap or loads the image from imagePath.
     */
    public EditState editState;
    /**
     * The bitmap placed in magicImageView when the view is created.
     */
    public Bitmap bitmap;

    public final FilterAdapter.OnFilterSelectedListener filterSelectListener = new FilterSelectListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter, container, false);
        c.a_2.a(this, view);
        Log.e("CALL", "FilterFrag =========");
        magicImageView = view.findViewById(R.id.magicImageView);
        filterList = view.findViewById(R.id.rvFilters);

        adContainer=view.findViewById(R.id.adContainer);
        AdManager.loadAdMobBanner(j(),adContainer);

        titleView = view.findViewById(R.id.activity_title);
        titleView.setText("Color Filter");

        view.findViewById(R.id.done_effect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rendered result comes back to FilterResultCallback.onComplete, which saves
                // it and closes the screen. Nothing is saved until that callback runs.
                magicImageView.queueEvent(new GLQueueTask(magicImageView, new FilterResultCallback()));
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

        return view;
    }

    @Override
    public void P() {
        D = true;
    }

    @Override
    public void Q() {
        magicImageView.e();
        D = true;
    }

    @Override
    public void U() {
        D = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resets the shared current type so the list starts from no filter. Because
        // FilterSelectListener acts only on a type different from currentType, choosing NONE right
        // after this does nothing.
        FilterManager.currentType = FilterType.NONE;
        filterList.setLayoutManager(new LinearLayoutManager(j(), RecyclerView.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(j(), FilterData.filterTypes);
        filterList.setAdapter(filterAdapter);
        filterAdapter.listener = filterSelectListener;

        // hand the image view and its context to the filter engine
        new CameraController.FilterSession().attach(magicImageView);

        // N must have run first, or editState is null here and this line throws. For example, an
        // edited state reuses editState.bitmap as it is; otherwise the file at imagePath is loaded
        // through bitmapCapturer, with targetWidth and targetHeight passed as the size.
        bitmap = (this.editState.edited) ? this.editState.bitmap : this.bitmapCapturer.loadBitmap(this.editState.imagePath, this.editState.targetWidth, this.editState.targetHeight);
        magicImageView.setImageBitmap(bitmap);
    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        editState = new EditState(BaseActivity.appConfig);
        this.bitmapCapturer = BitmapCapturer.getInstance();

    }

    public class FilterResultCallback implements FilterCallback {

        @Override
        public void onComplete(Object data) {
            // data must be a Bitmap, or the cast throws. The UI work is posted to the UI thread
            // rather than done in the callback.
            editState.bitmap = (Bitmap) data;
            j().runOnUiThread(new SaveAndFinishTask());
        }


        public class SaveAndFinishTask implements Runnable {
            @Override
            public void run() {
                // The result travels through the shared appConfig.bitmap, the same field
                // ImageEditFragment reads when its crop view is empty.
                BaseActivity.appConfig.bitmap = editState.bitmap;
                j().setResult(Activity.RESULT_OK, new Intent());
                Activity activity = j();
                Objects.requireNonNull(activity);
                // static read of the compat helper, the value is not used
                int compatValue = b.i.b.a_2.b;
                activity.finishAfterTransition();
            }
        }

    }

    public class FilterSelectListener implements FilterAdapter.OnFilterSelectedListener {

        @Override
        public void onFilterSelected(FilterType filterType) {
            // Skips the renderer call when the tapped type equals FilterManager.currentType, so
            // tapping the active filter again leaves it in place.
            if (FilterManager.currentType != filterType) {
                Objects.requireNonNull(CameraController.getInstance());
                CameraRenderHolder.renderer.setFilter(filterType);
            }
        }
    }

}
