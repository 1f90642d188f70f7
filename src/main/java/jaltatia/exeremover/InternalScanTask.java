/*
 * Walks internal storage from the filesystem root on a background thread, collecting names ending
 * in .exe, .com, .scr, .bat or .pif into FileList's foundFiles and counting them in the static
 * foundCount. Top-level entries named in FileList.skipDirectories are passed over, while deeper
 * levels are searched without that filter. onPreExecute shows scanDialog, doInBackground runs
 * scanInternal, and onPostExecute closes the dialog and calls refreshList on the UI thread. In a
 * Both scan it shares foundFiles and foundCount with ExternalScanTask.
 */
package jaltatia.exeremover;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

final class InternalScanTask extends AsyncTask
{

    final FileList fileList;

    InternalScanTask(FileList filelist)
    {
        super();
        fileList = filelist;
    }

    private String scanInternal() {
        try {
            // The device's root, unless the system property exeremover.root names another folder.
            File directory = new File(System.getProperty("exeremover.root", "/"));
            // listFiles returns null if the root cannot be read. files.length then throws and the
            // outer catch ends the scan with nothing found.
            File files[] = directory.listFiles();
            Log.d("Length", files.length + " ");
            // Names are compared exactly, and only for entries directly under the root. "/proc" is
            // skipped, but a folder named data deeper down is still searched.
            List skipDirectoryList = Arrays.asList(fileList.skipDirectories);
            for(int i = 0; i < files.length; i++) {
                Log.d("iValue", i + " ");
                Log.d("directory name", " " + files[i]);
                if(skipDirectoryList.contains(files[i].getName())) {
                    Log.d("Not Executed", files[i].getName());
                } else
                if(files[i].isDirectory()) {
                    Log.d("iValue", i + " ");
                    Log.d("directory name", " " + files[i]);
                    Log.d("getName", files[i].getName());
                    int temp = 0;
                    
                    try {
                        Log.d("path", " " + files[i].getAbsolutePath());
                        File CheckFile = new File(files[i].getAbsolutePath());
                        Log.d("files", CheckFile + " ");
                        File listFile[] = CheckFile.listFiles();
                        Log.d("length of list", listFile.length + " ");
                        temp = listFile.length;
                        Log.d("temp length", temp + " ");
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        Log.d("Error Executing", " " + e.getMessage());
                    }
                    // temp is the folder's entry count, or 0 when the listing is empty or null
                    // (null makes length throw, and the catch leaves 0). Only non-empty readable
                    // folders are descended.
                    if(temp != 0)
                        scanDirectory(files[i]);
                    Log.d("Name", files[i].getName());
                } else
                {
                    // At the root only plain files are tested, because directories take the branch
                    // above.
                    if(files[i].getName().endsWith(".exe") || files[i].getName().endsWith(".com") || files[i].getName().endsWith(".scr") || files[i].getName().endsWith(".bat") || files[i].getName().endsWith(".pif"))
                    {
                        Log.d("file type 1", files[i].getName() + files[i].getAbsolutePath());
                        FileList.foundCount++;
                        FileItem item = new FileItem(files[i].getName(), files[i].getAbsolutePath());
                        fileList.foundFiles.add(item);
                    }
                    Log.d("Length", files.length + " " + i);
                }
                Log.d("Complete", "Complete");
            }

        }
        catch(Exception e) {
            e.printStackTrace();
            Log.d("Error", e.getMessage() + " ");
        }
        return null;
    }

    private void scanDirectory(File f) {
        File files[] = f.listFiles();
        for(int i = 0; i < files.length; i++) {
            if(files[i].isDirectory()) {
                int temp = 0;
                try {
                    File CheckFile = new File(files[i].getAbsolutePath());
                    File listFile[] = CheckFile.listFiles();
                    temp = listFile.length;
                }
                catch(Exception e) { }
                if(temp != 0)
                    scanDirectory(files[i]);
            }
            Log.d("File", files[i].getName() + " # " + files[i].getAbsolutePath());
            // Below the root, every entry is tested, folders included, after any descent into it.
            // The match is case-sensitive: "run.bat" counts, "RUN.BAT" does not.
            if(files[i].getName().endsWith(".exe") || files[i].getName().endsWith(".com") || files[i].getName().endsWith(".scr") || files[i].getName().endsWith(".bat") || files[i].getName().endsWith(".pif"))
            {
                Log.d("file type 2", files[i].getName() + files[i].getAbsolutePath());
                FileList.foundCount++;
                FileItem item = new FileItem(files[i].getName(), files[i].getAbsolutePath());
                fileList.foundFiles.add(item);
            }
        }

    }

    protected final Object doInBackground(Object aobj[]) {
        return scanInternal();
    }

    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // onPause may already have dismissed it. Calling dismiss again has no further effect.
        fileList.scanDialog.dismiss();
        fileList.refreshList();
    }

    protected final void onPreExecute() {
        // Stored on FileList so its onPause can close the dialog if the activity pauses during the
        // scan.
        fileList.scanDialog = ProgressDialog.show(fileList, "Please Wait...", "Scanning Internal Memory");
        super.onPreExecute();
    }
}
