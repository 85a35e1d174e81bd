/*
 * Shows AdItem entries as cards in a RecyclerView and opens an entry's url when its card is
 * tapped. The count method reads the list size. The create method inflates native_164 into an
 * AdViewHolder. The bind method fills title, description and icon, then attaches a click listener.
 * That listener checks whether a browser package is installed, builds a view intent with custom
 * tab extras, hands it with an animation bundle to b.d.a.c_2, and prints any exception.
 */
package app.ads;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pix.beautycamera.photoeditor.R;

import common.util.TextBuilderUtils;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.e_2<RecyclerView.a0> {


    /**
     * Kept by reference, so later changes the caller makes to this list affect the count and
     * binding.
     */
    public final ArrayList<AdItem> items;
    public Context context;

    public AdsAdapter(Context mContext, ArrayList<AdItem> ads) {


        this.context = mContext;
        this.items = ads;


    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public int c(int i) {
        // Returns 0 for every position, so all rows share one view type and e ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        View itemView = TextBuilderUtils.inflate(parent, R.layout.native_164, parent, false);
        return new AdViewHolder(itemView);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        // The cast below holds only because e creates nothing but AdViewHolder instances.
        final AdItem item = items.get(position);
        final AdsAdapter.AdViewHolder adsViewHolder = (AdsAdapter.AdViewHolder) holder;
        adsViewHolder.title.setText(item.title);
        adsViewHolder.description.setText(item.description);
        adsViewHolder.icon.setImageResource(item.iconRes);
        // A new listener is set on each bind and replaces the old one, so a recycled card opens
        // the entry it was last bound to.
        adsViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = item.url;
                try {
                    PackageManager pm = context.getPackageManager();
                    // Chrome is used for the custom tab when it is installed
                    boolean customTabsSupported = false;
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // the flag is set only if the lookup succeeds.
                    try {
                        pm.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
                        customTabsSupported = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Chrome is not installed
                    }
                    b.d.a.c_2 customTabsIntent;
                    if (customTabsSupported) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // The session extra must be present, even with a null binder, for the
                        // intent to be taken as a custom tab request.
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.colorPrimary));
                        Bundle animationsBundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent = new b.d.a.c_2(intent, animationsBundle);
                        // This branch pins the intent to the checked package. The else branch
                        // builds the same extras without a package.
                        intent.setPackage("com.android.chrome");
                        customTabsIntent.a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        customTabsIntent.a(context, Uri.parse(url));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.colorPrimary));
                        Bundle animationsBundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent = new b.d.a.c_2(intent, animationsBundle);
                        // setFlags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK,
                        // which Android needs when the context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        customTabsIntent.a(context, Uri.parse(url));
                    }
                } catch (Exception e) {
                    // Any failure, such as a null url or no activity to handle the intent, ends
                    // here with only a printed stack trace.
                    e.printStackTrace();
                }
            }
        });
    }



public class AdViewHolder extends RecyclerView.a0 {
    public ImageView icon;
    public TextView title, description;
    public CardView card;

    public AdViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_ads_icon);
        title = itemView.findViewById(R.id.iv_ads_title);
        description = itemView.findViewById(R.id.iv_ads_description);
        card = itemView.findViewById(R.id.cardview);
    }
}
}
