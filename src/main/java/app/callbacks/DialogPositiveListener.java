/*
 * Sends a dialog button click to the static MainActivity.onPositiveClick, putting the activity
 * captured at construction in front of the dialog and button id that the platform supplies.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.MainActivity;

public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onPositiveClick(this.activity, dialog, which);
    }
}
