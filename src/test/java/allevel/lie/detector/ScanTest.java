/*
 * Drives Scan through touches on its image. A hold starts the vibration, the green thumb
 * background and the scanline and needle animations. Once queued main-looper work has run, Scan
 * opens Analyze and finishes. Letting go early cancels all of that. startScan builds the activity
 * and drains its startup work, and touch sends one event to a view.
 */
package allevel.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void launchOpensScanWithImageAndScanlineHidden() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Using the launch intent rather than naming a class proves that Scan is the entry screen.
		assertEquals(Scan.class.getName(), launch.getComponent().getClassName());

		Scan scan = Robolectric.buildActivity(Scan.class, launch).setup().get();
		assertEquals(View.VISIBLE, scan.findViewById(R.id.scanningImage).getVisibility());
		// The scanline stays hidden until a hold begins.
		assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanline).getVisibility());
	}

	@Test
	public void holdingRunsTheScanThenOpensAnalyze() {
		Scan scan = startScan();
		View scanningImage = scan.findViewById(R.id.scanningImage);
		touch(scanningImage, MotionEvent.ACTION_DOWN);

		ShadowVibrator vibrator = shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE));
		assertTrue(vibrator.isVibrating());
		// Repeat index 0 loops the whole pattern until it is cancelled. pattern[1] is the first
		// vibration length, 3000 ms, which follows the delay in pattern[0].
		assertEquals(0, vibrator.getRepeat());
		assertEquals(3000, vibrator.getPattern()[1]);
		assertEquals(R.drawable.thumbgreen, shadowOf(scanningImage.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, scan.findViewById(R.id.scanline).getVisibility());
		assertNotNull(scan.findViewById(R.id.scanline).getAnimation());
		assertNotNull(scan.findViewById(R.id.needle).getAnimation());

		// Running every queued task, delayed ones included, lets the scan reach its end without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Analyze.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertFalse(vibrator.isVibrating());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void lettingGoEarlyStopsTheScanUntilTheNextHold() {
		Scan scan = startScan();
		View scanningImage = scan.findViewById(R.id.scanningImage);
		touch(scanningImage, MotionEvent.ACTION_DOWN);
		touch(scanningImage, MotionEvent.ACTION_UP);
		// Thirty seconds of looper time lets any delayed work that is still queued run. A hand-off
		// to Analyze left over from the first hold would therefore show up here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanline).getVisibility());
		assertFalse(shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(0, scan.count);
		assertNull(shadowOf(scan).getNextStartedActivity());
		assertFalse(scan.isFinishing());

		// A second hold must start the scan again and reach Analyze, so letting go leaves Scan
		// usable.
		touch(scanningImage, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Analyze.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
	}

	private static Scan startScan() {
		Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return scan;
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// The event goes straight to the view, with the same down and event time, position 10, 10
		// and metaState 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}
}
