package com.obtarel.trueshredder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006",
		d2 = { "<anonymous>", "", "dialog", "Lcom/afollestad/materialdialogs/MaterialDialog;", "which", "Lcom/afollestad/materialdialogs/DialogAction;", "onClick"
}
)
final class DismissClickListener implements MaterialDialog.SingleButtonCallback {

	DismissClickListener() {
		super();
	}

	@Override
	public final void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
	}

	public static final DismissClickListener instance = new DismissClickListener();
}
