/*
 * Receives a free-space wipe's progress, its failure or its end, as the callback half of
 * ShredManager.
 */
package com.obtarel.trueshredder.wipe;

/**
 * Told by a ShredManager how a wipe goes. AppShredder calls it on the main thread.
 */
public interface ShredListener {

    /**
     * Both values are free bytes less the reserve: the space left now, and at the start.
     */
    void onUpdate(long remainingSpace, long totalSpace);

    void onErrorOccurred();

    void onCompleted();
}
