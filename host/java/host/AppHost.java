package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app on the Device under Robolectric. -Dapp.activity names the
 * activity to start (default: the launcher, FlashActivity); -Dapp.input is a script of steps
 * separated by ';' (see Device.run), -Dapp.time the time in ms to let pass after it. The server
 * stand-in runs beside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void start() throws Exception {
		Device.startServer();
		Device device = new Device();
		// the device boots: a first screen loads the framework's resources before the app starts
		org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().pause().stop().destroy();
		String activity = System.getProperty("app.activity", "FlashActivity");
		device.start(Class.forName(activity.contains(".") ? activity : "com.pririvia.candyshootfunny." + activity)
				.asSubclass(android.app.Activity.class));
		device.settle();
		for (String step : System.getProperty("app.input", "").split(";"))
			if (!step.trim().isEmpty())
				device.run(step);
		device.advance(Long.parseLong(System.getProperty("app.time", "5000")));
	}
}
