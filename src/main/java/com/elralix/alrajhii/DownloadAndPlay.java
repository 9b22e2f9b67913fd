/*
 * Opens or downloads a file under a fixed folder tree on external storage. The constructor sets
 * the static folder paths, creates the folders, gets the system DownloadManager and registers
 * onComplete with the application for download-complete broadcasts. startDownload builds the
 * target path from name and type; if a file is already there it is opened with an ACTION_VIEW
 * intent, otherwise a DownloadManager request is enqueued and its id stored. onComplete reacts
 * only to the broadcast carrying that stored id and opens the finished file or shows a failure
 * toast.
 */
package com.elralix.alrajhii;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * Opens a file under external storage if it is already there, otherwise downloads it. Folder paths
 * are static and shared; each instance keeps its own request details, and each of its startDownload
 * calls overwrites the previous one.
 */
public class DownloadAndPlay {


    /**
     * Static, so each construction reassigns the one manager shared by all instances.
     */
    private static DownloadManager downloadManager = null;
    private String FileName;
    private Uri FileUri;
    private Uri FileDestUri;
    private String FilePath;
    private String FileType;
    private static String albrakFolder;
    private static String audioFolder;
    private static String pdfFolder;
    private static String albrakFolderPath;
    private static String audioFolderPath;
    private static String pdfFolderPath;
    private Application ParentApplication = null;


    /**
     * Id returned by the latest enqueue; onComplete ignores broadcasts for any other id.
     */
    private long downloadId;

    /**
     * The static paths must be set before createDirIfNotExists runs, since it reads
     * audioFolderPath and pdfFolderPath. Each instance registers its own receiver on the
     * application.
     */
    public DownloadAndPlay(Application parentApplication) {
        albrakFolder = "/Alrajhi";
        audioFolder = "/Audio_Files";
        pdfFolder = "/PDF_Files";
        albrakFolderPath = Environment.getExternalStorageDirectory() + albrakFolder;
        audioFolderPath = albrakFolderPath + audioFolder;
        pdfFolderPath = albrakFolderPath + pdfFolder;
        createDirIfNotExists(albrakFolderPath);

        Log.d("aaa", "PlayAndDownloadAudio");
        this.ParentApplication = parentApplication;
        downloadManager = (DownloadManager) ParentApplication.getSystemService(Context.DOWNLOAD_SERVICE);
        ParentApplication.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Name and type are joined directly, e.g. name "lesson1" with type ".mp3" gives
     * <external>/Alrajhi/Audio_Files/lesson1.mp3. Any type other than ".mp3", including null, goes
     * to the PDF folder and is opened as application/pdf.
     */
    public void startDownload(String fileName, Uri fileUri, String type) {
        FileUri = fileUri;
        FileName = fileName;
        FileType = type;
        if (".mp3".equals(FileType)) {
            FilePath = audioFolderPath + "/" + FileName + FileType;
            // The same file URI serves as the download destination and as the data of the view
            // intent.
            FileDestUri = Uri.parse("file://" + FilePath);

            File fileExist = new File(FilePath);
            // Existence alone decides: a file already at the path is opened directly and no
            // download is enqueued.
            if (fileExist.exists()) {
                Toast.makeText(ParentApplication, "\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileDestUri, "audio/mp3");
                // Needed because the activity is started from the application context rather than
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ParentApplication.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Allowed over mobile and Wi-Fi but not while roaming; the title is the file
                    // name and the description the destination URI.
                    downloadId = downloadManager.enqueue(new DownloadManager.Request(
                            FileUri)
                            .setDestinationUri(FileDestUri)
                            .setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(false)
                            .setTitle(FileName)
                            .setDescription(FileDestUri.toString()));
                } catch (Exception e) {
                    // On any failure to build or enqueue, downloadId keeps its previous value.
                    Toast.makeText(ParentApplication, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            // Same flow as the audio branch, with the PDF folder and MIME type.
            FilePath = pdfFolderPath + "/" + FileName + FileType;
            FileDestUri = Uri.parse("file://" + FilePath);

            File fileExist = new File(FilePath);
            if (fileExist.exists()) {
                Toast.makeText(ParentApplication, "\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileDestUri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ParentApplication.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    downloadId = downloadManager.enqueue(new DownloadManager.Request(
                            FileUri)
                            .setDestinationUri(FileDestUri)
                            .setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(false)
                            .setTitle(FileName)
                            .setDescription(FileDestUri.toString()));
                } catch (Exception e) {
                    Toast.makeText(ParentApplication, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // Id of the download this completion broadcast refers to.
            long doneDownloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
            // Broadcasts for other downloads, or for an earlier request of this instance replaced
            // by a later startDownload, are ignored.
            if (downloadId == doneDownloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // An empty cursor shows nothing, but the cursor is still closed below.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Any status other than successful falls through to the failure toast.
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        Toast.makeText(ParentApplication, "\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);

                        // The type is read from this instance's fields at completion time, so it
                        // follows its most recent startDownload call.
                        if (".mp3".equals(FileType)) {
                            intent1.setDataAndType(FileDestUri, "audio/mp3");
                        } else
                            intent1.setDataAndType(FileDestUri, "application/pdf");

                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            ParentApplication.startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(ParentApplication, "\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd", Toast.LENGTH_SHORT).show();
                }
                // Closed after both the success and failure branches.
                c.close();
            }
        }
    };

    /**
     * Creates the given path and also the static audio and PDF folders, each only when absent. ret
     * is never changed, so the method logs and returns true on every call.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(path);
        File audioFile = new File(audioFolderPath);
        File pdfFile = new File(pdfFolderPath);
        if (!file.exists()) {
            file.mkdirs();

        }
        if (!audioFile.exists()) {
            audioFile.mkdirs();

        }
        if (!pdfFile.exists()) {
            pdfFile.mkdirs();

        }
        if (ret) {
            Log.d("creat Folder :: ", "creating Image folder");
        }

        return ret;
    }


}
