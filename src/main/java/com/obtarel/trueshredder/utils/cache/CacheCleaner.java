/*
 * Clears app cache directories, asks the package manager to free storage, and kills background
 * processes, all through one cached singleton. getInstance has to be called first: on every call
 * it stores the activity and package manager in static fields, but it looks up the hidden
 * PackageManager methods by reflection only while no instance exists. clearCache deletes per-app
 * cache folders and then calls freeStorageAndNotify. Each cleaning step catches and logs its own
 * exceptions instead of passing them on.
 */
package com.obtarel.trueshredder.utils.cache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CacheCleaner {

    private static String TAG = "a";
    private static CacheCleaner instance;
    private static Activity activity;
    private static PackageManager packageManager;
    /**
     * Filled by reflection while no instance exists and shared by every later caller.
     */
    private static Method getPackageSizeInfoMethod;
    private static Method freeStorageMethod;
    private static Method deleteAppCacheFilesMethod;

    public static CacheCleaner getInstance(Activity activity) throws Exception {
        CacheCleaner.activity = activity;
        packageManager = CacheCleaner.activity.getPackageManager();
        if (instance == null) {
            // A missing method throws NoSuchMethodException out of getInstance before instance is
            // set, so the next call tries the lookup again.
            getPackageSizeInfoMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

            try {
                // getDeclaredMethod finds the method if the concrete class declares it, even when
                // it is not public; the fallback getMethod searches public methods, inherited ones
                // included.
                freeStorageMethod = packageManager.getClass().getDeclaredMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            } catch (Exception exception) {
                freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            }
            deleteAppCacheFilesMethod = packageManager.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);

            instance = new CacheCleaner();
        }
        return instance;
    }

    public void clearCache() throws InvocationTargetException, IllegalAccessException {
        clearAppCaches();

        // Runs after the directory deletes have finished.
        freeStorage();
    }

    public void killBackgroundApps() {
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Each running process name is passed to killBackgroundProcesses; if the list is null,
            // the loop throws and the catch below logs it.
            List<ActivityManager.RunningAppProcessInfo> packages = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : packages) {
                activityManager.killBackgroundProcesses(runningAppProcessInfo.processName);
                Log.d(TAG, "Cleaned : " + runningAppProcessInfo.processName);
            }
        } catch (Exception exception) {
            Log.d(TAG, "Cleaning Error: ", exception);
            exception.printStackTrace();
        }
    }

    public void clearAppCaches() {
        // Holds the package reached so far, for the log after the loop.
        String lastPackageName = "";
        try {
            File externalCacheDir = activity.getExternalCacheDir();
            File cacheDir = activity.getCacheDir();

            List<ApplicationInfo> installedApplications =
                    packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

            for (ApplicationInfo applicationInfo : installedApplications) {
                lastPackageName = applicationInfo.packageName;

                // Only logs; camera and photos packages are cleaned like any other. Only the
                // camera check lowercases the name.
                if (applicationInfo.packageName.toLowerCase().contains("camera")
                        || applicationInfo.packageName.contains("photos")) {
                    Log.v(TAG, "temp detected.");
                }

                Log.v(TAG, "Package name :" + applicationInfo.packageName);

                // Other apps' cache paths are built by swapping our package name in our own cache paths.
                try {
                    // The path is built by swapping every occurrence of our package name: a cache
                    // at /storage/emulated/0/Android/data/our.pkg/cache becomes the same path with
                    // other.pkg. A null externalCacheDir throws here and is caught for each
                    // package.
                    String canonicalPath = externalCacheDir.getCanonicalPath();
                    canonicalPath = canonicalPath.replace(activity.getPackageName(), applicationInfo.packageName);
                    File appCacheDir = new File(canonicalPath);
                    if (appCacheDir.exists())
                        deleteRecursively(appCacheDir);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    // The same swap on the internal cache dir, for example .../our.pkg/cache to
                    // .../other.pkg/cache; it is only deleted if that path exists as this process
                    // sees it.
                    String canonicalPath = cacheDir.getCanonicalPath();
                    canonicalPath = canonicalPath
                            .replace(activity.getPackageName(), applicationInfo.packageName);
                    File appCacheDir = new File(canonicalPath);
                    if (appCacheDir.exists()) deleteRecursively(appCacheDir);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            Log.v(TAG, "last package name cleaned : " + lastPackageName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void freeStorage() {
        try {
            // Long.MAX_VALUE as the wanted free space asks for as much cache as the system will
            // clear.
            freeStorageMethod.invoke(packageManager, Long.MAX_VALUE, new IPackageDataObserver.Stub() {
                @Override
                public void onRemoveCompleted(final String packageName, final boolean succeeded) throws RemoteException {
                    // The observer only logs the package it reports.
                    Log.v(TAG, " onRemoveCompleted : " + packageName);
                }
            });
            Log.d(TAG, "Clean Cache: completed");

        } catch (IllegalAccessException e) {
            Log.v(TAG, "Exception in freeStorageAndNotify");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.v(TAG, "Exception in freeStorageAndNotify");
            e.printStackTrace();
        } catch (Exception e) {
            Log.v(TAG, "Exception in freeStorageAndNotify");
            e.printStackTrace();
        }
    }


    /**
     * Deletes depth first, children before the entry itself. The first child that fails ends the
     * walk with false and leaves the rest in place; a directory whose list is null goes straight
     * to deleting itself.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    final boolean success = deleteRecursively(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }
}
