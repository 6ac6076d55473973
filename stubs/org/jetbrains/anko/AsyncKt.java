/*
 * Stand-in for anko-commons' runOnUiThread (org.jetbrains.anko), which the registry does not
 * serve. Only the one function that the app calls is here.
 */
package org.jetbrains.anko;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {

    private AsyncKt() {
    }

    /**
     * Runs f with the context as its receiver on the main thread: at once when called there,
     * otherwise posted to the main looper.
     */
    public static void runOnUiThread(final Context context, final Function1<? super Context, Unit> f) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            f.invoke(context);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    f.invoke(context);
                }
            });
        }
    }
}
