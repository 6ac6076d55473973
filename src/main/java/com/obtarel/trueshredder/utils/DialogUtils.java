package com.obtarel.trueshredder.utils;

import android.content.Context;
import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obtarel.trueshredder.R;

/**
 * Stateless helper used through INSTANCE, since the constructor is private.
 */
public final class DialogUtils {

    /**
     * The same object is shared by every caller.
     */
    public static final DialogUtils INSTANCE = new DialogUtils();

    /**
     * Private so that INSTANCE stays the only object.
     */
    private DialogUtils() {
    }

    /**
     * This method will show confirmation dialog for user to take confirmation of requested action.
     *
     * @param context          Context to build the dialog with.
     * @param title            This will be title for dialog.
     * @param message          This will be dialog message, given as HTML.
     * @param positiveText     Not shown; the positive button uses R.string.yes.
     * @param negativeText     Not shown; the negative button uses R.string.no.
     * @param positiveListener This will callback for positive action.
     * @param negativeListener This will be callback for negative action.
     * @param cancellable      This will indicate is this is cancellable or not.
     */
    public final void showConfirmationDialog(Context context, String title, String message, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback positiveListener, MaterialDialog.SingleButtonCallback negativeListener, boolean cancellable) {
        new MaterialDialog.Builder(context).title(title).content(Html.fromHtml(message)).cancelable(cancellable).positiveText(R.string.yes).negativeText(R.string.no).onPositive(positiveListener).onNegative(negativeListener).show();
    }
}
