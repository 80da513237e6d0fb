package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Arrays;
import java.util.List;

import t8.SheetChangeTypeBinding;

import y8.ChangeTypeAdapter;

/**
 * Bottom sheet goal:
 * - Allow changing the type of a barcode
 * available types: text, link, app, wifi, vcard, calendar, location, email, phone, device, package, voucher
 */
public class BottomSheetChangeType extends BaseBottomSheet implements ChangeTypeAdapter.OnTypeSelectedListener {

    private Context context;
    private SheetChangeTypeBinding binding;
    private String type;
    private boolean for1dBarcodes;

    /**
     * Forwards the chosen type to the result callback, then closes the sheet. The state-loss
     * variant still dismisses if the host has already saved its state, where a plain dismiss would
     * throw.
     */
    @Override
    public void onTypeSelected(String type) {

        // pass the selected type on to the result callback
        resultCallback.onResult(type);
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cached once here. The adapter and grid layout manager in onViewCreated
        // both use it.
        context = getContext();

        // Arguments are optional. Without them, type stays null and for1dBarcodes stays false, the
        // same default getBoolean uses when the key is absent.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            for1dBarcodes = getArguments().getBoolean("for_1d_barcodes", false);

        }
    }

    /**
     *  Inflates the view and binds the elements (views) to the binding.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate
     *                  any views in the fragment,
     * @param parent    If non-null, this is the parent view that the fragment's
     *                 UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return (binding = SheetChangeTypeBinding.inflate(inflater, parent, false)).getRoot();
    }

    /**
     * Sets up the list of available types and the listener for the selection.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // create the adapter
        ListAdapter adapter = new ChangeTypeAdapter(context, this);

        // set up the recyclerview
        binding.typeList.setLayoutManager(new GridLayoutManager(context, 3));
        binding.typeList.setNestedScrollingEnabled(false);
        binding.typeList.setAdapter(adapter);

        // submit the list of types
        List<String> types;

        // This order is the grid order, filled left to right and row by row. A new type needs an
        // entry here to appear at all.
        types = Arrays.asList("text", "link", "app", "wifi", "vcard", "calendar", "location", "email", "phone", "device", "package", "voucher");

        adapter.submitList(types);

    }
}
