/*
 * Polls a condition for the tests, running due main-looper tasks between checks, and fails after
 * 20 seconds.
 */
package com.obtarel.trueshredder;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds, so that work on Rx's io threads can come back.
 */
final class Await {

    private Await() {
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep yields to io threads, whose results are posted to the main looper
            // for the next idle.
            Thread.sleep(5);
        }
    }
}
