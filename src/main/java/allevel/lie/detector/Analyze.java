/*
 * Plays a two-stage animation with a heartbeat sound and then hands control to MainActivity.
 * onCreate starts the first animation on the needle button and starts the sound when that
 * animation begins. When the first animation ends, the second one starts and its listener is
 * attached. When the second one ends, the code opens MainActivity, shows the interstitial if it
 * has loaded, finishes this screen and stops the sound. The interstitial load is requested in
 * onCreate, so it has both animations' length to finish.
 */
package allevel.lie.detector;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Analyze extends Activity{
	Button needle;
	Button b2;
	Animation scale_animation,scale_animation2;
	MediaPlayer mp;
	InterstitialAd mInterstitialAd;
		
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {     
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.analyze);
		 
		 needle = (Button) findViewById(R.id.button);
		 
		 b2 = (Button) findViewById(R.id.button2);
		 
 		 scale_animation = AnimationUtils.loadAnimation(this, R.anim.analyze);
 		 scale_animation2 = AnimationUtils.loadAnimation(this, R.anim.analyze_2);
 		 
 		mp = MediaPlayer.create(getApplicationContext(), R.raw.heartbeat01);
 		 
 		 needle.startAnimation(scale_animation);
			
 		 // Animations begin on the first drawn frame after onCreate returns, so this listener,
 		 // attached after startAnimation, still receives onAnimationStart.
 		 scale_animation.setAnimationListener(new Animation.AnimationListener() {
 			
			@Override
			public void onAnimationStart(Animation animation) {
				mp.start();
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				b2.startAnimation(scale_animation2);
				 animation();
				
			}
		});
 		 
 		//Interstitial Ad
		 mInterstitialAd = new InterstitialAd(this);
		 mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		 requestNewInterstitial();
	}

	/**
	 * The ad is shown only when loading has finished; otherwise nothing is shown and no new load
	 * is requested.
	 */
	private void displayInterstitial() {
	      if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	      }
	    }
	   
	  private void requestNewInterstitial() {
	        AdRequest adRequest = new AdRequest.Builder().build();

	        mInterstitialAd.loadAd(adRequest);
	    }
	  
	private void animation(){
		
	    scale_animation2.setAnimationListener(new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
		
		Intent i = new Intent(Analyze.this,MainActivity.class);
		startActivity(i);
		//Interstitial Ad
		displayInterstitial();
		// finish only schedules destruction, so the player is still usable for stop here; it is
		// released later in onDestroy.
		closeActivity();
		mp.stop();
		
		}
		});
	}
	
	private void closeActivity(){
	finish();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
	}

}
