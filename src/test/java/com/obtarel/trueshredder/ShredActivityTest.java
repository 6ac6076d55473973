/*
 * Drives ShredActivity and AppShredder under Robolectric, with a StatFs shadow whose free space
 * shrinks as the shred folder fills. FREE sits 1,000,000 bytes above RESERVE, so a full wipe
 * should write exactly that much. mostWritten records this even after the folder is deleted. Tests
 * that must catch a wipe midway swap Rx's io scheduler for a TestScheduler, so filling runs only
 * on triggerActions. The rest cover the opening cache dialog, cancelling, failure, destruction,
 * single deletions, the progress display, the ad row and the cache cleaner.
 */
package com.obtarel.trueshredder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obtarel.trueshredder.utils.cache.CacheCleaner;
import com.obtarel.trueshredder.wipe.AppShredder;
import com.obtarel.trueshredder.wipe.ShredManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShredActivityTest.DiskStatFs.class)
public class ShredActivityTest {

    /**
     * Matches the reserve the wipe leaves free, as the FREE minus RESERVE assertions require.
     */
    private static final long RESERVE = 5_000_000L;
    /**
     * 6,000,000 bytes are free at the start, leaving 1,000,000 to fill.
     */
    private static final long FREE = RESERVE + 1_000_000L;

    /**
     * Free space that shrinks as the shred folder fills, as on a real disk, keeping the most that
     * the folder ever held.
     */
    @Implements(StatFs.class)
    public static class DiskStatFs extends ShadowStatFs {
        /**
         * These are volatile because io threads call getAvailableBytes while the test thread sets
         * and reads them.
         */
        static volatile long free;
        static volatile long mostWritten;

        @Implementation
        @Override
        protected long getAvailableBytes() {
            // Only the folder's top-level files are summed, and a missing folder counts as nothing
            // written.
            File[] files = shredDir().listFiles();
            long written = 0;
            for (File file : files == null ? new File[0] : files) {
                written += file.length();
            }
            // Example: two 400,000-byte temp files make written 800,000 and report 5,200,000 free.
            // mostWritten keeps the 800,000 after the folder is gone.
            mostWritten = Math.max(mostWritten, written);
            return free - written;
        }
    }

    private static File shredDir() {
        // The folder the tests expect the wipe to fill and then remove.
        return new File(Environment.getExternalStorageDirectory(), "trueshredder");
    }

    @After
    public void tearDown() {
        // Undoes any io scheduler swap, so a TestScheduler can't leak into the next test.
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        // The statics outlive a test, so each test starts with full free space and nothing
        // recorded.
        DiskStatFs.free = FREE;
        DiskStatFs.mostWritten = 0;
        // what a device grants an app: CLEAR_APP_CACHE is never granted to one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static ShredActivity start(boolean isDlgCancellable) {
        // The first flag is true here, as for the main screen's wipe button; only the dialog's
        // cancellability varies.
        Intent intent = ShredActivity.companion.createIntent(RuntimeEnvironment.getApplication(), true, isDlgCancellable);
        ActivityController<ShredActivity> controller = Robolectric.buildActivity(ShredActivity.class, intent);
        return controller.setup().get();
    }

    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        // Idling runs the work that the button posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String completionMessage(Activity activity) throws InterruptedException {
        // The completion dialog is the one titled with the app name, so waiting for it means the
        // wipe has ended.
        Await.until(() -> latestDialog().getTitleView().getText().toString()
                .equals(activity.getString(R.string.app_name)));
        return latestDialog().getContentView().getText().toString();
    }

    @Test
    public void wipesFreeSpaceWithoutCleaningCache() throws Exception {
        // A thumbnail folder, to show that it is removed even when the cache isn't cleaned.
        File thumbnails = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
        assertTrue(thumbnails.mkdirs());
        new FileOutputStream(new File(thumbnails, "thumb.jpg")).close();
        ShredActivity activity = start(true);
        // The first dialog asks about cleaning the cache, and No goes straight to the wipe.
        assertEquals(activity.getString(R.string.clean_cache), latestDialog().getTitleView().getText().toString());
        press(latestDialog(), DialogAction.NEGATIVE);

        String message = completionMessage(activity);

        // The wipe filled free space down to the reserve: 6,000,000 minus 5,000,000 is 1,000,000
        // bytes.
        assertEquals(FREE - RESERVE, DiskStatFs.mostWritten);
        assertFalse(shredDir().exists());
        assertFalse(thumbnails.exists());
        assertTrue(message.contains("cache was not cleaned"));
        press(latestDialog(), DialogAction.POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesOpensStorageSettingsThenWipes() throws Exception {
        ShredActivity activity = start(true);
        press(latestDialog(), DialogAction.POSITIVE);

        // Yes opens storage settings for a result. Returning RESULT_OK starts the wipe, and the
        // message then lacks the not-cleaned note.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);

        assertFalse(completionMessage(activity).contains("cache was not cleaned"));
        assertEquals(FREE - RESERVE, DiskStatFs.mostWritten);
    }

    @Test
    public void noFinishesWhenTheDialogIsNotCancellable() throws Exception {
        ShredActivity activity = start(false);
        press(latestDialog(), DialogAction.NEGATIVE);
        // The pause gives any io work a chance to start, so the missing folder shows that no wipe
        // began.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(shredDir().exists());
    }

    @Test
    public void cancelAsksThenStopsTheWipeAndFinishes() throws Exception {
        // Io work now runs only on triggerActions, so the wipe can be caught after it begins and
        // before it fills.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ShredActivity activity = start(true);
        press(latestDialog(), DialogAction.NEGATIVE);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // the wipe has begun, and its filling waits for the io scheduler
        assertTrue(shredDir().exists());

        // Back asks for confirmation; No dismisses it and the wipe continues.
        activity.onBackPressed();
        MaterialDialog confirm = latestDialog();
        assertEquals(activity.getString(R.string.are_you_sure_cancel), confirm.getContentView().getText().toString());
        press(confirm, DialogAction.NEGATIVE);
        assertFalse(confirm.isShowing());

        Button cancelButton = activity.findViewById(R.id.cancelBtn);
        // The cancel button asks too. Yes disables the button and shows the cancelling status and
        // a progress dialog.
        cancelButton.performClick();
        press(latestDialog(), DialogAction.POSITIVE);
        assertFalse(cancelButton.isEnabled());
        assertEquals(activity.getString(R.string.cancelText),
                ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Letting the io work run now ends the cancelled wipe: nothing is written, the folder is
        // removed, the progress dialog is dismissed and no completion dialog follows.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, DiskStatFs.mostWritten);
        assertFalse(shredDir().exists());
        assertFalse(progress.isShowing());
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedWriteReportsAnErrorInsteadOfCompleting() throws Exception {
        // a file where the shred folder goes makes every temp file's write fail
        new FileOutputStream(shredDir()).close();
        ShredActivity activity = start(true);
        press(latestDialog(), DialogAction.NEGATIVE);

        Await.until(() -> "Error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(activity.getString(R.string.app_name), latestDialog().getTitleView().getText().toString());
        // The blocking file is left as it was.
        assertTrue(shredDir().isFile());
    }

    @Test
    public void destroyingTheScreenStopsItsWipe() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<ShredActivity> controller = Robolectric.buildActivity(ShredActivity.class,
                ShredActivity.companion.createIntent(RuntimeEnvironment.getApplication(), true, true)).setup();
        press(latestDialog(), DialogAction.NEGATIVE);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        // Once the activity is destroyed after the wipe began, the pending io work writes nothing
        // and the folder is removed.
        controller.destroy();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DiskStatFs.mostWritten);
        assertFalse(shredDir().exists());
    }

    @Test
    public void deleteShredFileTellsWhetherItDeleted() throws Exception {
        ShredManager manager = new AppShredder(RuntimeEnvironment.getApplication(), null);
        File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        new FileOutputStream(file).close();

        // blockingFirst subscribes and waits; the second call finds the file already gone and
        // reports false.
        assertTrue(manager.deleteShredFile(file.getPath()).blockingFirst());
        assertFalse(manager.deleteShredFile(file.getPath()).blockingFirst());
    }

    @Test
    public void progressUpdatesTheRingAndTheCountdown() {
        ShredActivity activity = start(true);

        // 250 of 1000 bytes remain, so 75 percent is done. Idling for three seconds lets the
        // display settle on the almost-done text.
        activity.onUpdate(250, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(75f, ((CircularProgressBar) activity.findViewById(R.id.shredProgress)).getProgress(), 0.01f);
        assertEquals(activity.getString(R.string.almost_done),
                ((TextView) activity.findViewById(R.id.percentageView)).getText().toString());
    }

    @Test
    public void adRowShowsTheLoadedAd() {
        ShredActivity activity = start(true);
        // Idling delivers the ad-load callback, so showNativeAd can fill the row.
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout adRow = activity.findViewById(R.id.adsRowShred);
        // The row holds one child, the headline TextView, with the loaded ad's headline.
        assertEquals(1, adRow.getChildCount());
        assertTrue(((TextView) adRow.getChildAt(0)).getText().toString().startsWith("Stand-in ad"));
    }

    @Test
    public void cacheCleanerDeletesAnotherPackagesCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String other = "com.example.camera";
        PackageInfo info = new PackageInfo();
        info.packageName = other;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = other;
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The other package's cache path is made by swapping this package's name in the canonical
        // cache path.
        File otherCache = new File(activity.getCacheDir().getCanonicalPath().replace(activity.getPackageName(), other));
        assertTrue(otherCache.mkdirs());
        new FileOutputStream(new File(otherCache, "cached.bin")).close();

        CacheCleaner.getInstance(activity).clearCache();

        // The other package's cache is deleted, while this app's own cache folder stays.
        assertFalse(otherCache.exists());
        assertTrue(activity.getCacheDir().exists());
    }
}
