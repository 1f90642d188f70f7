/*
 * Scans external storage on a background thread for names ending in .exe, .com, .scr, .bat or
 * .pif. Each hit is added to FileList's foundFiles and to the static foundCount. onPreExecute
 * shows a progress dialog, doInBackground walks the tree, and onPostExecute rebuilds the list and
 * closes the dialog on the UI thread. Any exception in the top-level pass ends the scan quietly,
 * keeping what was already found.
 */
package jaltatia.exeremover;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

final class ExternalScanTask extends AsyncTask {

	final FileList fileList;

	ExternalScanTask(FileList filelist) {
		super();
		fileList = filelist;
	}

	private String scanExternal() {
		try {
			String strSDCardPath = Environment.getExternalStorageDirectory()
					.toString();

			fileList.sdCardRoot = new File(strSDCardPath);
			Log.d("file", fileList.sdCardRoot + " ");
			File files[] = fileList.sdCardRoot.listFiles();
			// Top-level directories are descended without the non-empty check. scanDirectory skips
			// one whose listing is null, so the scan goes on.
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					scanDirectory(files[i]);
				} else if (files[i].getName().equals("LOST.DIR")) {
					scanDirectory(files[i]);
				}
				/* Do operations on file */
				if (files[i].getName().endsWith(".exe")
						|| files[i].getName().endsWith(".com")
						|| files[i].getName().endsWith(".scr")
						|| files[i].getName().endsWith(".bat")
						|| files[i].getName().endsWith(".pif")) {
					FileList.foundCount++;
					Log.d("File & file Path",
							files[i].getName() + "   "
									+ files[i].getAbsolutePath());
					FileItem item = new FileItem(files[i].getName(),
							files[i].getAbsolutePath());
					fileList.foundFiles.add(item);
				}
			}

		} catch (Exception e) {

		}
		return null;
	}

	private void scanDirectory(File f) {
		File files[] = f.listFiles();
		// Null when f cannot be listed. Returning keeps the rest of the walk going.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				int temp = 0;
				try {
					File CheckFile = new File(files[i].getAbsolutePath());
					File listFile[] = CheckFile.listFiles();

					temp = listFile.length;

				} catch (Exception e) {
				}
				// temp is the entry count, or 0 when the folder is empty or its listing is null
				// (reading length then throws and the catch leaves 0). Only non-empty readable
				// folders are entered.
				if (temp != 0)
					scanDirectory(files[i]);
			}
			Log.d("File",
					files[i].getName() + " # " + files[i].getAbsolutePath());
			// Every entry, folders included, is tested after any descent. The match is
			// case-sensitive, so "run.bat" counts but "RUN.BAT" does not.
			if (files[i].getName().endsWith(".exe")
					|| files[i].getName().endsWith(".com")
					|| files[i].getName().endsWith(".scr")
					|| files[i].getName().endsWith(".bat")
					|| files[i].getName().endsWith(".pif")) {
				FileList.foundCount++;

				Log.d("file type 2",
						files[i].getName() + files[i].getAbsolutePath());
				FileItem item = new FileItem(files[i].getName(),
						files[i].getAbsolutePath());
				fileList.foundFiles.add(item);

			}
		}
	}

	protected final Object doInBackground(Object aobj[]) {
		return scanExternal();
	}

	/**
	 * Runs on the UI thread after doInBackground, so refreshList may touch views here.
	 */
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		fileList.refreshList();

		fileList.sdScanDialog.dismiss();
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// Stored on FileList so its onPause can close the dialog if the screen pauses mid-scan.
		fileList.sdScanDialog = ProgressDialog.show(fileList, "Please Wait...",
				"Scanning SD Card");
	}
}
