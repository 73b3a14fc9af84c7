package allevel.lie.detector;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void launchOpensScanWithImageAndScanlineHidden() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Scan.class.getName(), launch.getComponent().getClassName());

		Scan scan = Robolectric.buildActivity(Scan.class, launch).setup().get();
		assertEquals(View.VISIBLE, scan.findViewById(R.id.scanningImage).getVisibility());
		assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanline).getVisibility());
	}
}
