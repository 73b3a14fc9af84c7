/*
 * Shows a random verdict of True or False, with a color and sound to match, and sends the user
 * back to Scan on back press. onCreate picks the word, sets the text and chooses green with the
 * correct sound or red with the wrong sound. It also starts loading an interstitial. Moretest
 * opens Scan, shows the interstitial only if it has loaded, and finishes this screen. Both players
 * are released in onDestroy.
 */
package allevel.lie.detector;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends ActionBarActivity {
	
	MediaPlayer mp_false,mp_true;
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mp_false = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		mp_true = MediaPlayer.create(getApplicationContext(), R.raw.correct);
		
		final String[] arrayC = {
                "True",
                "False",
                "True",
                "False"
        };
		
		Random r = new Random();
		
		TextView textView = (TextView) findViewById(R.id.textView);
		
		// nextInt(4) gives 0 to 3; indices 0 and 2 hold True and 1 and 3 hold False, so each word
		// is equally likely, for example 2 gives True.
		String arraySelect = arrayC[r.nextInt(arrayC.length)];
		textView.setText(arraySelect);	
		
		AnimationUtils.loadAnimation(this, R.anim.analyze);
		
		// Any other text, which here can only be False, takes the red branch with the wrong sound.
		if (textView.getText().equals("True")) {  
			   mp_true.start();
               textView.setTextColor(Color.GREEN);                            
		}
		else {										   
			mp_false.start();
             textView.setTextColor(Color.RED);
		}	
		
		//Interstitial Ad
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; any other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void Moretest(){
		Intent i = new Intent(MainActivity.this,Scan.class);
		startActivity(i);
		//Interstitial Ad
		displayInterstitial();
		finish();
	}
	@Override
	public void onBackPressed() {				
		// The superclass call finishes this screen, and Moretest then starts Scan, so back leads
		// to a new scan instead of leaving the app.
		super.onBackPressed();
	     Moretest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp_false.release();
		mp_true.release();
	}

}
