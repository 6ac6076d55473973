/*
 * Reads the block size of the external storage's filesystem through StatFs.
 */
package com.obtarel.trueshredder.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The block size of the external storage as StatFs reports it, often 4096 bytes.
     */
    public static int getWritingBlockSize(Context context) {
        // The long is narrowed to int; block sizes are far below the int range.
        return (int) new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSizeLong();
    }
}
