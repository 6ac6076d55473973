/*
 * Overwrites the free space of external storage and then frees it again. begin creates a shred
 * directory and fills it with temp files of up to one gigabyte each, until free space minus a
 * 5,000,000-byte reserve is used up, then deletes the directory's contents. The work runs on an io
 * thread, while progress, completion and errors go to the ShredListener on the main thread. cancel
 * sets a volatile flag that the fill and write loops check between blocks, and after a cancel the
 * deletion still runs.
 */
package com.obtarel.trueshredder.wipe;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.obtarel.trueshredder.utils.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AsyncKt;

public final class AppShredder implements ShredManager {
    private StatFs statFs;
    /**
     * Free space measured once in begin and sent with every progress update as the starting total;
     * null until begin runs.
     */
    private Long initialRemainingSpace;
    /**
     * Volatile so a cancel set on one thread is seen by the io thread running the loops.
     */
    private volatile boolean checkIsCancelled;
    private final Context context;
    private ShredListener shredListener;
    private final String tag;
    private final int smallBlockSize;
    /**
     * Bytes held back in getRemainingFreeSpace, so filling stops 5,000,000 bytes short of a full
     * volume.
     */
    private final int reserveSpace;
    private final long gigabyteInBytes;
    private String rootDirectory;
    private String shredDirectory;
    private byte[] dataSmall;
    /**
     * Size of each full append, taken from StorageUtils for this context; also the length of data.
     */
    private final int writingBlockSize;
    private final byte[] data;

    public AppShredder(Context context, ShredListener shredListener) {
        this.context = context;
        this.shredListener = shredListener;
        this.tag = "AppShredManager";
        this.smallBlockSize = 16;
        this.reserveSpace = 5000000;
        this.gigabyteInBytes = 1073741824L;
        this.rootDirectory = Environment.getExternalStorageDirectory().getPath();
        this.shredDirectory = this.rootDirectory + "/trueshredder";
        this.dataSmall = new byte[this.smallBlockSize];
        this.writingBlockSize = StorageUtils.getWritingBlockSize(context);
        this.data = new byte[this.writingBlockSize];
        // Each written block is filled with 0xFF bytes
        for (int i = 0; i < this.data.length; ++i) {
            this.data[i] = (byte) -1;
        }

    }

    public final ShredListener getShredListener() {
        return this.shredListener;
    }

    public final String getShredDirectory() {
        return this.shredDirectory;
    }

    public final Long getInitialRemainingSpace() {
        return this.initialRemainingSpace;
    }

    public final boolean getCheckIsCancelled() {
        return this.checkIsCancelled;
    }

    @Override
    public Observable<Boolean> deleteShredFile(String path) {
        // Deletes one path through FileDeleter when subscribed, emitting true on success and false
        // if the delete threw.
        return Observable.fromCallable(new FileDeleter(path));
    }

    @Override
    public void begin() {
        // The directory must exist before getRemainingFreeSpace runs, since that method builds a
        // StatFs on this path.
        File shredDir = new File(this.shredDirectory);
        if (!shredDir.exists()) {
            shredDir.mkdir();
        }

        this.statFs = new StatFs(this.rootDirectory);
        // Captured before any writing, so later updates can show progress against the starting
        // amount.
        this.initialRemainingSpace = this.getRemainingFreeSpace();
        // Reset so a cancel from an earlier run does not end this one at once.
        this.checkIsCancelled = false;
        // Deletion is chained after filling, so it runs whether filling finished or was cancelled;
        // a failed fill skips it and reaches the error consumer instead.
        this.createTempFiles().flatMap(new Function<List<String>, Observable<Object>>() {
            @Override
            public Observable<Object> apply(List<String> it) {
                return AppShredder.this.deleteShredFiles();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(NoOpConsumer.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                Log.e(AppShredder.this.tag, "Error", throwable);
                AppShredder.this.getShredListener().onErrorOccurred();
            }
        }, new Action() {
            @Override
            public final void run() {
                Log.d(AppShredder.this.tag, "Completed ");
                AppShredder.this.getShredListener().onCompleted();
            }
        });
    }

    @Override
    public void cancel() {
        this.checkIsCancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return this.checkIsCancelled;
    }

    // Fills the free space with temp files of at most one gigabyte each
    private final Observable<List<String>> createTempFiles() {
        // Single-element arrays let the anonymous Callable change them; both start fresh on each
        // createTempFiles call, so names begin at temp1.txt.
        final int[] counter = {0};
        final boolean[] done = {false};
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return createFilenames();
            }

            public final ArrayList<String> createFilenames() throws Exception {
                ArrayList<String> filenames = new ArrayList<>();

                try {
                    // Stops once free space after the reserve reaches zero, after the last partial
                    // file, or on cancel. A failed write throws.
                    while (AppShredder.this.getRemainingFreeSpace() > 0L && !done[0] && !AppShredder.this.getCheckIsCancelled()) {
                        ++counter[0];
                        String filename = "temp" + counter[0] + ".txt";
                        String path = AppShredder.this.getShredDirectory() + "/" + filename;
                        boolean written;
                        // Free space is read again on each pass. Example: with 2.5 GiB left after
                        // the reserve, temp1 and temp2 get one gigabyte each, then the last half
                        // gigabyte goes into temp3 and done ends the loop.
                        if (AppShredder.this.getRemainingFreeSpace() > AppShredder.this.gigabyteInBytes) {
                            written = AppShredder.this.writeTempFile(path, AppShredder.this.gigabyteInBytes);
                        } else {
                            written = AppShredder.this.writeTempFile(path, AppShredder.this.getRemainingFreeSpace());
                            done[0] = true;
                        }

                        // Added before the check, so the list also holds the path whose write
                        // failed.
                        filenames.add(path);
                        if (!written) {
                            throw new IOException("Cannot write " + path);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // The temp files are deleted here, because the error skips the deletion that
                    // begin chains after filling, and goes on to onErrorOccurred.
                    AppShredder.this.deleteShredFiles().blockingSubscribe();
                    throw exception;
                }

                return filenames;
            }
        });
    }

    public final long getRemainingFreeSpace() {
        // A new StatFs on each call, so each reading reflects the writes so far; the result is
        // negative when available bytes fall below the reserve, which the fill loop treats as no
        // space left.
        StatFs stat = new StatFs(this.shredDirectory);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.restat(this.shredDirectory);
            return stat.getAvailableBytes() - this.reserveSpace;
        } else {
            return (long) stat.getBlockSize() * stat.getAvailableBlocks() - this.reserveSpace;
        }
    }

    private final Observable<Object> deleteShredFiles() {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                deleteRecursively();
                return Unit.INSTANCE;
            }

            public final void deleteRecursively() {
                File dir = new File(AppShredder.this.getShredDirectory());
                if (dir.isDirectory()) {
                    // Removes the directory with every temp file in it; the next begin creates it
                    // again.
                    FilesKt.deleteRecursively(dir);
                }

            }
        });
    }

    /**
     * Opens the file in append mode for one block and closes it afterwards; if the create, open or
     * write fails, the stream is closed and the error rethrown, while close failures are only
     * printed.
     */
    private final void appendBytes(String path, byte[] data) throws Exception {
        FileOutputStream fs = null;

        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            fs = new FileOutputStream(file, true);
            fs.write(data);
        } catch (Throwable throwable) {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            throw throwable;
        }

        try {
            fs.close();
        } catch (IOException closeException) {
            closeException.printStackTrace();
        }
    }

    /**
     * Returns true once sizeToWrite bytes are appended or a cancel is seen, and false if an append
     * throws. Example with a block size of 4 and sizeToWrite of 10: two blocks of 0xFF, then 2
     * zero bytes.
     */
    private final boolean writeTempFile(String path, long sizeToWrite) {
        Log.d(this.tag, "Free space before write: " + sizeToWrite);
        long sizeLeft = sizeToWrite;

        while (true) {
            if (sizeLeft > 0L && !this.checkIsCancelled) {
                try {
                    if (sizeLeft > this.writingBlockSize) {
                        this.appendBytes(path, this.data);
                        sizeLeft -= this.writingBlockSize;
                    } else {
                        // The last part, at most one block, is a new zero-filled array of exactly
                        // the bytes left, so the file ends at sizeToWrite.
                        this.appendBytes(path, new byte[(int) sizeLeft]);
                        sizeLeft = 0L;
                    }

                    // Report progress on the UI thread
                    AsyncKt.runOnUiThread(this.context, new Function1<Context, Unit>() {
                        @Override
                        public Unit invoke(Context receiver) {
                            // Free space is read when the UI thread runs this callback, not at the
                            // moment the block was written.
                            AppShredder.this.getShredListener().onUpdate(AppShredder.this.getRemainingFreeSpace(), AppShredder.this.getInitialRemainingSpace());
                            return Unit.INSTANCE;
                        }
                    });
                    continue;
                } catch (Exception exception) {
                    Log.d(this.tag, "Error", exception);
                    Log.d(this.tag, "Remaining free space : " + sizeToWrite);
                    Log.d(this.tag, "Going to write data of : " + this.data.length);
                    return false;
                }
            }

            // Reached when sizeLeft hits zero or cancel is set, so a cancelled write still reports
            // success.
            return true;
        }
    }
}
