// Stand-in for Kongzue DialogV2's SelectDialog (not served here): a two-button AppCompat AlertDialog.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SelectDialog {
    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String content,
                                    String okButtonCaption, DialogInterface.OnClickListener onOkButtonClickListener,
                                    String cancelButtonCaption, DialogInterface.OnClickListener onCancelButtonClickListener) {
        // This stub ignores DialogSettings and always builds a plain AppCompat AlertDialog, while
        // Kongzue's SelectDialog styles itself from them.
        return new SelectDialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okButtonCaption, onOkButtonClickListener)
                .setNegativeButton(cancelButtonCaption, onCancelButtonClickListener)
                .show());
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }
}
