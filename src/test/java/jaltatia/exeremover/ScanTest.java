/*
 * Robolectric tests of scanning: HomeActivity's three scan images, FileList scanning an internal
 * root, a memory card or both, and then its result rows, check boxes, info dialog and delete.
 * makeStorage builds two temporary trees before each test. One is named by the exeremover.root
 * property, which FileList scans as internal storage; the other is set as the external storage
 * directory. Both hold files that should and should not match. AsyncTask work runs inline, so a
 * scan has finished by the time setup returns. FileList.foundCount is static, so it is reset
 * before any scan whose count is checked from zero.
 */
package jaltatia.exeremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Jobs 3 to 10: the scan choice, the three scans, results, selection, file info and delete. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private File root;

	@Before
	public void makeStorage() throws IOException {
		// Running AsyncTask bodies on the calling thread makes each scan synchronous; otherwise
		// the lists would still be empty at the asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// foundCount is static and survives between activities, so a count left by an earlier test
		// would add to this one.
		FileList.foundCount = 0;
		root = folder.newFolder("root");
		System.setProperty("exeremover.root", root.getPath());
		// top.com and a/b/deep.bat should match, readme.txt has a non-matching extension, and
		// data/skipped.exe sits in a folder the internal scan skips.
		make(root, "top.com", "readme.txt", "a/b/deep.bat", "data/skipped.exe");
		File card = folder.newFolder("card");
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		// The card has three matches at depths 0 to 2 and one mp3 non-match; it stays unmounted
		// until a test mounts it.
		make(card, "d.pif", "LOST.DIR/e.scr", "games/old/f.exe", "music/song.mp3");
	}

	@After
	public void clearRoot() {
		// Clearing the property stops this test's temporary root from leaking into later tests.
		System.clearProperty("exeremover.root");
	}

	private static void make(File dir, String... paths) throws IOException {
		for (String path : paths) {
			File file = new File(dir, path);
			// mkdirs must come first, because createNewFile throws when the parent folder is
			// missing.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
	}

	private FileList scan(String type) {
		Intent intent = new Intent(app, FileList.class).putExtra("Type", type);
		return Robolectric.buildActivity(FileList.class, intent).setup().get();
	}

	private static Set<String> names(FileList list) {
		// A TreeSet drops duplicate names, and comparing it with Set.of ignores order.
		Set<String> names = new TreeSet<>();
		for (FileItem item : list.foundFiles)
			names.add(item.name);
		return names;
	}

	private static View row(FileList list, String name) {
		// Idling first lets the ListView lay out its rows; getChildAt only sees rows that
		// currently exist as child views.
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = list.findViewById(R.id.list);
		for (int i = 0; i < rows.getChildCount(); i++)
			if (((TextView) rows.getChildAt(i).findViewById(R.id.fileName)).getText().equals(name))
				return rows.getChildAt(i);
		throw new AssertionError("no row " + name);
	}

	/** Presses a button of the latest dialog, which then handles the click and closes. */
	private static void press(int button) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private static String lastDialogTitle() {
		return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	@Test
	public void scanImagesStartFileListWithTheirType() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
		// The SD image is invisible with no card mounted. performClick still reaches its listener,
		// which must itself check the card and toast instead of starting FileList.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.imgSdCard).getVisibility());
		home.findViewById(R.id.imgSdCard).performClick();
		assertEquals("Memory Card not available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		home.findViewById(R.id.imgInternal).performClick();
		// Each image sends its own Type extra; getNextStartedActivity takes one intent, so each
		// check sees only the latest start.
		assertEquals("Internal", shadowOf(app).getNextStartedActivity().getStringExtra("Type"));
		home.findViewById(R.id.imgBoth).performClick();
		assertEquals("Both", shadowOf(app).getNextStartedActivity().getStringExtra("Type"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A new HomeActivity is built because the image's visibility is set when the screen is
		// created, not when the card state changes.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.imgSdCard).getVisibility());
		home.findViewById(R.id.imgSdCard).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(FileList.class.getName(), next.getComponent().getClassName());
		assertEquals("External", next.getStringExtra("Type"));
	}

	@Test
	public void internalScanListsMatchesOutsideSkippedFolders() {
		FileList list = scan("Internal");
		assertEquals("Please Wait...", lastDialogTitle());
		// The wait dialog was shown during the scan and is already closed, because the scan ran
		// inline.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Set.of("top.com", "deep.bat"), names(list));
		// The count label has a leading space: " 2" for the two matches.
		assertEquals(" 2", ((TextView) list.findViewById(R.id.TotalFilesCount)).getText().toString());
	}

	@Test
	public void rotationKeepsTheListItsChecksAndCount() {
		Intent intent = new Intent(app, FileList.class).putExtra("Type", "Internal");
		ActivityController<FileList> screen = Robolectric.buildActivity(FileList.class, intent).setup();
		row(screen.get(), "top.com").findViewById(R.id.chkDelete).performClick();
		// As on a phone, a scan started by the new screen ends after the screen is restored.
		List<Runnable> later = new ArrayList<>();
		// From here on, background bodies are only collected; running them after recreate and then
		// idling delivers the results to the restored screen.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		FileList list = screen.recreate().get();
		later.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		// The count stays 2 and the adapter holds 2 items, not 4, so the late scan must not append
		// to the restored list, and top.com's check must survive.
		assertEquals(" 2", ((TextView) list.findViewById(R.id.TotalFilesCount)).getText().toString());
		assertEquals(List.of(true, false), checked(list, "top.com", "deep.bat"));
		assertEquals(2, list.adapter.getCount());
	}

	@Test
	public void sdCardScanRunsOnlyWithACardMounted() throws IOException {
		FileList list = scan("External");
		// With no card, the scan toasts, finds nothing and never shows the wait dialog.
		assertEquals("Memory Card not available", ShadowToast.getTextOfLatestToast());
		assertTrue(list.foundFiles.isEmpty());
		assertNull(ShadowDialog.getLatestDialog());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		list = scan("External");
		assertEquals("Please Wait...", lastDialogTitle());
		assertEquals(Set.of("d.pif", "e.scr", "f.exe"), names(list));
		assertEquals(3, list.foundFiles.size());
		// Three, because makeStorage reset the static count.
		assertEquals(3, FileList.foundCount);

		// A top entry that lists nothing (here a file named LOST.DIR) must not end the scan early.
		File card = folder.newFolder("card2");
		make(card, "LOST.DIR");
		// Adds i.exe files until LOST.DIR is no longer the last name File.list returns, so entries
		// follow it and a scan that stopped there would miss them.
		for (int i = 0; card.list()[card.list().length - 1].equals("LOST.DIR"); i++)
			make(card, i + ".exe");
		FileList.foundCount = 0;
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		// Every entry except the LOST.DIR file is an .exe, so the expected count is the number of
		// entries minus one.
		assertEquals(card.list().length - 1, scan("External").foundFiles.size());
	}

	@Test
	public void bothScanListsInternalAndCardFiles() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileList list = scan("Both");
		// Both scans add up: 2 internal and 3 card matches give 5 items and the label " 5".
		assertEquals(Set.of("top.com", "deep.bat", "d.pif", "e.scr", "f.exe"), names(list));
		assertEquals(" 5", ((TextView) list.findViewById(R.id.TotalFilesCount)).getText().toString());
		assertEquals(5, list.adapter.getCount());
	}

	@Test
	public void resultsShowNamedRowsOrOnlyTheEmptyMessage() throws IOException {
		FileList list = scan("Internal");
		View row = row(list, "deep.bat");
		// Rows hide the path view; the path shows only in the info dialog.
		assertEquals(View.GONE, row.findViewById(R.id.filePath).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.btnDelete).getVisibility());

		// An empty folder as root makes a scan with no matches.
		System.setProperty("exeremover.root", folder.newFolder("empty").getPath());
		FileList.foundCount = 0;
		list = scan("Internal");
		TextView message = list.findViewById(R.id.textView1);
		assertEquals("We didn't find any exe file which behaves like Virus.", message.getText().toString());
		assertEquals(View.VISIBLE, message.getVisibility());
		// On an empty result these views are INVISIBLE, not GONE, so they keep their place in the
		// layout.
		for (int id : new int[] { R.id.cbAll, R.id.btnDelete, R.id.textView2 })
			assertEquals(View.INVISIBLE, list.findViewById(id).getVisibility());
	}

	@Test
	public void rowBoxesAndSelectAllCheckFiles() {
		FileList list = scan("Internal");
		// A row's box sets its FileItem's checked flag, which is read back through foundFiles.
		row(list, "top.com").findViewById(R.id.chkDelete).performClick();
		assertEquals(List.of(true, false), checked(list, "top.com", "deep.bat"));
		CheckBox all = list.findViewById(R.id.cbAll);
		// The first click checks every item and refreshes visible boxes; the second clears them
		// all, including top.com, which was checked by hand.
		all.performClick();
		assertEquals(List.of(true, true), checked(list, "top.com", "deep.bat"));
		assertTrue(((CheckBox) row(list, "deep.bat").findViewById(R.id.chkDelete)).isChecked());
		all.performClick();
		assertEquals(List.of(false, false), checked(list, "top.com", "deep.bat"));
	}

	/**
	 * Returns flags in the order the names are given; a name with no item adds nothing, and a name
	 * with two items adds two.
	 */
	private static List<Boolean> checked(FileList list, String... names) {
		List<Boolean> checked = new ArrayList<>();
		for (String name : names)
			for (FileItem item : list.foundFiles)
				if (item.name.equals(name))
					checked.add(item.checked);
		return checked;
	}

	@Test
	public void tappingARowShowsItsNameAndPath() {
		FileList list = scan("Internal");
		ListView rows = list.findViewById(R.id.list);
		View row = row(list, "deep.bat");
		// performItemClick with the row's own position acts as a tap on that list item.
		rows.performItemClick(row, rows.getPositionForView(row), 0);
		assertEquals("Information...", lastDialogTitle());
		String path = new File(root, "a/b/deep.bat").getPath();
		// The message is the name, a blank line, then the full path under root.
		assertEquals("File : deep.bat\n\nFile Path : " + path,
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void deleteAsksFirstAndRemovesOnlyCheckedFiles() {
		FileList list = scan("Internal");
		list.findViewById(R.id.btnDelete).performClick();
		// With nothing checked, Delete only toasts; the one shown dialog is the scan's wait
		// dialog.
		assertEquals("Nothing is Selected", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		row(list, "top.com").findViewById(R.id.chkDelete).performClick();
		list.findViewById(R.id.btnDelete).performClick();
		assertEquals("sure ...", lastDialogTitle());
		// Cancelling leaves the file, its check and the screen unchanged.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(root, "top.com").exists());
		assertEquals(List.of(true), checked(list, "top.com"));
		assertFalse(list.isFinishing());

		list.findViewById(R.id.btnDelete).performClick();
		// Confirming deletes only checked files, toasts, restarts FileList with the same Type and
		// finishes this screen, so the new scan lists what is left.
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(root, "top.com").exists());
		assertTrue(new File(root, "a/b/deep.bat").exists());
		assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
		Intent again = shadowOf(app).getNextStartedActivity();
		assertEquals(FileList.class.getName(), again.getComponent().getClassName());
		assertEquals("Internal", again.getStringExtra("Type"));
		assertTrue(list.isFinishing());
		assertEquals(Set.of("deep.bat"), names(Robolectric.buildActivity(FileList.class, again).setup().get()));
	}

	@Test
	public void backResetsTheCount() {
		FileList list = scan("Internal");
		assertEquals(2, FileList.foundCount);
		// Back sets the static count to 0, so the next FileList counts afresh, and it finishes the
		// screen.
		list.onBackPressed();
		assertEquals(0, FileList.foundCount);
		assertTrue(list.isFinishing());
	}
}
