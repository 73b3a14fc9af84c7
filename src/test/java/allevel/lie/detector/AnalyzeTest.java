/*
 * Launches Analyze once and checks only the state it leaves: its heartbeat player in mp has moved
 * and been stopped, MainActivity has been started and Analyze is finishing. Before the test, a
 * provider gives every sound a 60000 ms length and no preparation delay, so the shadow player
 * accepts any sound.
 */
package allevel.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {

	@Before
	public void registerSounds() {
		// The device's decoder: every sound is known and lasts longer than the animations.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void heartbeatPlaysThroughTheAnimationsThenResultOpens() {
		Analyze analyze = Robolectric.buildActivity(Analyze.class).setup().get();

		ShadowMediaPlayer heartbeat = shadowOf(analyze.mp);
		// A position above zero shows that playback actually ran, not only that the player was
		// created.
		assertTrue(heartbeat.getCurrentPositionRaw() > 0);
		assertEquals(ShadowMediaPlayer.State.STOPPED, heartbeat.getState());
		assertEquals(MainActivity.class.getName(), shadowOf(analyze).getNextStartedActivity().getComponent().getClassName());
		assertTrue(analyze.isFinishing());
	}
}
