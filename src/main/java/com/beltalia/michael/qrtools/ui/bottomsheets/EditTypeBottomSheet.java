/*
 * Lets the user pick a barcode content type from a fixed list laid out as a three-column grid.
 * BarcodeTypeAdapter gets this sheet as its select listener, and onTypeSelected sends the chosen
 * string back to the opening fragment as a fragment result and then closes the sheet. The binding
 * is made in onCreateView and used in onViewCreated, so the list setup depends on that order.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import garrirel.BarcodeTypeAdapter;

import app.ui.binding.BottomSheetChangeTypeBinding;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.listeners3.ExpandedBottomSheetFragment;

import kotlin.collections.CollectionsKt;

public final class EditTypeBottomSheet extends ExpandedBottomSheetFragment implements BarcodeTypeAdapter.TypeSelectListener {
    public static final Companion Companion = new Companion(null);

    private BottomSheetChangeTypeBinding binding;

    @Override
    public void onTypeSelected(@NonNull String type) {// Set the result that will be received by the fragment that opened this BottomSheet.
        // The receiving fragment must listen for request key type_selected and read the string
        // stored under selected_type.
        FragmentKt.setFragmentResult(this, "type_selected", BundleKt.bundleOf(
                TuplesKt.to("selected_type", type)));
// Close this BottomSheet.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = BottomSheetChangeTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
      // Setup the RecyclerView
        final ListAdapter adapter = new BarcodeTypeAdapter(requireContext(), this);
        binding.typeRecyclerView.setAdapter(adapter);
        binding.typeRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.typeRecyclerView.setNestedScrollingEnabled(false);
        // Submit the list of barcode types to the adapter
        adapter.submitList(CollectionsKt.listOf(new String[]{"product", "text", "link", "app", "calendar",
                "wifi", "vcard", "phone", "sms", "email", "location", "voucher", "package", "device"}));
    }

    /**
     * Holds no members; the constructor that takes a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
