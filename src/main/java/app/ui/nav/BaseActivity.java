/*
 * Base activity that keeps three interstitial ads ready and puts one in front of navigation to the
 * result screen. onCreate loads the nav interstitial, a Facebook InterstitialAd and an Appnext
 * Interstitial into fields. openSubScreen shows the nav ad when one is stored; otherwise
 * loadInterstitialThenStart tries the Facebook ad, then showInterstitialThenStart tries the
 * Appnext ad, and most failing branches start the intent directly with the slide animation. The
 * class also places fragments in content_main, answers the options menu, and toggles the menu
 * items that onCreateOptionsMenu stores.
 */
package app.ui.nav;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import co.galremex.beautycamera.photoeditor.Activitys.SubActivity;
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

import app.collage.editor.MyWorksFragment;
import app.collage.editor.PhotoEditFragment;
import app.collage.editor.ResultFragment;
import app.collage.editor.SwapDialogListener;

import ads.AdManager;

import app.collage.model.EditState;

import e.e.b.a.a.m;

public class BaseActivity extends AppCompatActivity {


    public static EditState appConfig;
    /**
     * These four items stay null until onCreateOptionsMenu finds them, which is why each
     * visibility setter checks for null first.
     */
    public MenuItem doneItem;
    public MenuItem homeItem;
    public MenuItem resetItem;
    public MenuItem deleteItem;
    /**
     * Both ad fields are null until onCreate runs, and each is replaced with a new object on every
     * call to its load method, so a reload drops the previous object.
     */
    public InterstitialAd facebookInterstitial;
    public Interstitial appnextInterstitial;
    /**
     * Null until a load succeeds; loadNavInterstitial sets it back to null before every new load.
     */
    public e.e.b.a.a.a0.a_2 navInterstitial;

    /**
     * overridePendingTransition has to follow startActivity so the right-slide animation applies
     * to this launch; most navigation in this class uses the same pair.
     */
    public static void startWithTransition(BaseActivity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * The tag is used both to look up an existing fragment, which is then passed to o in a
     * transaction of its own, and to register the new fragment that Fragment.G builds from the tag
     * and args.
     */
    public void showFragment(String tag, String backstack, Bundle args) {
        Fragment fragment;

        fragment = m().b(tag);

        if (fragment != null) {
            b.m.a.a_2 removeTransaction = new b.m.a.a_2(m());
            removeTransaction.o(fragment);
            removeTransaction.g();
        }

        fragment = Fragment.G(this, tag, args);

        // Only with a non-null backstack name can this throw IllegalStateException, which happens
        // when the transaction's i flag is false. A null name commits without touching h or j.
        if (backstack != null) {
            b.m.a.a_2 transaction = new b.m.a.a_2(m());
            transaction.e(R.id.content_main, fragment, tag);
            // Put the transaction on the back stack under the given name
            if (!transaction.i) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.h = true;
            transaction.j = backstack;
            transaction.c();
        } else {
            b.m.a.a_2 transaction = new b.m.a.a_2(m());
            transaction.e(R.id.content_main, fragment, tag);
            transaction.c();
        }
    }



    /**
     * Last step of the interstitial chain, using the Appnext ad. A loaded ad is shown: its close
     * callback reloads the ad and then starts the intent, while an ad error starts the intent
     * without a reload. An ad that is not loaded, or any exception, such as the field still being
     * null before onCreate, starts the intent at once.
     */
    public final void showInterstitialThenStart(final Intent intent) {
        try {
            if (appnextInterstitial.isAdLoaded()) {
                appnextInterstitial.showAd();
                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        loadAppnextInterstitial();
                        BaseActivity.startWithTransition(BaseActivity.this, intent);
                    }
                });

                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        BaseActivity.startWithTransition(BaseActivity.this, intent);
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
     * Middle step of the chain, using the Facebook ad. For a loaded ad, the listener built here
     * reloads the ad on dismissal and then starts the intent; on error it reloads and passes the
     * intent to showInterstitialThenStart. An ad that is not loaded is reloaded for next time
     * while this navigation moves on to the Appnext step. An exception starts the intent directly.
     */
    public final void loadInterstitialThenStart(final Intent intent) {
        try {
            if (facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadFacebookInterstitial();
                        BaseActivity.startWithTransition(BaseActivity.this, intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadFacebookInterstitial();
                        showInterstitialThenStart(intent);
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
                });
            } else {
                loadFacebookInterstitial();
                showInterstitialThenStart(intent);
            }
        } catch (Exception e) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Pix_Application();
        // All three loads start here, so the show methods find non-null Facebook and Appnext
        // fields after creation; navInterstitial stays null until its load answers.
        loadNavInterstitial();
        loadFacebookInterstitial();
        loadAppnextInterstitial();


    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every listed item returns true, even when the reset or delete dialog is skipped because
        // its fragment is missing or J() returns false; only unlisted ids reach the superclass.
        switch (item.getItemId()) {
            case R.id.action_reset:
                PhotoEditFragment photoEditFragment = (PhotoEditFragment) m().b(PhotoEditFragment.class.getName());
                if (photoEditFragment == null || !photoEditFragment.J()) {
                    return true;
                }
                // The reset dialog's texts and listeners are written straight into builder.a: the
                // cancel text sits beside a null listener and the ok text beside a
                // SwapDialogListener bound to the fragment.
                b.b.c.g.a_2 builder = new b.b.c.g.a_2(photoEditFragment.j());
                builder.a.d = photoEditFragment.E(R.string.do_you_want_to_reset_all_changes);
                builder.a.f = photoEditFragment.E(R.string.all_changes_will_be_deleted);
                builder.a.i = photoEditFragment.E(R.string.cancel);
                builder.a.j = null;
                builder.a.g = photoEditFragment.E(R.string.ok);
                builder.a.h = new SwapDialogListener(photoEditFragment);
                builder.a().show();
                return true;
            case R.id.action_delete:
                MyWorksFragment myWorksFragment = (MyWorksFragment) m().b(MyWorksFragment.class.getName());
                if (myWorksFragment == null) {
                    return true;
                }
                if (!myWorksFragment.J()) {
                    return true;
                }
                // Cancel has no listener, so it only dismisses; ok runs the fragment's
                // DeleteConfirmListener.
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(myWorksFragment.j());
                deleteBuilder.setTitle(myWorksFragment.E(R.string.do_you_want_to_delete));
                deleteBuilder.setMessage(myWorksFragment.E(R.string.this_photo_will_deleted_permanently));
                deleteBuilder.setNegativeButton(myWorksFragment.E(R.string.cancel), null);
                deleteBuilder.setPositiveButton(myWorksFragment.E(R.string.ok), myWorksFragment.new DeleteConfirmListener());
                deleteBuilder.show();
                return true;
            case R.id.action_home:
            case R.id.action_done:
                // Home and done both return to Pix_MainActivity. FLAG_ACTIVITY_CLEAR_TOP brings an
                // instance already on the back stack forward and finishes the activities above it;
                // no slide animation is applied here.
                Intent intent = new Intent(this, Pix_MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            // The action bar's up button behaves the same as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens SubActivity with the fragment class name as the intent action, and copies the bundle
     * into extras only when it is not null. Only an action equal to ResultFragment's class name,
     * ignoring case, gets an interstitial first; every other action starts at once.
     */
    public void openSubScreen(String actionName, Bundle bundle) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(actionName);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ResultFragment.class.getName().equalsIgnoreCase(actionName) || ResultFragment.class.getName().equalsIgnoreCase(actionName)) {

            try {
                // A stored nav ad is used first, and the AfterAdCallback holds the intent so that
                // navigation goes on from there.
                if (navInterstitial != null) {

                    navInterstitial.d(this);

                    navInterstitial.b(new AfterAdCallback(this, intent));
                } else {
                    // Starts a reload for later. Right now navInterstitial stays null, so this
                    // navigation uses the interstitial chain.
                    loadNavInterstitial();
                    loadInterstitialThenStart(intent);
                }
            } catch (Exception e) {
                // Any exception from the ad calls falls back to starting the intent directly, so
                // the result screen still opens.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                e.printStackTrace();
            }

        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        }
    }

    /**
     * Clears navInterstitial first so a used ad is never shown twice. The callback stores the new
     * ad on success and leaves null on failure. Until it answers, openSubScreen sees null.
     */
    public final void loadNavInterstitial() {
        navInterstitial = null;

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = new AdRequest(requestBuilder);
        // The ad unit comes from AdManager.admobInterstitialId, and the request is built from a
        // fresh builder with nothing added.
        e.e.b.a.a.a0.a_2.a(this, AdManager.admobInterstitialId, request, new e.e.b.a.a.a0.b_2() {
            @Override
            public void b(Object interstitialAd) {
                navInterstitial = (e.e.b.a.a.a0.a_2) interstitialAd;
            }

            @Override
            public void a(m loadError) {
                navInterstitial = null;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // findItem returns null for an id missing from the menu, which the setters below tolerate.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.doneItem = menu.findItem(R.id.action_done);
        this.homeItem = menu.findItem(R.id.action_home);
        this.resetItem = menu.findItem(R.id.action_reset);
        this.deleteItem = menu.findItem(R.id.action_delete);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void openSubScreenForResult(String actionName, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(actionName);
        // Unlike openSubScreen, no interstitial is shown before this launch.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * API 21 is needed for the bar colour setters. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
     * for the window to draw bar colours, and with both bars transparent the statusbar drawable
     * set as the window background shows behind them.
     */
    @TargetApi(21)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(R.drawable.statusbar);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
    }

    public final void loadFacebookInterstitial() {

        // The placement id comes from AdManager.getRandomFbInterstitialId. When it is "NA", loadAd
        // is skipped and the field holds a fresh object that this class never loads.
        facebookInterstitial = new InterstitialAd(BaseActivity.this, AdManager.getRandomFbInterstitialId());
        if (!facebookInterstitial.getPlacementId().equals("NA"))
            facebookInterstitial.loadAd();


    }

    public final void loadAppnextInterstitial() {
        // Same pattern for Appnext with AdManager.appnextInterstitialId; the loaded callback is
        // registered after loadAd and does nothing.
        appnextInterstitial = new Interstitial(BaseActivity.this, AdManager.appnextInterstitialId);
        if (!appnextInterstitial.getPlacementID().equals("NA")) {

            appnextInterstitial.loadAd();
            appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                }
            });
        }

    }

    public void setDeleteVisible(boolean visible) {
        if (this.deleteItem != null) {
            this.deleteItem.setVisible(visible);
        }
    }

    public void setDoneVisible(boolean visible) {
        if (this.doneItem != null) {
            this.doneItem.setVisible(visible);
        }
    }

    public void setHomeVisible(boolean visible) {
        if (this.homeItem != null) {
            this.homeItem.setVisible(visible);
        }
    }

    public void setResetVisible(boolean visible) {
        if (this.resetItem != null) {
            this.resetItem.setVisible(visible);
        }
    }
}
