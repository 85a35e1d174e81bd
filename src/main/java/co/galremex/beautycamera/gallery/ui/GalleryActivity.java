/*
 * Hosts the photo picker: it reads the selection limits from the launching intent, makes sure
 * storage write permission is held, and adds the photos fragment into the content container,
 * either at once or from the permission result. Back presses and the done menu item are passed to
 * that fragment, so it can step back through its views and selection before the activity closes.
 * The home button leaves through an interstitial chain: AdMob first, then Facebook, then Appnext,
 * where each step that has no loaded ad starts a new load and hands the same intent to the next
 * step. The Facebook and Appnext steps start the intent when their ad closes or fails, or when the
 * last step has nothing loaded. All three ads are preloaded in onCreate and reloaded after use.
 */
package co.galremex.beautycamera.gallery.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import app.gallery.ui.IntentAfterAdCallback;
import app.gallery.ui.PhotosFragment;
import ads.AdManager;
import app.ui.nav.BaseActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.InterstitialAdListener;
import com.pix.beautycamera.photoeditor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class GalleryActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set only from the is_multi_select extra; together with maxSelectCount it decides whether the
     * done item is shown.
     */
    public boolean multiSelect;
    /**
     * Defaults to 1, so the done item stays hidden unless the intent asks for more than one image.
     */
    public int maxSelectCount = 1;

    /**
     * Null until onCreateOptionsMenu runs, which is why setDoneVisible checks it first.
     */
    public MenuItem doneItem2;
    public RelativeLayout toolbarLayout;

    public LinearLayout adContainer;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public com.appnext.ads.interstitial.Interstitial appnextInterstitial2;

    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    public ImageView doneEffectView, homeBackView;


    /**
     * Stays 0 unless the intent carries exact_select_images.
     */
    public int exactSelectCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        setTransparentStatusBar(this);

        toolbarLayout = findViewById(R.id.toolbar);
        // The toolbar is made visible only when Pix_MainActivity.pickMode is 1; otherwise it keeps
        // the visibility set in the layout.
        if (Pix_MainActivity.pickMode == 1) {
            toolbarLayout.setVisibility(View.VISIBLE);
        }

        adContainer = findViewById(R.id.adContainer);

        AdManager.loadAdMobBanner(this,adContainer);

        // The hasExtra checks keep the field defaults when an extra is missing, rather than
        // overwriting them with the getter defaults.
        if (getIntent() != null && getIntent().hasExtra("is_multi_select")) {
            multiSelect = getIntent().getBooleanExtra("is_multi_select", false);
        }

        if (getIntent() != null && getIntent().hasExtra("max_select_images")) {
            maxSelectCount = getIntent().getIntExtra("max_select_images", 1);
        }

        if (getIntent() != null && getIntent().hasExtra("exact_select_images")) {
            exactSelectCount = getIntent().getIntExtra("exact_select_images", 0);
        }

        // Permission is checked, and asked for, once, after all three extras are read.
        if (getIntent() != null && (getIntent().hasExtra("is_multi_select") || getIntent().hasExtra("max_select_images")
                || getIntent().hasExtra("exact_select_images")) && checkStoragePermission(this)) {
            // The && chain short-circuits: if none of the three extras is present, no permission
            // is requested and no fragment is added. If permission is missing,
            // checkStoragePermission has already asked for it, and onRequestPermissionsResult adds
            // the fragment later.
            showFragment(PhotosFragment.class.getName(), null, null);
        }

        doneEffectView = findViewById(R.id.done_effect);

        doneEffectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This view only shows a toast; confirming a selection goes through the
                // action_done menu item.
                Toast.makeText(getApplicationContext(),"Select Photo",Toast.LENGTH_SHORT).show();
            }
        });

        homeBackView = findViewById(R.id.btn_home_back);
        homeBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GalleryActivity.this,Pix_MainActivity.class);
                // Pix_MainActivity starts only after the ad chain ends; this activity is not
                // finished here.
                showAdmobAdThenStart(GalleryActivity.this,intent);
            }
        });

        // Load Admob Ad
        loadAdmobAd();

        // Load Facebook Ad
        loadFacebookAd();

        // Load Appnext
        loadAppnextAd();


    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        // Kept so that setDoneVisible can toggle the item later.
        doneItem2 = menu.findItem(R.id.action_done);

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_done:
                // The lookup uses the class-name tag, the same tag under which showFragment adds
                // the fragment.
                PhotosFragment photosFragment = (PhotosFragment)
                        getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
                if (photosFragment != null && photosFragment.J())
                    photosFragment.confirmSelection();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // For example, multiSelect true with maxSelectCount 3 shows the item, while multiSelect
        // true with the default of 1 hides it.
        setDoneVisible(multiSelect && maxSelectCount > 1);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 is the request code passed by checkStoragePermission.
            case 101:
                // An empty grantResults, as when the request is interrupted, is handled as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showFragment(PhotosFragment.class.getName(), null, null);

                } else {
                    // permission denied
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    // Return a cancel result back to parent activity
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finishAfterTransition();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Handle back for select ui revert
        PhotosFragment photosFragment = (PhotosFragment)
                getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
        // When the fragment is present and its J() check passes, back is handled in three cases,
        // depending on which adapter the recycler currently shows.
        if (photosFragment != null && photosFragment.J()) {
            if (photosFragment.photoRecycler.getAdapter() == photosFragment.photoAdapter) {
                // update adapter
                photosFragment.populateList();

            } else if (photosFragment.photoRecycler.getAdapter() == photosFragment.albumAdapter
                    && photosFragment.photoAdapter != null
                    && photosFragment.photoAdapter.selectedItems != null
                    && photosFragment.photoAdapter.selectedItems.size() > 0) {
                // clear selections
                for (int count = 0; count < photosFragment.photoAdapter.selectedItems.size(); count++) {
                    // Each item's selected flag is cleared before the list is emptied, so no item
                    // keeps a stale selected state once it leaves the list.
                    photosFragment.photoAdapter.selectedItems.get(count).selected = false;
                }
                photosFragment.photoAdapter.selectedItems.clear();
                photosFragment.updateSelectedStrip();

            } else {
                photosFragment.j().finishAfterTransition();
            }
            // Returning here stops super.onBackPressed from also closing the activity.
            return;
        }

        // Default back behaviour applies when no photos fragment is attached or J() is false.
        super.onBackPressed();
    }

    @Override
    public void showFragment(String tag, String title, Bundle extras) {
        // Remove popped fragment if present
        Fragment removeFragment;
        // Looks up any fragment already under this tag before adding a new one.
        if ((removeFragment = getSupportFragmentManager().findFragmentByTag(tag)) != null) {
            BackStackRecord removeTransaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
            removeTransaction.o(removeFragment);
            removeTransaction.g();
        }

        // Add new fragment
        Fragment newFragment = Fragment.instantiate(this, tag, null);
        BackStackRecord addTransaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
        // The fragment goes into content_main under tag, which is the key that
        // onOptionsItemSelected and onBackPressed search for.
        addTransaction.e(R.id.content_main, newFragment, tag);
        addTransaction.c();
    }

    /**
     * Returns true at once below API 23, where storage permission is granted at install.
     * Otherwise, when the permission is missing, it requests it with code 101 and returns false,
     * and the caller must wait for the result. The context is cast to AppCompatActivity, so
     * passing any other context throws.
     */
    public boolean checkStoragePermission(Context context) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        if (hasPermission) {
            return true;
        } else {
            ActivityCompat.requestPermissions((AppCompatActivity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            return false;
        }
    }

    @Override
    public void setDoneVisible(boolean visible) {
        // The menu may not be created yet when this is called; the call is then ignored.
        if (doneItem2 != null) {
            doneItem2.setVisible(visible);
        }
    }


    /**
     * Each call replaces fbInterstitialAd with a new instance. A placement id of "NA" skips
     * loading, so later show attempts fall through to Appnext.
     */
    private void loadFacebookAd() {

        // Facebook Interstitial
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this,AdManager.getRandomFbInterstitialId());

        // load the ad
        if (!fbInterstitialAd.getPlacementId().equals("NA")) {
            fbInterstitialAd.loadAd();
        }

    }


    /**
     * Second step of the chain: a loaded ad is shown, and its listener reloads the ad and then
     * either starts the intent or passes it on to Appnext.
     */
    private void showFacebookAdThenStart(Intent intent) {

        try {
            // check if ad is loaded
            if (fbInterstitialAd.isAdLoaded()) {

                // show ad
                fbInterstitialAd.show();

                // ad load callback
                fbInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                // The reload runs before navigation, so a new ad is loading for
                                // the next tap.
                                reloadFacebookAd(GalleryActivity.this);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                reloadFacebookAd(GalleryActivity.this);
                                // A display error does not drop navigation; the same intent moves
                                // on to the Appnext step.
                                showAppnextThenStart(GalleryActivity.this,intent);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {

                            }
                        });

            } else {
                // Fb ad not loaded
                loadFacebookAd();
                // A new load is started for next time, while the current tap continues at Appnext
                // without waiting for it.
                showAppnextAdThenStart(intent);
            }

        } catch (Exception ex) {
            // Any exception still starts the intent, so the user is never left on this screen.
            startActivity(intent);
            ex.printStackTrace();
        }


    }

    /**
     * Static entry point to the private loader, used from the listener above.
     */
    public static void reloadFacebookAd(GalleryActivity galleryActivity) {
        galleryActivity.loadFacebookAd();
    }


    private void loadAppnextAd() {
        // Recreated on every call, with the same "NA" rule as the Facebook loader.
        appnextInterstitial2 = new com.appnext.ads.interstitial.Interstitial(this,AdManager.appnextInterstitialId);
        if (!appnextInterstitial2.getPlacementID().equals("NA")) {
            appnextInterstitial2.loadAd();
            appnextInterstitial2.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                }
            });
        }
    }

    public static void reloadAppnextAd(GalleryActivity galleryActivity) {
        galleryActivity.loadAppnextAd();
    }


    private void showAppnextAdThenStart(Intent intent) {

        try {

            // Last step of the chain, so there is no further fallback to any other ad network.
            if (appnextInterstitial2.isAdLoaded()) {
                appnextInterstitial2.showAd();

                appnextInterstitial2.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        // Only a closed ad triggers a reload; an error just navigates.
                        reloadAppnextAd(GalleryActivity.this);
                        startActivity(intent);
                    }
                });

                appnextInterstitial2.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        startActivity(intent);
                    }
                });

            } else {
                // With nothing loaded, navigation happens at once and no new load is started here.
                startActivity(intent);
            }

        } catch (Exception e) {
            startActivity(intent);
            e.printStackTrace();
        }


    }

    /**
     * Static wrapper that lets the Facebook error callback reach the private Appnext step.
     */
    public static void showAppnextThenStart(GalleryActivity galleryActivity, Intent intent) {
        galleryActivity.showAppnextAdThenStart(intent);
    }

    public static void showFacebookThenStart(GalleryActivity galleryActivity, Intent intent) {
        galleryActivity.showFacebookAdThenStart(intent);
    }

    /**
     * First step of the chain. If the AdMob ad is missing, a reload is started and the Facebook
     * step takes over the same intent.
     */
    public static void showAdmobAdThenStart(GalleryActivity galleryActivity, Intent intent) {

        try {

            // Non-null only after onAdLoaded, because loadAdmobAd clears the field at the start of
            // a load and on failure; null therefore means not loaded yet or failed.
            if (galleryActivity.interstitialAd != null) {
                galleryActivity.interstitialAd.show(galleryActivity);

                // ad callback
                galleryActivity.interstitialAd.b(new IntentAfterAdCallback(galleryActivity,intent));

            } else {
                // Admob Ad not loaded
                galleryActivity.loadAdmobAd();
                galleryActivity.showFacebookAdThenStart(intent);
            }

        } catch (Exception ex) {
            // As in the other steps, an exception still leads to navigation.
            galleryActivity.startActivity(intent);
            ex.printStackTrace();
        }


    }

    private void loadAdmobAd() {

        // Cleared first so that an ad already shown is not shown again, and so that
        // showAdmobAdThenStart falls through to Facebook until the new load finishes.
        interstitialAd = null;

        // load admob interstitial
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AdManager.admobInterstitialId, adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object o) {
                        // Assigned asynchronously when loading succeeds, which is why the show
                        // path must test for null.
                        interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });

    }

    /**
     * Static wrapper around the private loader, for callers that hold only the activity.
     */
    public static void reloadAdmobAd(GalleryActivity galleryActivity) {
        galleryActivity.loadAdmobAd();
    }

}
