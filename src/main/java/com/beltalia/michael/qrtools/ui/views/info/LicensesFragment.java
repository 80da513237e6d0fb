/*
 * Shows the licenses screen, built the same way as the about screen: it inflates a view binding,
 * sets the collapsed toolbar title, and attaches navigation, inset, scroll and click listener
 * objects that are each built with this fragment. Each private handler has a public static twin
 * that forwards to it. The scroll handler hides the collapsed title while the expanded one is
 * visible, and the inset handler pads the bottom of the scroll view. One action opens the Google
 * Play services open-source license list. onCreateView must run before onViewCreated or any
 * handler, since they all read binding.
 */
package com.beltalia.michael.qrtools.ui.views.info;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.LicensesBinding;
import app.util.FragmentTransitions;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.beltalia.michael.qrtools.R;

import listeners.LicensesClickListener;
import listeners.LicensesInsetsListener;
import listeners.LicensesItemClickListener;
import listeners.LicensesScrollListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

/**
 * Has no view model; its only state is the binding.
 */
public final class LicensesFragment extends Fragment {

    /**
     * Set in onCreateView; handlers throw UninitializedPropertyAccessException if they run before
     * then.
     */
    private LicensesBinding binding;

    /**
     * Fills scrollBounds from v's hit rectangle and asks whether any part of the expanded title is
     * visible locally. If so, the collapsed title is GONE; otherwise it is VISIBLE, so the title
     * is not shown twice.
     */
    private static final void onScrollChange(LicensesFragment licensesFragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");

        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        LicensesBinding binding = licensesFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.expandedToolbarTitle.getLocalVisibleRect(scrollBounds)) {
            LicensesBinding visibleBinding = licensesFragment.binding;
            if (visibleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                visibleBinding = null;
            }
            visibleBinding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            LicensesBinding hiddenBinding = licensesFragment.binding;
            if (hiddenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                hiddenBinding = null;
            }
            hiddenBinding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    public static void onScrollChange$lambda$3(LicensesFragment licensesFragment, View v, int i10, int i11, int i12, int i13) {
        onScrollChange(licensesFragment, v, i10, i11, i12, i13);
    }

    /**
     * Sets the nested scroll view's bottom padding to the system-bar bottom inset and zeroes the
     * other sides; for example, a 48 px bar gives (0, 0, 0, 48). Returning CONSUMED keeps the
     * insets from reaching its children.
     */
    private static final WindowInsetsCompat onApplyWindowInsets(LicensesFragment licensesFragment, View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        LicensesBinding binding = licensesFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.nestedScrollView.setPadding(0, 0, 0, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public static WindowInsetsCompat onApplyWindowInsets$lambda$2(LicensesFragment licensesFragment, View view, WindowInsetsCompat windowInsets) {
        return onApplyWindowInsets(licensesFragment, view, windowInsets);
    }

    /**
     * Steps back one destination. When licenses was opened from the about screen, that screen's
     * onResume then switches its exit transition off.
     */
    private static final void onNavigateUpClick(LicensesFragment licensesFragment, View it) {
        NavHostFragment.findNavController(licensesFragment).navigateUp();
    }

    /**
     * Public static forwarder to the navigate-up handler.
     */
    public static void onViewCreated$lambda$0(LicensesFragment licensesFragment, View it) {
        onNavigateUpClick(licensesFragment, it);
    }

    /**
     * Opens the Google Play services OSS licenses menu activity, which lists the bundled
     * open-source licenses. It uses getContext, which returns null once the fragment is detached,
     * unlike the requireContext used in the about screen.
     */
    private static final void onOtherLicensesClick(LicensesFragment licensesFragment, View it) {
        licensesFragment.startActivity(new Intent(licensesFragment.getContext(), OssLicensesMenuActivity.class));
    }

    /**
     * Public static forwarder to the other-licenses handler.
     */
    public static void onViewCreated$lambda$1(LicensesFragment licensesFragment, View it) {
        onOtherLicensesClick(licensesFragment, it);
    }

    /**
     * Logs a page-view analytics event and applies the backward transition preset, whereas the
     * about screen applies the forward one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_licenses", null);
        FragmentTransitions.presets.applyBackwardTransition(this);
    }

    /**
     * Inflates without attaching to container, because the fragment manager attaches the returned
     * root. The binding must be stored here before onViewCreated reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LicensesBinding binding = LicensesBinding.inflate(inflater, container, false);
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        return binding.getRoot();
    }

    /**
     * Sets the title text and attaches the listeners. Unlike the about screen, it observes no
     * LiveData and sets no version text.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LicensesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_licenses);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.appBar.toolbar.setNavigationOnClickListener(new LicensesClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The inset listener is set on the nested scroll view itself, so only that view's padding
        // changes.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, new LicensesInsetsListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.nestedScrollView.setOnScrollChangeListener(new LicensesScrollListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.actionOtherLicenses.setOnClickListener(new LicensesItemClickListener(this));
    }
}
