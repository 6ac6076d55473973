package com.obtarel.trueshredder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obtarel.trueshredder.utils.AdsManager;
import com.obtarel.trueshredder.utils.DialogUtils;
import com.obtarel.trueshredder.utils.cache.CacheCleaner;
import com.obtarel.trueshredder.utils.cache.MemoryUtils;
import com.obtarel.trueshredder.wipe.AppShredder;
import com.obtarel.trueshredder.wipe.ShredListener;
import com.obtarel.trueshredder.wipe.ShredManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;

@Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\f\u0018\0 82\u00020\u00012\u00020\u0002:\u00018B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0018\u001a\u00020\u0019H\u0002J\b\u0010\u001a\u001a\u00020\u0019H\u0002J\b\u0010\u001b\u001a\u00020\u0019H\u0002J\"\u0010\u001c\u001a\u00020\u00192\u0006\u0010\u001d\u001a\u00020\u00052\u0006\u0010\u001e\u001a\u00020\u00052\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0014J\b\u0010!\u001a\u00020\u0019H\u0016J\b\u0010\"\u001a\u00020\u0019H\u0016J\u0012\u0010#\u001a\u00020\u00192\b\u0010$\u001a\u0004\u0018\u00010%H\u0014J\b\u0010&\u001a\u00020\u0019H\u0014J\b\u0010'\u001a\u00020\u0019H\u0016J+\u0010(\u001a\u00020\u00192\u0006\u0010\u001d\u001a\u00020\u00052\f\u0010)\u001a\b\u0012\u0004\u0012\u00020+0*2\u0006\u0010,\u001a\u00020-H\u0016\u00a2\u0006\u0002\u0010.J\b\u0010/\u001a\u00020\u0019H\u0014J\u0018\u00100\u001a\u00020\u00192\u0006\u00101\u001a\u00020\u00122\u0006\u00102\u001a\u00020\u0012H\u0016J\b\u00103\u001a\u00020\u0019H\u0002J\b\u00104\u001a\u00020\u0019H\u0002J\u0018\u00105\u001a\u00020\u00192\u0006\u00106\u001a\u00020\u00122\u0006\u00107\u001a\u00020\u0012H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u000b\u001a\u00020\t8F\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\fR\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00069",
		d2 = { "Lcom/obtarel/trueshredder/ShredActivity;", "Landroid/support/v7/app/AppCompatActivity;", "Lcom/obtarel/trueshredder/shred/ShredListener;", "()V", "SETTINGS_REQ_CODE", "", "countdownTimer", "Landroid/os/CountDownTimer;", "isCancelledClearCache", "", "isDlgCancellable", "isStoragePermissionGranted", "()Z", "progressDialog", "Lcom/afollestad/materialdialogs/MaterialDialog;", "shredManager", "Lcom/obtarel/trueshredder/shred/ShredManager;", "startingTime", "", "getStartingTime", "()J", "setStartingTime", "(J)V", "updateIteration", "askCancelConfirmation", "", "beginShredding", "cleanCache", "onActivityResult", "requestCode", "resultCode", "data", "Landroid/content/Intent;", "onBackPressed", "onCompleted", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onErrorOccurred", "onRequestPermissionsResult", "permissions", "", "", "grantResults", "", "(I[Ljava/lang/String;[I)V", "onResume", "onUpdate", "remainingSpace", "totalSpace", "showCleanCacheDialog", "showProgressBar", "updateUi", "remainingFreeSpace", "initialRemainingSpace", "Companion", "TrueShredder-1.3-5_release"
})
public final class ShredActivity extends AppCompatActivity implements
		ShredListener {
	private ShredManager shredManager;
	private long startingTime = System.currentTimeMillis();
	private boolean isDlgCancellable;
	private CountDownTimer countdownTimer;
	private int updateIteration;
	private MaterialDialog progressDialog;
	private final int SETTINGS_REQ_CODE = 100;
	private HashMap<Integer, View> viewCache;
	public static final ShredActivity.ShredIntentFactory companion = new ShredIntentFactory();
	private static String logTag = "ShredActivity:Time test";
	private static final String tagCheck = "ShredActivityCheck";
	private static String completeShredKey = "is_complete_shred";
	private static String cancellableDlgKey = "is_cancellable_dlg";
	private boolean isCancelledClearCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.activity_shred);
		this.shredManager = new AppShredder(this, this);
		this.isDlgCancellable = this.getIntent().getBooleanExtra(
				cancellableDlgKey, false);
		Button cancelButton = (Button) this.findCachedViewById(R.id.cancelBtn);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ShredActivity.this.askCancelConfirmation();
			}
		});
		this.initializeShredding();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.SETTINGS_REQ_CODE) {
			this.cleanCache();
		}

	}

	private final void initializeShredding() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			this.showCleanCacheDialog();
		} else {
			TextView percentageView = (TextView) this
					.findCachedViewById(R.id.percentageView);
			percentageView.setText(this.getString(R.string.initializing));
			Observable.fromCallable(new Callable<Unit>() {
				@Override
				public Unit call() throws Exception {
					this.runCacheCleanup();
					return Unit.INSTANCE;
				}

				public final void runCacheCleanup() throws Exception {
					CacheCleaner cacheCleaner = CacheCleaner
							.getInstance(ShredActivity.this);
					cacheCleaner.killBackgroundApps();
					cacheCleaner.clearCache();
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
				@Override
				public final void accept(Unit it) {
					ShredActivity.this.cleanCache();
				}
			});
		}

	}

	private final void showCleanCacheDialog() {
		String title = this.getString(R.string.clean_cache);
		String message = this.getString(R.string.clean_cache_msg);
		String yes = this.getString(android.R.string.yes);
		String no = this.getString(android.R.string.no);
		MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
			@Override
			public final void onClick(MaterialDialog dialog, DialogAction which) {
				dialog.dismiss();
				Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
				ShredActivity.this.startActivityForResult(intent,
						ShredActivity.this.SETTINGS_REQ_CODE);
			}
		};
		MaterialDialog.SingleButtonCallback negativeCallback = new MaterialDialog.SingleButtonCallback() {
			@Override
			public final void onClick(MaterialDialog dialog, DialogAction which) {
				dialog.dismiss();
				if (ShredActivity.this.isDlgCancellable) {
					ShredActivity.this.isCancelledClearCache = true;
					ShredActivity.this.cleanCache();
				} else {
					ShredActivity.this.finish();
				}

			}
		};
		DialogUtils.INSTANCE.showConfirmationDialog(this, title, message, yes, no,
				positiveCallback, negativeCallback, this.isDlgCancellable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.getInstance().loadNativeAd(this,
				new AdsManager.NativeAdListener() {
					@Override
					public void onNativeAdLoaded(UnifiedNativeAd nativeAdView) {
						Log.v(ShredActivity.logTag, "Ad Loaded");
						AdsManager.getInstance().showNativeAd(ShredActivity.this,
								(RelativeLayout) ShredActivity.this.findCachedViewById(R.id.adsRowShred),
								nativeAdView);
					}
				});
	}

	private final void askCancelConfirmation() {
		new MaterialDialog.Builder(this).title(R.string.cancel_shredding).content(R.string.are_you_sure_cancel)
				.positiveText(R.string.yes).negativeText(R.string.no)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public final void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
						ShredActivity.this.shredManager.cancel();
						Button cancelButton = (Button) ShredActivity.this
								.findCachedViewById(R.id.cancelBtn);
						cancelButton.setEnabled(false);
						TextView statusText = (TextView) ShredActivity.this
								.findCachedViewById(R.id.statusText);
						statusText.setText(ShredActivity.this
								.getString(R.string.cancelText));
						ShredActivity.this.showCancelProgressDialog();
					}
				}).onNegative(DismissClickListener.instance).show();
	}

	@Override
	public void onUpdate(long remainingSpace, long totalSpace) {
		this.updateUi(remainingSpace, totalSpace);
	}

	@Override
	public void onErrorOccurred() {
		Toast.makeText(this, "Error occurred",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCompleted() {
		if (this.progressDialog != null) {
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
		}

		Runtime.getRuntime().gc();
		if (!this.shredManager.isCancelled()) {
			int messageRes;
			if (this.isCancelledClearCache) {
				messageRes = R.string.shredding_completed_without_clear_cache;
			} else {
				messageRes = R.string.shredding_completed;
			}

			new MaterialDialog.Builder(this)
					.title(R.string.app_name).content(Html.fromHtml(this.getString(messageRes)))
					.positiveText(R.string.ok).onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public final void onClick(MaterialDialog dialog, DialogAction which) {
					dialog.dismiss();
					ShredActivity.this.shredManager = null;
					ShredActivity.this.finish();
				}
			}).cancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface dialogInterface) {
					dialogInterface.dismiss();
					ShredActivity.this.shredManager = null;
					ShredActivity.this.finish();
				}
			}).show();
		} else {
			this.shredManager = null;
			this.finish();
		}

	}

	private final void showCancelProgressDialog() {
		this.progressDialog = new MaterialDialog.Builder(this)
				.title(R.string.cancel_shredding).content(R.string.cancelling_in_progress).progress(true, 0)
				.show();
	}

	private final void cleanCache() {
		MemoryUtils.INSTANCE.freeMemory();
		if (this.isStoragePermissionGranted()) {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "DCIM/.thumbnails/";
			this.shredManager.deleteShredFile(path).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
						@Override
						public final void accept(Boolean it) {
							ShredActivity.this.shredManager.begin();
						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nothing can show the wipe once the screen is gone, so it stops with it.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
		}
		if (this.shredManager != null) {
			this.shredManager.cancel();
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.v(logTag, "Permission: " + Arrays.toString(permissions) + "was " + Arrays.toString(grantResults));
		this.shredManager.begin();
	}

	@Override
	public void onBackPressed() {
		this.askCancelConfirmation();
	}

	private final void updateUi(long remainingFreeSpace, long initialRemainingSpace) {
		final long occupiedSpace = initialRemainingSpace - remainingFreeSpace;
		if (occupiedSpace > 0L) {
			final float percentageOccupied = 100 * occupiedSpace / initialRemainingSpace;
			long timeLapsed = System.currentTimeMillis() - this.startingTime;
			final long updatedTimeRemaining = timeLapsed * remainingFreeSpace / occupiedSpace;
			// Every tenth update drops the running countdown so it restarts with a fresh estimate
			if (this.updateIteration % 10 == 0) {
				if (this.countdownTimer != null) {
					this.countdownTimer.cancel();
					this.countdownTimer = null;
				}
			}

			++this.updateIteration;
			this.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (percentageOccupied > 0) {
						Log.d(ShredActivity.logTag,
								"Progress: " + percentageOccupied);
						((CircularProgressBar) ShredActivity.this
								.findCachedViewById(R.id.shredProgress))
								.setProgressWithAnimation(percentageOccupied, 2500);
					}

					if (ShredActivity.this.countdownTimer == null) {
						ShredActivity.this.countdownTimer = new CountDownTimer(updatedTimeRemaining, 1000L) {
							@Override
							public void onTick(long millisUntilFinished) {
								String timeRemaining = String.format("%02d:%02d",
										TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
										TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
												- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
								TextView percentageView = (TextView) ShredActivity.this.
										findCachedViewById(R.id.percentageView);
								percentageView.setText(ShredActivity.this.
										getString(R.string.estimated_completion_time));
								TextView percentageValue = (TextView) ShredActivity.this.
										findCachedViewById(R.id.percentageValue);
								percentageValue.setText(timeRemaining);
							}

							@Override
							public void onFinish() {
								TextView percentageValue = (TextView) ShredActivity.this.
										findCachedViewById(R.id.percentageValue);
								percentageValue.setVisibility(View.GONE);
								TextView percentageView = (TextView) ShredActivity.this.
										findCachedViewById(R.id.percentageView);
								percentageView.setText(ShredActivity.this.
										getString(R.string.almost_done));
							}
						}.start();
					}

				}
			});
		}

	}

	public final boolean isStoragePermissionGranted() {
		boolean granted = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				Log.v(logTag, "Permission is granted");
				granted = true;
			} else {
				Log.v(logTag, "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CLEAR_APP_CACHE }, 1);
			}
		} else {
			Log.v(logTag, "Permission is granted");
			granted = true;
		}

		return granted;
	}

	public View findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}

		View view = this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f",
			d2 = { "Lcom/obtarel/trueshredder/ShredActivity$Companion;", "", "()V", "IS_CANCELLABLE_DLG", "", "IS_COMPLETE_SHRED", "TAG", "TAG_CHECK", "getIntent", "Landroid/content/Intent;", "context", "Landroid/content/Context;", "showTime", "", "isDlgCancellable", "TrueShredder-1.3-5_release"
	}
	)
	public static final class ShredIntentFactory {

		private ShredIntentFactory() {
		}

		public final Intent createIntent(
			Context context,
			boolean showTime,
			boolean isDlgCancellable) {
			Intent intent = new Intent(context, ShredActivity.class);
			intent.putExtra(ShredActivity.completeShredKey, showTime);
			intent.putExtra(ShredActivity.cancellableDlgKey, isDlgCancellable);
			return intent;
		}
	}
}
