/*
 * Keeps the system media index in step with a file path after that file has changed or been
 * removed.
 */
package com.obtarel.trueshredder.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class MediaUtils {

    /**
     * Rescans an existing file, otherwise removes its stale entry from the image store.
     */
    public static void updateMediaStore(Context context, String path) {

        File file = new File(path);

        // Below KitKat the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // An existing file is announced with a scan broadcast so the media scanner indexes it
            // again.
            if (file.exists()) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri fileContentUri = Uri.fromFile(new File(path));
                mediaScanIntent.setData(fileContentUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                // A missing file has its row removed from external image media by matching the
                // DATA column to the path; any failure is only printed.
                try {
                    context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=?",
                            new String[]{new File(path).getPath()});

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
