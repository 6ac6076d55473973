/*
 * Asks pending finalizers to run, then requests garbage collection twice.
 */
package com.obtarel.trueshredder.utils.cache;

public final class MemoryUtils {

    public static final MemoryUtils INSTANCE = new MemoryUtils();

    private MemoryUtils() {
    }

    public final void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
