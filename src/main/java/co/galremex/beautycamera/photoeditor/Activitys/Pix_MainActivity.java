/*
 * Acts as the app's home screen. It shows the home fragment, may show a once-a-day promo dialog,
 * and preloads one interstitial from each of three ad networks. startFeature stores the chosen
 * action in the static actionType, then checks permissions and opens the camera, the game, the
 * gallery picker or the saved works. Gallery picks (request 501) and edited bitmaps (request 101)
 * come back through onActivityResult, which hands them to an open collage fragment or opens the
 * fragment that matches actionType. Back goes through a save/exit dialog while an editing fragment
 * passes its J() check, and otherwise goes to the exit screen.
 */
package co.galremex.beautycamera.photoeditor.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.galremex.beautycamera.gallery.ui.GalleryActivity;
import co.galremex.beautycamera.photoeditor.Game.GamePlay;
import co.galremex.beautycamera.photoeditor.MagicCamera.ui.CameraActivity;
import co.galremex.beautycamera.photoeditor.Pix_Application;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.pix.beautycamera.photoeditor.R;

import ads.AdManager;
import app.collage.editor.CollageEditorFragment;
import app.collage.editor.CollageFragment;
import app.collage.editor.HomeFragment;
import app.collage.editor.MyWorksFragment;
import app.collage.editor.PhotoEditFragment;
import app.photo.editor.core.permission.PermissionChecker;
import app.ui.nav.BaseActivity;

import e.e.b.a.a.l;
import e.e.b.a.a.m;

import java.util.ArrayList;
import java.util.Date;

/**
 * Hosts the home and editing fragments and routes gallery picks, edited bitmaps and permission
 * results back to them. Features launched through showAdmobAd pass through a chain of up to
 * three interstitials before the target screen opens.
 */
public class Pix_MainActivity extends BaseActivity {

    /**
     * Holds the last feature name passed to startFeature. It is static, so it outlives this
     * instance, and both onActivityResult and onRequestPermissionsResult read it again to resume
     * the same feature.
     */
    public static String actionType;
    public static int pickMode;
    public static String pendingPath;
    /**
     * There is one preloaded interstitial per network, and each load method replaces its own
     * field. The show methods chain through them in AdMob, Facebook, Appnext order.
     */
    public com.appnext.ads.interstitial.Interstitial appnextInterstitial3;
    public e.e.b.a.a.a0.a_2 admobInterstitial;
    public InterstitialAd facebookInterstitial2;
    /**
     * Holds this activity. It is passed to the banner loader from inside the save/exit dialog
     * code.
     */
    public Pix_MainActivity self;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTransparentStatusBar(this);
        self = this;

        // The home fragment is placed first. onActivityResult later shows the collage screens with
        // the home fragment's name as the second argument.
        showFragment(HomeFragment.class.getName(), null, null);



        // The promo dialog is shown at most once per day of the month
        CharSequence dateC = DateFormat.format("d", (new Date()).getTime());
        // Both conditions are needed: DIALOG_STATUS must read "on", and the stored day must differ
        // from today's. Example: if the stored day is "14" on the 14th, nothing shows. On the 15th
        // the check passes, "15" is stored, and the dialog appears once.
        if (Pix_Application.getPref("DIALOG_STATUS").equals("on") && !Pix_Application.prefs.getString("today", "").equals(dateC)) {

            // The day is saved before the dialog is built. The dialog therefore will not reappear
            // that day, whatever the user does with it.
            Pix_Application.prefsEditor.putString("today", "" + dateC);
            Pix_Application.prefsEditor.commit();
            Pix_Application.prefsEditor.apply();

            // DIALOG_LINK holds a package name. It drives the install check here and also the
            // store link or launch intent in showPromoDialog.
            String packageNameCHK = Pix_Application.getPref("DIALOG_LINK");

            PackageManager pm = getPackageManager();
            boolean app_installed;
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // That selects the install variant (TYPE 0) instead of the open variant (TYPE 1).
                pm.getPackageInfo(packageNameCHK, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }

            if (app_installed) {
                showPromoDialog(1);
            } else {
                showPromoDialog(0);
            }
        }
        // All three networks are preloaded so that the first showAdmobAd call can find a ready ad.
        // Each show path reloads its own network afterwards.
        loadAdmobAd();
        loadFacebookAd();
        loadAppnextAd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 is the request code startFeature uses for the gallery picker. Cancelled results, and
        // results without a selected_images list or with an empty one, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 501) {
            if (data == null || data.getExtras() == null) return;
            if (!data.getExtras().containsKey("selected_images")) return;
            ArrayList<String> imagePaths = data.getExtras().getStringArrayList("selected_images");
            Log.e("CALL", "MainActivity Select Image path :- " + imagePaths);
            if (imagePaths != null && imagePaths.size() > 0) {
                Bundle arguments = data.getExtras();
                // Fragments already open take priority. An open collage editor swaps its selected
                // images; otherwise an open CollageFragment replaces its item. Only when neither
                // exists is a new screen chosen from actionType, and any exception from these
                // calls is swallowed.
                CollageEditorFragment editorFragment = (CollageEditorFragment) m().b(CollageEditorFragment.class.getName());
                CollageFragment collageFragment = (CollageFragment) m().b(CollageFragment.class.getName());
                try {
                    if (editorFragment != null) {
                        editorFragment.replaceSelectedImage(imagePaths);
                    } else if (collageFragment != null) {
                        collageFragment.replaceItem(imagePaths);
                    } else if (actionType.equals("COLLAGE")) {
                        showFragment(CollageEditorFragment.class.getName(), HomeFragment.class.getName(), arguments);
                    } else if (actionType.equals("ACTION_SCRAP_BOOK")) {
                        showFragment(CollageFragment.class.getName(), HomeFragment.class.getName(), arguments);
                    } else if (actionType.equals("EDIT")) {
                        openSubScreen(PhotoEditFragment.class.getName(), arguments);
                    }
                } catch (Exception ignored) {
                }


            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            CollageEditorFragment editorFragment = (CollageEditorFragment) m().b(CollageEditorFragment.class.getName());
            CollageFragment collageFragment = (CollageFragment) m().b(CollageFragment.class.getName());
            if (editorFragment != null) {
                editorFragment.onEditedBitmap(appConfig.bitmap);
                appConfig = null;
            } else {
                if (collageFragment != null) {
                    // For CollageFragment, the bitmap replaces the current item's bitmap. The
                    // edited flag is set only when the pending action was ACTION_EDIT, and that
                    // action is then cleared. The item is redrawn either way. If neither fragment
                    // exists, appConfig is left as it is.
                    collageFragment.currentItem.bitmap = appConfig.bitmap;
                    if (collageFragment.pendingAction != null && collageFragment.pendingAction.equals("ACTION_EDIT")) {
                        collageFragment.currentItem.edited = true;
                        collageFragment.pendingAction = null;
                    }
                    collageFragment.refreshItemBitmap(collageFragment.currentItem);
                    appConfig = null;
                }
            }
        }
    }

    /**
     * Entry point for home actions. Each branch checks the permissions it needs and returns
     * without launching if one is missing. If a grant later arrives with request code 101 or 102,
     * onRequestPermissionsResult calls this again with the stored actionType.
     */
    public void startFeature(final String featureName) {
        actionType = featureName;
        final Intent intent;
        // CAMERA and ACTION_PLAYGAME need both camera and storage permission, and they open their
        // screen through the interstitial chain. CAMERA2 opens the camera directly with a
        // push-down animation and no ad.
        if (actionType.equals("CAMERA")) {
            if (!PermissionChecker.getInstance().checkCameraPermission(Pix_MainActivity.this) || !PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) {
            } else {
                intent = new Intent(Pix_MainActivity.this, CameraActivity.class);
                showAdmobAd(intent);
            }
            return;
        } else if (actionType.equals("CAMERA2")) {
            if (PermissionChecker.getInstance().checkCameraPermission(Pix_MainActivity.this) && PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) {
                intent = new Intent(Pix_MainActivity.this, CameraActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
            return;
        } else if (actionType.equals("ACTION_PLAYGAME")) {
            if (!PermissionChecker.getInstance().checkCameraPermission(Pix_MainActivity.this) || !PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) {
            } else {
                intent = new Intent(Pix_MainActivity.this, GamePlay.class);
                showAdmobAd(intent);
            }
            return;
        } else if (actionType.equals("COLLAGE")) {
            // COLLAGE and ACTION_SCRAP_BOOK open the gallery in multi-select mode with up to 9
            // images. EDIT asks for exactly one image.
            if (!PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) return;
            pickMode = 2;
            intent = new Intent(Pix_MainActivity.this, GalleryActivity.class);
            intent.putExtra("is_multi_select", true);
            intent.putExtra("max_select_images", 9);
        } else if (actionType.equals("ACTION_SCRAP_BOOK")) {
            pickMode = 3;
            if (!PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) return;
            intent = new Intent(Pix_MainActivity.this, GalleryActivity.class);
            intent.putExtra("is_multi_select", true);
            intent.putExtra("max_select_images", 9);
        } else if (actionType.equals("EDIT")) {
            pickMode = 1;
            if (!PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) return;
            intent = new Intent(Pix_MainActivity.this, GalleryActivity.class);
            intent.putExtra("is_multi_select", true);
            intent.putExtra("exact_select_images", 1);
            intent.putExtra("max_select_images", 1);
        } else if (actionType.equals("FOLDER")) {
            if (PermissionChecker.getInstance().checkStoragePermission(Pix_MainActivity.this)) {
                openSubScreen(MyWorksFragment.class.getName(), null);
            }
            return;
        } else return;
        // Only the three gallery branches reach this launch. The picked paths come back to
        // onActivityResult under 501.
        startActivityForResult(intent, 501);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    // Tries the AdMob, then the Facebook, then the Appnext interstitial before opening the screen
    private void showAdmobAd(final Intent intent) {
        // Any exception in this step skips the remaining ads and opens the target screen directly.
        try {
            // admobInterstitial is null while a load is pending or after a failed load. In that case
            // the next load starts and the Facebook interstitial is tried instead.
            if (admobInterstitial != null) {
                admobInterstitial.d(Pix_MainActivity.this);
                // Callback a reloads an AdMob ad and opens the target. Callback b reloads and
                // hands over to the Facebook step. Callback c does nothing.
                admobInterstitial.b(new l() {
                    @Override
                    public void a() {
                        loadAdmobAd();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }

                    @Override
                    public void b(e.e.b.a.a.a_2 adError) {
                        loadAdmobAd();
                        showFacebookAd(intent);
                    }

                    @Override
                    public void c() {

                    }
                });
            } else {
                loadAdmobAd();
                showFacebookAd(intent);
            }
        } catch (Exception e) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            e.printStackTrace();
        }
    }

    /**
     * Second step of the chain. A loaded ad is shown; on dismissal the next Facebook ad is loaded
     * and the target opened. On error, or when no ad is loaded, the next ad is loaded and the
     * Appnext step runs. An exception opens the target directly.
     */
    private void showFacebookAd(final Intent intent) {
        try {
            if (facebookInterstitial2.isAdLoaded()) {
                facebookInterstitial2.show();
                facebookInterstitial2.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadFacebookAd();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadFacebookAd();
                        showAppnextAd(intent);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
            } else {
                loadFacebookAd();
                showAppnextAd(intent);
            }
        } catch (Exception e) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain, which does not hand over to another network. A closed ad triggers a
     * reload before the target opens. An ad error opens the target without a reload, and an
     * unloaded ad opens it at once.
     */
    private void showAppnextAd(final Intent intent) {
        try {
            if (appnextInterstitial3.isAdLoaded()) {
                appnextInterstitial3.showAd();
                appnextInterstitial3.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        loadAppnextAd();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                });
                appnextInterstitial3.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    }
                });
            } else {
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        } catch (Exception e) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            e.printStackTrace();
        }
    }

    /**
     * Starts a callback-based AdMob load for the id from AdManager. The field is cleared first, so
     * showAdmobAd falls through to Facebook until the success callback stores the new ad. The
     * failure callback clears it again.
     */
    private void loadAdmobAd() {
        admobInterstitial = null;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        e.e.b.a.a.a0.a_2.a(this, AdManager.admobInterstitialId, adRequest,
                new e.e.b.a.a.a0.b_2() {
                    @Override
                    public void b(Object interstitialAd) {
                        admobInterstitial = (e.e.b.a.a.a0.a_2) interstitialAd;
                    }

                    @Override
                    public void a(m loadAdError) {
                        admobInterstitial = null;
                    }
                });
    }

    /**
     * Creates a new Facebook interstitial on each call, with an id picked by AdManager. When that
     * id is "NA" no load is requested, so showFacebookAd finds nothing loaded and moves on to
     * Appnext.
     */
    private void loadFacebookAd() {
        facebookInterstitial2 = new InterstitialAd(this, AdManager.getRandomFbInterstitialId());
        if (!facebookInterstitial2.getPlacementId().equals("NA"))
            facebookInterstitial2.loadAd();
    }

    /**
     * Same pattern for Appnext, but with a fixed id from AdManager. The loaded callback is set but
     * does nothing.
     */
    private void loadAppnextAd() {
        appnextInterstitial3 = new Interstitial(this, AdManager.appnextInterstitialId);
        if (!appnextInterstitial3.getPlacementID().equals("NA")) {
            appnextInterstitial3.loadAd();
            appnextInterstitial3.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {

                }
            });
        }
    }

    /**
     * Requests 101 and 102 share one branch. It ends early on an empty result array, as for an
     * interrupted request, or when the first entry is not granted; only that first entry decides.
     * Otherwise the stored feature is retried, and any exception from it is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
            case 102: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
                try {
                    startFeature(actionType);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * TYPE 0 is used when the promoted package is not installed and sends the user to its store
     * page. Any other value relabels the yes button "Open" and launches the package. The texts and
     * the icon come from the DIALOG_* preferences.
     */
    public void showPromoDialog(final int TYPE) {
        Log.w("sbg", "Dialog Link : DIALOG_LINK");
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(com.appnext.R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        final TextView app_name = dialog.findViewById(R.id.app_name);
        app_name.setSelected(true);
        app_name.setText(Pix_Application.getPref("DIALOG_NAME"));
        final TextView msgTxt = dialog.findViewById(R.id.msg);
        ImageView app_icon = dialog.findViewById(R.id.app_icon);
        ImageView image_v = dialog.findViewById(com.appnext.R.id.image);
        e.c.a.b_2.e(Pix_MainActivity.this).k(Pix_Application.getPref("DIALOG_ICON")).w(app_icon);

        msgTxt.setText(Pix_Application.getPref("DIALOG_MSG"));

        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView yesv = dialog.findViewById(R.id.yes);
        TextView nov = dialog.findViewById(R.id.tv_okay);
        // The tv_okay view calls finishAffinity, which closes this activity and the ones below it
        // in the same task.
        nov.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        if (TYPE == 0) {
            yesv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If starting the view intent fails, for example because no app can handle it,
                    // a toast is shown instead. The dialog closes either way.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Pix_Application.getPref("DIALOG_LINK"))));
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Internet Problem...", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            yesv.setText("Open");
            yesv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Pix_Application.getPref("DIALOG_LINK"));
                    // Null when the app is gone or has no launcher screen.
                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Builds a full-width dialog anchored to the bottom, with a banner ad. The view with id
     * privacy_condition only dismisses it. The view with id terms_condition dismisses it and then
     * takes one back step for the first of the collage editor, collage and photo edit fragments
     * that exists and passes J().
     */
    public void showSaveExitDialog() {
        final Dialog dialog = new Dialog(new b.b.g.c_2(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.save_exit);

        TextView cancelView = dialog.findViewById(R.id.privacy_condition);
        LinearLayout adContainer = dialog.findViewById(R.id.adContainer);

        // self is this activity. The banner is requested into the dialog's own container before
        // the dialog is shown.
        AdManager.loadAdMobBanner(self, adContainer);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView saveView = dialog.findViewById(R.id.terms_condition);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CollageEditorFragment editorFragment = (CollageEditorFragment) m().b(CollageEditorFragment.class.getName());
                CollageFragment collageFragment = (CollageFragment) m().b(CollageFragment.class.getName());
                PhotoEditFragment photoEditFragment = (PhotoEditFragment) m().b(PhotoEditFragment.class.getName());

                if (editorFragment != null && editorFragment.J()) {
                    // Inner panels close before the fragment itself. An open editor panel is
                    // closed first, then the background colour panel. Only when both are gone is
                    // the back stack popped, with a slide-out animation.
                    if (editorFragment.currentPanel.getVisibility() != View.GONE) {
                        editorFragment.closeEditor();
                    } else if (editorFragment.bgColorPanel.getVisibility() != View.GONE) {
                        editorFragment.togglePanel(editorFragment.bgPanel);
                    } else {
                        // Pops the fragment back stack
                        b.m.a.k fragmentManager = (b.m.a.k) editorFragment.j().m();
                        fragmentManager.P(fragmentManager.new i(null, -1, 0), false);
                        editorFragment.j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                } else if (collageFragment != null && collageFragment.J()) {
                    // Same order for CollageFragment. The bottom bar and swapDialogText are hidden
                    // first, then the background colour container. Only after that is the fragment
                    // popped.
                    if (collageFragment.bottomBar.getVisibility() != View.GONE) {
                        collageFragment.toggleView(collageFragment.bottomBarContainer);
                        collageFragment.swapDialogText.setVisibility(View.GONE);
                        // activeSticker may be null here, so it is checked before leaving edit mode.
                        if (collageFragment.activeSticker != null) {
                            collageFragment.activeSticker.setInEdit(false);
                        }
                    } else if (collageFragment.bgColorContainer.getVisibility() != View.GONE) {
                        collageFragment.toggleView(collageFragment.bgContainer);
                    } else {
                        b.m.a.k fragmentManager = (b.m.a.k) collageFragment.j().m();
                        fragmentManager.P(fragmentManager.new i(null, -1, 0), false);
                        collageFragment.j().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                } else if (photoEditFragment != null && photoEditFragment.J()) {
                    // PhotoEditFragment takes its own back step.
                    photoEditFragment.handleBack(true);
                } else {
                    // With no editing fragment active, the exit screen is started first.
                    // finishAffinity then closes this activity and the ones below it in the task.
                    startActivity(new Intent(Pix_MainActivity.this, Pix_ExitActivity.class));
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finishAffinity();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // If any editing fragment exists and passes J(), back goes through the confirmation
        // dialog. Otherwise the app goes straight to the exit screen, the same as the dialog's
        // final branch.
        CollageEditorFragment editorFragment = (CollageEditorFragment) m().b(CollageEditorFragment.class.getName());
        CollageFragment collageFragment = (CollageFragment) m().b(CollageFragment.class.getName());
        PhotoEditFragment photoEditFragment = (PhotoEditFragment) m().b(PhotoEditFragment.class.getName());

        if ((editorFragment != null && editorFragment.J())
                || (collageFragment != null && collageFragment.J())
                || (photoEditFragment != null && photoEditFragment.J())) {
            showSaveExitDialog();
        } else {
            startActivity(new Intent(Pix_MainActivity.this, Pix_ExitActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            finishAffinity();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
