/*
 * Base bottom-sheet dialog fragment that requires its host context to implement
 * FragmentInteractionListener and keeps that reference only between attach and detach. On large
 * screens it also opens the sheet fully expanded with no width limit once the dialog starts.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.beltalia.michael.qrtools.R;

import app.util.LayoutUtils;

public class ExpandedBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null before attach and after detach.
     */
    public FragmentInteractionListener listener;

    /**
     * Has no methods; a host implements it only to pass the check in onAttach.
     */
    public interface FragmentInteractionListener {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the interface fails at once rather than on first use of
        // the listener.
        if (!(context instanceof FragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        this.listener = (FragmentInteractionListener) context;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Clearing the field drops the reference to the host once the fragment leaves it.
        this.listener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        LayoutUtils layoutUtils = LayoutUtils.INSTANCE;
        Context context = requireContext();
        // On other screens the sheet keeps its default state and width.
        if (layoutUtils.isLargeScreen(context)) {
            Dialog dialog = getDialog();
            // getDialog may return null or a plain Dialog; either case skips the adjustment.
            BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
            View bottomSheet = bottomSheetDialog != null ? bottomSheetDialog.findViewById(R.id.design_bottom_sheet) : null;
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // 3 is BottomSheetBehavior.STATE_EXPANDED, and the behavior treats a max width of
                // -1 as no limit.
                behavior.setState(3);
                behavior.setMaxWidth(-1);
            }
        }
    }
}
