/*
 * Checks three things about MainActivity: the word it shows with its matching colour and sound,
 * the Settings entry in its toolbar menu, and the back key leading to Scan. Each test builds a new
 * activity through setup(), and before each test a provider makes every sound known to the shadow
 * player.
 */
package allevel.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void registerSounds() {
		// The device's decoder: every sound is known.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void resultTextColourAndSoundAgreeAndBothComeUp() {
		Set<String> results = new HashSet<>();
		// Thirty new activities give both words a chance to come up. Each run checks that True
		// goes with green and mp_true, and False with red and mp_false.
		for (int i = 0; i < 30; i++) {
			MainActivity result = Robolectric.buildActivity(MainActivity.class).setup().get();
			TextView textView = (TextView) result.findViewById(R.id.textView);
			String text = textView.getText().toString();
			boolean isTrue = text.equals("True");
			assertTrue(isTrue || text.equals("False"));
			assertEquals(isTrue ? Color.GREEN : Color.RED, textView.getCurrentTextColor());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(isTrue ? result.mp_true : result.mp_false).getState());
			// The player that was not chosen must still be PREPARED: both are made ready, but only
			// the matching one is started.
			assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(isTrue ? result.mp_false : result.mp_true).getState());
			results.add(text);
		}
		// Both words must turn up over the thirty runs, so a result that is always the same word
		// fails here.
		assertEquals(2, results.size());
	}

	@Test
	public void menuHoldsSettingsAndHandlesIt() {
		MainActivity result = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pending main-looper work is run first so that the toolbar menu is filled before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = ((Toolbar) result.findViewById(R.id.action_bar)).getMenu();

		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		// performIdentifierAction returns true only when the item's action reports that it was
		// handled.
		assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
	}

	@Test
	public void backOpensScan() {
		MainActivity result = Robolectric.buildActivity(MainActivity.class).setup().get();
		result.onBackPressed();

		assertEquals(Scan.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}
}
