/*
 * Sends a dialog button click, with the dialog and button id, straight to the static
 * MainActivity.onNegativeClick.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.MainActivity;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onNegativeClick(dialog, which);
    }
}
