/*
 * Drives the app like a user from the command line: it opens the launcher intent, performs each
 * step named in the clicks property, and prints the screen after each one. Opened screens sit on a
 * deque of activity controllers with the visible one on top. follow runs posted work, pops
 * finished screens and opens whatever the app started, and open and follow call each other until
 * the app settles. tap searches the showing dialog, or else the top screen, and clicks the nearest
 * clickable ancestor, or makes an item click inside a list. print writes the visible view tree
 * plus only the dialogs and toasts not yet printed.
 */
package jaltatia.exeremover;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric the way a phone's launcher does, and prints each screen. Not a
 * test: surefire's default includes leave it out, and the README's start command names it.
 * -Dclicks="a;b" taps, in turn, the first view whose id name or text is a (a@N: the Nth match);
 * "back" presses Back, "rotate" turns the device. -Dcard=folder mounts a memory card holding that
 * folder. Background work runs at once, and no other app is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The top of the deque is the screen the user sees; screens below it are paused and stopped,
	 * and are kept for Back.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * Positions in Robolectric's lists of shown dialogs and toasts, so each one is printed only
	 * once.
	 */
	private int dialogsSeen, toastsSeen;

	@Test
	public void start() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(app).checkActivities(true); // no other app is installed to handle an intent
		if (System.getProperty("card") != null) { // a memory card with this folder's files
			ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("card")));
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		}
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// An unset property gives an empty string, which splits into one empty step that is
		// skipped, as is each empty step in "a;;b".
		for (String click : System.getProperty("clicks", "").split(";")) {
			if (click.isEmpty())
				continue;
			System.out.println("> " + click);
			tap(click);
			// follow prints when it opens or uncovers a screen, so print here only when the screen
			// did not change.
			if (!follow())
				print();
		}
	}

	private void open(Intent intent) throws Exception {
		// The old top is paused and stopped, as when a new activity covers it.
		if (!screens.isEmpty())
			screens.peek().pause().stop();
		// getComponent is null for an implicit intent, so only intents that name their activity
		// class can be opened here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(type, intent).setup());
		print();
		follow();
	}

	/** Lets posted delays run, drops finished screens and opens what the app asked for. */
	private boolean follow() throws Exception {
		// Five seconds of fake time cover the splash's 2000 ms delay and other short posted work.
		shadowMainLooper().idleFor(Duration.ofSeconds(5));
		// Only one started intent is taken per call; opening it calls follow again, which takes
		// the next one.
		Intent next = shadowOf(app).getNextStartedActivity();
		boolean popped = false;
		// Finished screens are popped before the next one is opened, so a screen that started its
		// replacement and finished itself, as FileList does after delete, is gone first.
		while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
			screens.pop().pause().stop().destroy();
			popped = true;
		}
		if (next != null)
			open(next);
		else if (popped && !screens.isEmpty()) {
			// The uncovered screen is restarted and resumed, as Android does when the screen above
			// it finishes.
			screens.peek().restart().resume();
			print();
		}
		return next != null || popped;
	}

	private void tap(String click) {
		if (click.equals("back")) {
			screens.peek().get().onBackPressed();
			return;
		}
		if (click.equals("rotate")) {
			// recreate rebuilds the activity from its saved state, and the same controller stays
			// in the deque.
			screens.peek().recreate();
			return;
		}
		String[] name = click.split("@");
		List<View> hits = new ArrayList<>();
		find(top(), name[0], hits);
		// "name@N" picks match N counting from 0; without @, the first match is taken.
		int n = name.length > 1 ? Integer.parseInt(name[1]) : 0;
		if (n >= hits.size())
			throw new IllegalArgumentException("Not on screen: " + click);
		View v = hits.get(n);
		// Climbs from the matched view to one that handles clicks, stops at a child of an
		// AdapterView so that list rows get item clicks, and otherwise stops at the root.
		while (!v.hasOnClickListeners() && !v.isClickable() && !(v.getParent() instanceof AdapterView)
				&& v.getParent() instanceof View)
			v = (View) v.getParent();
		if (v.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			list.performItemClick(v, list.getPositionForView(v), 0);
		} else
			v.performClick();
	}

	private View top() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog covers the screen, so taps go to it; a closed latest dialog falls back
		// to the top activity.
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: screens.peek().get().getWindow().getDecorView();
	}

	private void find(View v, String name, List<View> hits) {
		// A view matches by its id's resource entry name or by its exact text; matches are
		// collected depth first in tree order.
		if (name.equals(idName(v)) || v instanceof TextView && name.equals(((TextView) v).getText().toString()))
			hits.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				find(((ViewGroup) v).getChildAt(i), name, hits);
	}

	private void print() {
		System.out.println("== " + screens.peek().get().getClass().getSimpleName());
		print(screens.peek().get().getWindow().getDecorView());
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Prints every dialog shown since the last print, and marks those already closed.
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			System.out.println("== dialog" + (dialog.isShowing() ? "" : " (closed)"));
			print(dialog.getWindow().getDecorView());
		}
		for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++)
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
	}

	private void print(View v) {
		// Views that are not VISIBLE are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = idName(v);
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		if (v instanceof Checkable)
			text += ((Checkable) v).isChecked() ? " [x]" : " [ ]";
		// Views with no id, no text and no image are left unprinted, but their children are still
		// walked.
		if (id != null || !text.isEmpty() || v instanceof ImageView)
			System.out.println("  " + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}

	private String idName(View v) {
		try {
			// Ids of 0 or below have no name; getResourceEntryName throws
			// Resources.NotFoundException, a RuntimeException, for ids it does not know, which
			// also gives null.
			return v.getId() <= 0 ? null : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
