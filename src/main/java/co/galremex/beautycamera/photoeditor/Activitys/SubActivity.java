/*
 * Hosts one of several editing screens, chosen by the launching intent's action, and routes
 * activity results, back presses and menu setup to whichever of those screens is present. onCreate
 * stores the action in currentAction and passes it with the intent extras to showFragment, and
 * onPrepareOptionsMenu reads it again to pick toolbar buttons and a title. onActivityResult hands
 * images picked under request 501 to the collage editor, and for request 101 moves the bitmap in
 * the static BaseActivity.appConfig into the collage or photo editor before clearing appConfig.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pix.beautycamera.photoeditor.R;

import app.photo.editor.main.adapter.GalleryAdapter;
import app.ui.nav.BaseActivity;
import app.collage.editor.CollageEditorFragment;
import app.collage.editor.FilterFragment;
import app.collage.editor.ImageEditFragment;
import app.collage.editor.MyWorksFragment;
import app.collage.editor.PhotoEditFragment;
import app.collage.editor.ResultFragment;
import app.collage.editor.TextEditorFragment;
import app.collage.model.EditState;
import app.photo.editor.main.model.MediaItem;

import java.util.ArrayList;
import java.util.Iterator;

public class SubActivity extends BaseActivity {

    /**
     * Holds the intent action, which onPrepareOptionsMenu compares with fragment class names;
     * because the class name is the receiver of equals, a null action just matches no branch.
     */
    public String currentAction;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, or request codes other than 501 and 101, is ignored.
        if (resultCode == RESULT_OK && requestCode == 501) {
            // Both null checks run before getExtras() is read, so a result without an intent or
            // extras changes nothing.
            if (!(intent == null || intent.getExtras() == null)) {
                if (intent.getExtras().containsKey("selected_images")) {
                    ArrayList<String> imagePaths = intent.getExtras().getStringArrayList("selected_images");
                    // A missing or empty list, or no collage editor, leaves the collage as it was.
                    if (!(imagePaths == null || imagePaths.size() <= 0 || ((CollageEditorFragment) m().b(CollageEditorFragment.class.getName())) == null)) {
                        ((CollageEditorFragment) m().b(CollageEditorFragment.class.getName())).replaceSelectedImage(imagePaths);
                    }
                }
            }
        } else if (resultCode != RESULT_OK || requestCode != 101) {
        } else {
            // Both editors are looked up, but the collage editor takes the bitmap whenever it is
            // present, even if the photo editor is also there.
            CollageEditorFragment collageEditorFragment = (CollageEditorFragment) m().b(CollageEditorFragment.class.getName());
            PhotoEditFragment photoEditFragment = (PhotoEditFragment) m().b(PhotoEditFragment.class.getName());
            if (collageEditorFragment != null) {
                // appConfig is cleared right after the hand-off, so a later access would find null
                // rather than the same bitmap.
                collageEditorFragment.onEditedBitmap(BaseActivity.appConfig.bitmap);
                BaseActivity.appConfig = null;
            } else if (photoEditFragment == null) {
            } else {
                // The one returned bitmap becomes the working bitmap, the base bitmap and the
                // saved state's bitmap, and the state is flagged as edited.
                Bitmap bitmap = BaseActivity.appConfig.bitmap;
                EditState editState = photoEditFragment.editState;
                photoEditFragment.workingBitmap = bitmap;
                photoEditFragment.baseBitmap = bitmap;
                editState.bitmap = bitmap;
                editState.edited = true;
                // The editor's box takes the returned bitmap's aspect ratio, as when it opened.
                photoEditFragment.fitPreviewSize();
                // Adjustments are reset after the new base is set, so they start again from the
                // returned image.
                photoEditFragment.resetAdjustments();
                photoEditFragment.showBitmap(photoEditFragment.editState.bitmap);
                // When neither editor is present, appConfig is left unchanged.
                BaseActivity.appConfig = null;
            }
        }
    }

    /**
     * Checks four screens in a fixed order and lets only the first one whose J() returns true
     * handle back; if none does, the fallback at the end runs.
     */
    @Override
    public void onBackPressed() {
        PhotoEditFragment photoEditFragment =
            (PhotoEditFragment) m().b(PhotoEditFragment.class.getName());
        MyWorksFragment myWorksFragment =
            (MyWorksFragment) m().b(MyWorksFragment.class.getName());
        ResultFragment resultFragment =
            (ResultFragment) m().b(ResultFragment.class.getName());
        TextEditorFragment textEditorFragment =
            (TextEditorFragment) m().b(TextEditorFragment.class.getName());
        if (photoEditFragment != null && photoEditFragment.J()) {
            photoEditFragment.handleBack(true);
        } else if (myWorksFragment != null && myWorksFragment
            .J()) {
            GalleryAdapter galleryAdapter = myWorksFragment.galleryAdapter;
            // With nothing selected, back closes the host activity with the slide transition; with
            // a selection, back only clears it and the screen stays open.
            if (galleryAdapter == null || galleryAdapter.selectedItems == null || myWorksFragment.galleryAdapter.selectedItems.size() == 0) {
                myWorksFragment.j().finishAfterTransition();
                myWorksFragment.j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            Iterator<MediaItem> it = myWorksFragment.galleryAdapter.selectedItems.iterator();
            while (it.hasNext()) {
                // Each item's selected flag is reset before the list is cleared, so no item keeps
                // a stale flag after it leaves the list.
                it.next().selected = false;
            }
            myWorksFragment.galleryAdapter.selectedItems.clear();
            myWorksFragment.galleryAdapter.a.b();
            ((MyWorksFragment.GalleryItemListener) myWorksFragment.itemListener).onSelectionChanged(null);
        } else if (resultFragment != null && resultFragment.J()) {
            resultFragment.j().finishAfterTransition();
            resultFragment.j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (textEditorFragment == null || !textEditorFragment.J()) {
            // None of the four screens handled back, so f.a() runs, followed by the same slide-out
            // transition used elsewhere.
            f.a();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            // The keyboard is hidden before either branch.
            Context context = textEditorFragment.j();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(textEditorFragment.textInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // While the text panel is hidden, back calls finishEditing(false)
            // and the activity stays open.
            if (textEditorFragment.bottomlayout.getVisibility() != View.VISIBLE) {
                textEditorFragment.finishEditing(false);
                return;
            }
            // With the text panel visible, back closes the host activity.
            textEditorFragment.j().finishAfterTransition();
            textEditorFragment.j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    /**
     * Each block compares currentAction with one class name, and the names differ, so at most one
     * block changes the buttons; other actions keep what super set, and the method always returns
     * true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The image edit, filter and text editor screens share a done-only toolbar and keep the
        // current title.
        if (ImageEditFragment.class.getName().equals(this.currentAction) || FilterFragment.class.getName().equals(this.currentAction) || TextEditorFragment.class.getName().equals(this.currentAction)) {
            setDoneVisible(true);
            setHomeVisible(false);
            setResetVisible(false);
            setDeleteVisible(false);
        }
        if (PhotoEditFragment.class.getName().equals(this.currentAction)) {
            setResetVisible(true);
            setDoneVisible(true);
            setHomeVisible(false);
            // The photo editor is the only screen that also shows reset, and its title is set from
            // R.string.edit.
            r().d(R.string.edit);
            setDeleteVisible(false);
        }
        if (MyWorksFragment.class.getName().equals(this.currentAction)) {
            setResetVisible(false);
            setDoneVisible(false);
            setHomeVisible(false);
            setDeleteVisible(false);
            r().d(R.string.myworks);
        }
        if (ResultFragment.class.getName().equals(this.currentAction)) {
            setResetVisible(false);
            setDoneVisible(false);
            setHomeVisible(false);
            setDeleteVisible(false);
            r().d(R.string.share);
        }
        return true;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Only delegates; no context wrapping happens here.
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before the decor view is passed on and before showFragment needs a
        // container to fill.
        setContentView(R.layout.activity_main);
        c.a_2.a(this, getWindow().getDecorView());
        Log.e("CALL", "SubActivity");
        BaseActivity.setTransparentStatusBar(this);
        // currentAction must be set before showFragment and before the menu is prepared, because
        // both depend on it.
        this.currentAction = getIntent().getAction();
        showFragment(this.currentAction, null, getIntent().getExtras());
    }
}
