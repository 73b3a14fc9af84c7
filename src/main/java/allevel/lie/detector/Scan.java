/*
 * Runs a hold-to-scan screen. Scanline waits for the first layout to measure the image, then
 * builds the sweep animation from its height and installs the touch listener. A press vibrates,
 * turns the image green, spins the needle and sweeps the line, and the sweep repeats are counted
 * in the shared count field. A release or cancel hides the line, stops every effect and resets
 * count. A banner ad loads at once and an interstitial is requested.
 */
package allevel.lie.detector;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Scan extends Activity {

	int finalHeight;
	int count;

	TranslateAnimation animation;
	InterstitialAd mInterstitialAd;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan);

		Scanline();

		// Banner Ad

		AdView mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
	}

	private void displayInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public void Scanline() {

		final ImageView scanningImage = (ImageView) findViewById(R.id.scanningImage);
		final ImageView scanline = (ImageView) findViewById(R.id.scanline);

		scanline.setVisibility(View.INVISIBLE);

		final Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		final ImageView needle = (ImageView) findViewById(R.id.needle);
		final Animation rotate_animation = AnimationUtils.loadAnimation(this,
				R.anim.needle);

		ViewTreeObserver vto = scanningImage.getViewTreeObserver();

		// The height is only known after layout, so the animation and touch listener are built
		// here, once, after the first layout pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// Removing the listener first keeps later layout passes from rebuilding
						// the animation and replacing the touch listener during a scan.
						scanningImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

						// get the finalHeight

						finalHeight = scanningImage.getHeight()
								- (scanningImage.getHeight() / 10);
						Log.d("TAG", "height" + finalHeight);

						// The sweep runs from the top to about 90% of the image height with
						// integer division, so a height of 500 gives 500 - 50 = 450 pixels and 95
						// gives 95 - 9 = 86.
						animation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
								finalHeight);
						animation.setDuration(1500);
						// With REVERSE and three repeats, the line makes four 1500 ms passes
						// (down, up, down, up), and onAnimationRepeat fires after each of the
						// first three.
						animation.setRepeatCount(3);
						animation.setRepeatMode(Animation.REVERSE);

						scanningImage.setOnTouchListener(new View.OnTouchListener() {

							@TargetApi(Build.VERSION_CODES.LOLLIPOP)
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {

									Vibration_On();

									scanningImage.setBackgroundResource(R.drawable.thumbgreen);

									scanline.setVisibility(View.VISIBLE);

									needle.startAnimation(rotate_animation);

									scanline.startAnimation(animation);

									// Each press sets a new listener in place of the old one; it
									// reads the same count field that a release resets, so each
									// press counts from zero.
									animation.setAnimationListener(new Animation.AnimationListener() {
										@Override
										public void onAnimationEnd(
												Animation animation) {

										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {

											count++;
											// The third repeat, about 4500 ms into an unbroken
											// hold, makes count equal the repeat count of 3 and
											// opens Analyze before the last pass ends.
											if (count == animation
													.getRepeatCount()) {
												Intent i = new Intent(
														Scan.this,
														Analyze.class);
												startActivity(i);

												Log.d("TAG", "count" + count);
												count = 0;
												mVibrator.cancel();
												closeActivity();
											}
										}

										@Override
										public void onAnimationStart(
												Animation animation) {

										}
									});
								} else if (event.getAction() == MotionEvent.ACTION_UP
										|| event.getAction() == MotionEvent.ACTION_CANCEL) {
									scanline.setVisibility(View.INVISIBLE);
									scanningImage
											.setBackgroundResource(R.drawable.thumb);
									mVibrator.cancel();
									animation.cancel();
									rotate_animation.cancel();
									count = 0;
								}
								// Returning true consumes ACTION_DOWN, which lets this view
								// receive the later ACTION_UP or ACTION_CANCEL of the same
								// gesture.
								return true;
							}
						});
					}
				});

		mVibrator.cancel();
	}

	private void closeActivity() {

		finish();
	}

	public void Vibration_On() {
		Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrator patterns alternate wait and vibrate times; with zero waits and repeat index 0,
		// this vibrates without pause until cancel is called, as on release or on reaching
		// Analyze.
		long[] pattern = { 0, 3000, 0 };

		mVibrator.vibrate(pattern, 0);

	}

}
