/*
 * Shows one saved barcode taken from the navigation arguments and carries out the user's actions
 * on it. onCreateView reads the Barcode2 under "qrcode" and the position under "pos", fills the
 * views through bindBarcode, and attaches click listeners that are each built with this fragment.
 * Share, export, save and info requests go to the host activity through BarcodeDetailsListener,
 * which onAttach requires and onDetach clears. Favorite changes are written through the
 * activity-scoped BarcodeViewModel, editing navigates to the save screen with the barcode and its
 * position, and deletion returns the barcode as the activity result before finishing. The barcode
 * and position fields must be set in onCreateView before any listener fires, because the actions
 * read them.
 */
package com.beltalia.michael.qrtools.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.TransitionInflater;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.support.AppUtils;
import com.beltalia.michael.qrtools.support.BarcodeUtils;
import com.beltalia.michael.qrtools.viewmodels.BarcodeViewModel;

public class BarcodeDetailsFragment extends Fragment {

    /**
     * Host activity, cast in onAttach and set back to null in onDetach.
     */
    private BarcodeDetailsListener listener;
    /**
     * Barcode being shown, deserialized from the arguments; toggling the favorite and
     * bindBarcode's product-type change both modify this same instance.
     */
    private Barcode2 barcode;
    /**
     * Read from the "pos" argument and passed on under the key "position" when opening the editor.
     */
    private int position;
    private TextView contentText;
    private ImageView barcodeImage;
    private ImageButton favoriteButton;
    private TextView nameText;
    private ImageButton applyButton;
    private Chip formatChip, typeChip;
    /**
     * Obtained with the activity as owner, so other fragments of the same activity that ask for
     * BarcodeViewModel get this same instance.
     */
    private BarcodeViewModel viewModel;
    private ImageButton shareButton, exportButton, printButton;

    /**
     * Opens the save screen in "edit" mode with the current barcode, including any favorite change
     * made here, and its list position.
     */
    public void openEditor(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode", barcode);
        bundle.putString("mode", "edit");
        bundle.putString("extra", null);
        bundle.putInt("position", position);
        NavHostFragment.findNavController(this).navigate(R.id.action_barcodeDetailsFragment_to_saveBarcodeFragment, bundle);
    }

    /**
     * Copies the text shown in contentText, which bindBarcode filled from the barcode content, and
     * returns true, the value a long-click handler uses to mark the event as consumed.
     */
    public boolean copyContent(View v) {
        AppUtils.copyToClipboard(getActivity(), getString(R.string.barcode_content), contentText.getText().toString());
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_content_clipboard), Snackbar.LENGTH_SHORT).j();
        return true;
    }

    /**
     * The branch follows the model's current favorite state, not the icon, and the new value is
     * saved before the icon is changed, so the icon matches what was just stored.
     */
    public void toggleFavorite(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        if (barcode.isFavorite()) {
            updateFavorite(false);
            setFavoriteIcon(false);
        } else {
            updateFavorite(true);
            setFavoriteIcon(true);
        }
    }

    public void exportImage(View v) {
        // Exports the bitmap from getExportBitmap rather than the one shown on screen; false marks
        // the request as not for printing.
        listener.exportBitmap(barcode.getExportBitmap(), false, v);
    }

    public void shareBarcode(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        listener.shareBarcode(barcode);
    }

    /**
     * With permission, the listener gets a new Barcode2 filled by copyFrom instead of the
     * displayed instance.
     */
    public void saveBarcode(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        if (hasStoragePermission()) {
            Barcode2 copy = new Barcode2();
            copy.copyFrom(barcode);
            listener.saveBarcode(copy);
        } else if (!hasStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, asks for write permission with request code 44; the save is not
            // retried here, so the user has to tap again after granting it. Below API 23 without
            // permission, nothing happens.
            getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
        }
    }

    public void shareBarcodeAs(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        // The label defaults to QR code; a null format keeps it, while any other non-null format
        // such as "ean13" switches to the barcode label.
        String type = getString(R.string.qrcode);
        if (barcode.getFormat() != null && !barcode.getFormat().equals("qrcode"))
            type = getString(R.string.barcode);
        listener.shareBarcodeAs(type, barcode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BarcodeDetailsListener, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof BarcodeDetailsListener) {
            listener = (BarcodeDetailsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        // Uses the platform move transition for shared elements both when entering and when
        // returning.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        viewModel = new ViewModelProvider(getActivity()).get(BarcodeViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only shows and enables an info item that is already in the menu; this fragment inflates
        // no menu of its own.
        MenuItem itemInfo = menu.findItem(R.id.action_info);
        itemInfo.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_barcode_details, container, false);
        getActivity().setTitle("");
        // The edit button belongs to the activity layout, not to this fragment's view.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab_edit);
        fab.setOnClickListener(new FabEditClickListener(this));
        fab.e();

        contentText = v.findViewById(R.id.content);
        barcodeImage = v.findViewById(R.id.barcode_image);
        favoriteButton = v.findViewById(R.id.icon_favorite);
        nameText = v.findViewById(R.id.name);
        applyButton = v.findViewById(R.id.button_apply_barcode);
        formatChip = v.findViewById(R.id.chip_barcode_format);
        typeChip = v.findViewById(R.id.chip_barcode_type);
        shareButton = v.findViewById(R.id.button_share);
        exportButton = v.findViewById(R.id.button_export);
        printButton = v.findViewById(R.id.button_print);

        barcode = (Barcode2) getArguments().getSerializable("qrcode");
        // getInt returns 0 when "pos" is missing.
        position = getArguments().getInt("pos");
        if (barcode != null) {
            bindBarcode(barcode, false);
        } else {
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }

        contentText.setOnLongClickListener(new CopyLongClickListener(this));

        favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        applyButton.setOnClickListener(new ApplyClickListener(this));

        //Bindings for share-/export-/print-Buttons
        shareButton.setOnClickListener(new BarcodeShareClickListener(this));
        exportButton.setOnClickListener(new BarcodeExportClickListener(this));
        printButton.setOnClickListener(new BarcodePrintClickListener(this));

        // Keeps the activity's edit button above the bottom system inset; see applyFabInsets.
        v.setOnApplyWindowInsetsListener(new InsetsListener(fab));

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Info requests are passed to the host together with the current barcode.
        if (item.getItemId() == R.id.action_info) {
            listener.showBarcodeInfo(barcode);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Stores the flag as 1 or 0 on the shared barcode instance and persists it through the view
     * model.
     */
    private void updateFavorite(boolean favorite) {
        if (favorite) {
            barcode.setFavorite(1);
        } else {
            barcode.setFavorite(0);
        }

        viewModel.updateBarcode(barcode);
    }

    // Keeps the FAB above the system navigation bar
    static WindowInsets applyFabInsets(FloatingActionButton fab, View v, WindowInsets insets) {
        ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin = AppUtils.dpToPx(20)
                + insets.getSystemWindowInsetBottom();
        // Sets the margin to 20 dp plus the bottom system inset, so a 48 px navigation bar adds 48
        // px to the converted 20 dp. The insets are returned unchanged, so other views still
        // receive them.
        return insets;
    }

    private boolean hasStoragePermission() {
        // Checking against this process's own pid and uid tests whether the app itself holds the
        // permission.
        return getActivity().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public Barcode2 getBarcode() {
        return barcode;
    }

    /**
     * Fills every view from the barcode; showUpdated true additionally shows the "updated"
     * snackbar, and onCreateView passes false.
     */
    private void bindBarcode(Barcode2 barcode, boolean showUpdated) {

        nameText.setText(barcode.getName());
        contentText.setText(barcode.getContent());

        // Product barcodes get their type set to "product" before the type chip is built, so the
        // chip shows product. This changes the instance but does not save it.
        if (barcode.isProduct() && !barcode.getType().equals("product")) {
            barcode.setType("product");
        }

        BarcodeUtils.setupTypeChip(getActivity(), typeChip, barcode.getType());
        BarcodeUtils.setupFormatChip(getActivity(), formatChip, barcode);

        // Only product barcodes swap the apply icon for the scan icon; other barcodes keep the
        // layout's icon.
        if (barcode.isProduct()) {
            applyButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_barcode_scan));
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barcodeImage.getLayoutParams();

        // Landscape takes priority for every barcode with a 2.5:1 ratio. In portrait, 1D and
        // PDF417 codes get 2:1 and all others keep the layout ratio. With "H", ConstraintLayout
        // derives the height from the width, so a 1000 px wide image becomes 500 px high at 2:1.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.dimensionRatio = "H, 2.5:1";
        } else if (barcode.getFormat() != null && (barcode.isOneDimensional() || barcode.getFormat().equals("pdf417"))) {
            layoutParams.dimensionRatio = "H, 2:1";
        }

        // Any non-null format other than "qrcode" adds a 32 dp top margin in both orientations.
        if (barcode.getFormat() != null && !barcode.getFormat().equals("qrcode")) {
            layoutParams.topMargin = AppUtils.dpToPx(32);
        }

        // Reads the field instead of the parameter; from onCreateView both refer to the same
        // object.
        barcodeImage.setImageBitmap(this.barcode.getBitmap());
        setFavoriteIcon(barcode.isFavorite());

        if (showUpdated)
            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_updated), Snackbar.LENGTH_SHORT).j();
    }

    private void setFavoriteIcon(boolean favorite) {
        if (favorite) {
            favoriteButton.setImageResource(R.drawable.icon_star);
            favoriteButton.setBackgroundResource(R.drawable.shape_circle_yellow_highlight);
        } else {
            favoriteButton.setImageResource(R.drawable.icon_star_outline);
            favoriteButton.setBackgroundResource(R.drawable.shape_circle_primary_highlight);
        }
    }

    /**
     * Builds the confirmation dialog from a custom layout; the transparent window background lets
     * the layout draw its own shape.
     */
    public void showDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_barcode, null);
        builder.setView(view);

        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView titleText = view.findViewById(R.id.title);
        TextView messageText = view.findViewById(R.id.message);
        View okButton = view.findViewById(R.id.button_ok);
        View cancelButton = view.findViewById(R.id.button_cancel);

        messageText.setText(barcode.getName());
        // The title uses the same rule as shareBarcodeAs: the QR code wording unless the format is
        // non-null and not "qrcode".
        if (barcode.getFormat() != null && !barcode.getFormat().equals("qrcode"))
            titleText.setText(R.string.dialog_delete_barcode);
        else
            titleText.setText(R.string.dialog_delete_qrcode);

        okButton.setOnClickListener(new DeleteConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new DialogCancelListener(dialog));

        dialog.show();
    }

    /**
     * Nothing is deleted here. The barcode is handed back under "barcode" with result code 100,
     * and the activity is closed so whoever reads that result can act on it.
     */
    public void confirmDelete(Dialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("barcode", barcode);
        getActivity().setResult(100, intent);
        getActivity().finish();
    }

    /**
     * Callbacks the host activity must implement; they cover every action that needs storage,
     * sharing or the info sheet.
     */
    public interface BarcodeDetailsListener {
        void showBarcodeInfo(Barcode2 barcode);

        void exportBitmap(Bitmap bitmap, boolean forPrinting, View view);

        void saveBarcode(Barcode2 barcode);

        void shareBarcode(Barcode2 barcode);

        void shareBarcodeAs(String barcodeType, Barcode2 barcode);
    }


}
