/*
 * Gives typed access to the views of the color picker dialog layout. inflate builds the layout and
 * hands its root to bind, which resolves the apply and cancel buttons, the button container, the
 * palette and the title text by ID. The root must be a LinearLayout, because bind casts it when
 * building the result. Every child is required, and a missing one stops binding with a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;
import com.thebluealliance.spectrum.SpectrumPalette;

/**
 * View binding for the {@code dialog_color_picker} layout.
 *
 * <p>Fields correspond to the IDs in the layout resource: {@code button_apply},
 * {@code button_cancel}, {@code layout_buttons}, {@code palette} and
 * {@code com.yalantis.ucrop.R.id.title}. All of them are required.</p>
 */
public final class DialogColorPickerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final SpectrumPalette palette;

    @NonNull
    public final TextView titleView;

    private DialogColorPickerBinding(@NonNull LinearLayout rootView,
                                     @NonNull Button applyButton,
                                     @NonNull Button cancelButton,
                                     @NonNull LinearLayout buttonsLayout,
                                     @NonNull SpectrumPalette palette,
                                     @NonNull TextView titleView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.buttonsLayout = buttonsLayout;
        this.palette = palette;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogColorPickerBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so the exception after the block reports
        // whichever one failed first.
        int id;
        missingId:
        {
            // Checks run in this order and stop at the first null. If both button_cancel and
            // palette are absent, only button_cancel is named.
            id = R.id.button_apply;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) break missingId;

            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) break missingId;

            id = R.id.layout_buttons;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) break missingId;

            id = R.id.palette;
            SpectrumPalette palette = ViewBindings.findChildViewById(rootView, id);
            if (palette == null) break missingId;

            // The title's ID comes from the com.yalantis.ucrop R class, not from this module's R
            // class, so the view found is the one carrying that ID.
            id = com.yalantis.ucrop.R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;

            // The cast happens only once all five children are found, so a root that is not a
            // LinearLayout and also lacks a child reports the missing child first.
            return new DialogColorPickerBinding(
                    (LinearLayout) rootView,
                    applyButton,
                    cancelButton,
                    buttonsLayout,
                    palette,
                    titleView
            );
        }
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

    @NonNull
    public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToParent is passed as false here, so attaching happens only through the addView
        // call below. A given parent still supplies layout parameters during inflation.
        View rootView = inflater.inflate(R.layout.dialog_color_picker, parent, false);
        // A null parent with attachToParent true fails on this addView call.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
