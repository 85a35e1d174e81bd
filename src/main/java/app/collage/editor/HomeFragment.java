/*
 * Home screen that inflates the menu layout, fills two ad slots and wires each menu image to an
 * action. Most buttons pass a fixed feature name to startFeature on the hosting activity. That
 * activity must be a Pix_MainActivity, or the casts throw. Share sends a text intent that carries
 * the store link. The privacy icon opens a web page only when some app can handle it. The fragment
 * also builds two scale animations that hand off to each other.
 */
package app.collage.editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.AdManager;
import app.collage.util.ScreenHelper;
import c.a_2;
import co.galremex.beautycamera.photoeditor.Activitys.Pix_MainActivity;
import com.pix.beautycamera.photoeditor.R;

public class HomeFragment extends BaseFragment
{
	public ImageView editButton;
	public ImageView collageButton;
	public ImageView scrapbookButton;
	public ImageView shareButton;
	public LinearLayout adContainer;
	public LinearLayout secondAdContainer;
	public ImageView cameraButton;
	public ImageView folderButton;
    public ImageView gameButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.frag_home, container, false);
		a_2.a(this, view);
		return view;
	}

	@Override
	public void onStart() {
		// The framework throws SuperNotCalledException unless mCalled is true after this callback.
		// Setting it here meets that check without running the superclass code, and onResume and
		// onPause do the same.
		mCalled = true;
	}

	@Override
	public void onResume()
	{
		mCalled=true;
	}

	@Override
	public void onPause()
	{
		mCalled=true;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		DisplayMetrics metrics = ScreenHelper.getInstance().getDisplayMetrics(getActivity());
		Math.min(metrics.widthPixels, metrics.heightPixels);

		Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Courgette-Regular.TTF");
		ImageView privacy = view.findViewById(R.id.privacy);
		privacy.setOnClickListener(new PrivacyClickListener());

		this.adContainer = view.findViewById(R.id.adContainer);
		this.secondAdContainer = view.findViewById(R.id.adContainer2);

		// Each container goes to a different AdManager loader, so the two slots are filled
		// independently of each other.
		AdManager.loadAdMobNative(getActivity(), adContainer);
		AdManager.loadFbNative(getActivity(), secondAdContainer);

		// The fragment keeps no state between clicks. Each handler reads the activity again
		// through getActivity at click time.
		editButton = view.findViewById(R.id.edit);
		editButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Pix_MainActivity)getActivity()).startFeature("EDIT");
			}
		});

		collageButton = view.findViewById(R.id.collage);
		collageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Pix_MainActivity)getActivity()).startFeature("COLLAGE");
			}
		});

		scrapbookButton= view.findViewById(R.id.scrapbook);
		scrapbookButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Pix_MainActivity)getActivity()).startFeature("ACTION_SCRAP_BOOK");
			}
		});


		shareButton = view.findViewById(R.id.share);
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Pix_MainActivity act = (Pix_MainActivity) getActivity();
				// The link is built from the running package name, so it points at the store page
				// of whichever build is installed. For package com.example.app the shared text
				// ends in details?id=com.example.app.
				Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName());
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, act.getString(R.string.share_msg) + marketUri);
				// createChooser shows the app picker every time, even when the user has set a
				// default app for sharing text.
				act.startActivity(Intent.createChooser(i,"Share via"));
			}
		});

		gameButton = view.findViewById(R.id.game);
		gameButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Pix_MainActivity)getActivity()).startFeature("ACTION_PLAYGAME");
			}
		});

		cameraButton=view.findViewById(R.id.camera);
		// The camera icon starts the rotate_camera animation as soon as the view is created,
		// before any click.
		Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_camera);
		cameraButton.startAnimation(animation);
		cameraButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				((Pix_MainActivity)getActivity()).startFeature("CAMERA");
			}
		});

		folderButton = view.findViewById(R.id.folder);
		folderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Pix_MainActivity)getActivity()).startFeature("FOLDER");
			}
		});

			// Pulse: each scale animation restarts the other one when it ends
			final ScaleAnimation growAnimation = new ScaleAnimation(
					1, 1.2f,
					1, 1.2f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// The first animation grows the view from 1 to 1.2 and this one shrinks it back. Both
			// pivot on the view's own centre.
			final ScaleAnimation shrinkAnimation = new ScaleAnimation(
					1.2f, 1,
					1.2f, 1,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			// Each half lasts 1000 ms, so one grow-and-shrink cycle takes two seconds.
			growAnimation.setDuration(1000);
			shrinkAnimation.setDuration(1000);
			growAnimation.start();

			growAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Each end restarts the partner animation, so the scale runs 1, 1.2, 1, 1.2
					// and so on, with no step that stops the cycle.
					shrinkAnimation.start();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					growAnimation.start();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});

	}


	/**
	 * An inner class rather than a static one, so it can call the fragment's getActivity and
	 * startActivity.
	 */
	public class PrivacyClickListener implements OnClickListener {

		@Override
		public void onClick(View v)
		{
			// resolveActivity returns null when no installed app can show the page. The check then
			// skips startActivity, which would otherwise throw ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
			if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
				startActivity(intent);
			}
		}
	}


}
