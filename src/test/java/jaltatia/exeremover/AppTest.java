/*
 * Robolectric tests of navigation: the launcher intent through splash to MainActivity's three
 * tabs, the About link to the contact screen, the rating dialog's three buttons, and the FileList
 * banner's one-minute refresh. Each test builds activities through Robolectric. It then reads what
 * they started from the shadow application's queue of started intents, which gives up one intent
 * per call. The tab test depends on FrameworkShadows putting the framework's tab code back. The ad
 * test depends on the stub AdView and its scheduler logging under the tag Ads.
 */
package jaltatia.exeremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Jobs 1, 2, 11, 12 and 13: start, tabs, About, Rate and the ad banner's refresh. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void splashOpensMainActivityAfterItsDelay() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start and resume, so the delayed task is posted, but the paused main
		// looper has not run it yet and nothing has been started.
		Activity splash = Robolectric.buildActivity(splash.class, launch).setup().get();
		assertNull(shadowOf(app).getNextStartedActivity());
		// Three seconds of fake clock pass the 2000 ms delay in splash, so the posted task runs
		// and starts MainActivity.
		shadowMainLooper().idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainActivityShowsScanAboutAndRateTabsWithIcons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		// Index i must match the order in which MainActivity adds its tabs, because tab i is
		// checked against content[i].
		Class<?>[] content = { HomeActivity.class, AboutActivity.class, RateUs.class };
		assertEquals(3, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			// getCurrentActivity gives the child activity that LocalActivityManager started for
			// the selected tab.
			assertEquals(content[i], main.getLocalActivityManager().getCurrentActivity().getClass());
			ImageView icon = tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.icon);
			assertNotNull(icon.getDrawable());
		}
	}

	@Test
	public void aboutLinkOpensContactScreen() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// A click from a view other than textView2 must start nothing, so onClick has to check
		// which view was clicked.
		about.onClick(about.findViewById(android.R.id.content));
		assertNull(shadowOf(app).getNextStartedActivity());
		about.findViewById(R.id.textView2).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(contact.class.getName(), next.getComponent().getClassName());
		// Building contact from the started intent checks that its layout inflates with at least
		// one child.
		Activity screen = Robolectric.buildActivity(contact.class, next).setup().get();
		assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
	}

	@Test
	public void rateTabOffersRateRemindAndNoThanks() {
		// setup already shows the rating dialog, so the latest dialog is the one to click.
		RateUs rate = Robolectric.buildActivity(RateUs.class).setup().get();
		click(ShadowDialog.getLatestDialog(), "Rate us");
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		// With checkActivities on, startActivity throws when no installed activity handles the
		// intent, and RateUs must then show the toast checked below.
		shadowOf(app).checkActivities(true);
		rate.findViewById(R.id.rate).performClick();
		click(ShadowDialog.getLatestDialog(), "Rate us");
		assertEquals("Android Market Not Installed", ShadowToast.getTextOfLatestToast());

		// Each of the other two buttons must also close the dialog; click asserts this for every
		// press.
		for (String button : new String[] { "Remind me later", "No, thanks" }) {
			rate.findViewById(R.id.rate).performClick();
			click(ShadowDialog.getLatestDialog(), button);
		}
		// Four dialogs have been shown: one on setup and three from the rate button.
		assertEquals(4, ShadowDialog.getShownDialogs().size());
		Robolectric.buildActivity(RateUs.class).setup(); // after "No, thanks" the tab opens no dialog
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	/** Clicks the dialog's button with this text and checks that the dialog closes. */
	private static void click(Dialog dialog, String text) {
		assertTrue(dialog.isShowing());
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches a case-insensitive substring of the text, so every view whose
		// text contains this string is collected.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// get(0) takes the first match in tree order, and it throws if no view has the text, which
		// fails the test.
		found.get(0).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fileListAdRefreshesEveryMinuteUntilDestroyed() {
		Intent intent = new Intent(app, FileList.class).putExtra("Type", "External");
		ActivityController<FileList> list = Robolectric.buildActivity(FileList.class, intent).setup();
		AdView ad = list.get().findViewById(R.id.adView);
		// Loading the layout's banner schedules one refresh 60000 ms ahead.
		assertEquals(1, logs("Scheduling ad refresh 60000 milliseconds from now."));
		// A second load while a refresh is pending only logs that one is already scheduled, so the
		// scheduling count stays 1.
		ad.a(new com.google.android.gms.ads.c().a());
		assertEquals(1, logs("An ad refresh is already scheduled."));
		// After 59 s the refresh is still pending; one more second reaches 60 s, the refresh
		// reloads and schedules the next one, and the count becomes 2.
		shadowMainLooper().idleFor(Duration.ofSeconds(59));
		assertEquals(1, logs("Scheduling ad refresh 60000 milliseconds from now."));
		shadowMainLooper().idleFor(Duration.ofSeconds(1));
		assertEquals(2, logs("Scheduling ad refresh 60000 milliseconds from now."));
		// Destroying the screen must cancel the pending refresh, so two more minutes add no
		// scheduling line.
		list.pause().stop().destroy();
		shadowMainLooper().idleFor(Duration.ofMinutes(2));
		assertEquals(2, logs("Scheduling ad refresh 60000 milliseconds from now."));
	}

	private static long logs(String message) {
		// Counts exact matches among log lines tagged Ads, so rewording the stub's messages breaks
		// these checks.
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals(message)).count();
	}
}
