/*
 * Controls a free-space wipe by starting it, cancelling it and reporting whether it was cancelled.
 * It also deletes single paths, each as an Observable that reports whether the path was deleted.
 */
package com.obtarel.trueshredder.wipe;

import io.reactivex.Observable;

/**
 * Wipes the free space: fills it with temp files, then deletes them.
 */
public interface ShredManager {

    void begin();

    void cancel();

    boolean isCancelled();

    /**
     * Deletes a file or a folder with all it holds when subscribed.
     */
    Observable<Boolean> deleteShredFile(String path);
}
