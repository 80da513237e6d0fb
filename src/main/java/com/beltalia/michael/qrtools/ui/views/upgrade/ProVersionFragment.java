/*
 * Hosts the pro-version screen. On creation it logs a page-view analytics event and sets a
 * backward transition. It then inflates the binding, and once the view exists it tints the
 * features card and sets the collapsed toolbar title. It also wires the up button, bottom-inset
 * padding and title switching on scroll through method references, so all handler state lives in
 * this fragment and its binding.
 */
package com.beltalia.michael.qrtools.ui.views.upgrade;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import com.beltalia.michael.qrtools.R;

import app.ui.binding.ProVersionBinding;

import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;

public final class ProVersionFragment extends Fragment {
    private ProVersionBinding binding;

    private void applyThemeTint() {
        // Called from onViewCreated because it needs both a context and the inflated binding.
        int tintColor = new SurfaceColorProvider(requireContext()).getSurface2Color();
        binding.proFeatures.root.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    // Pads the view by the bottom system window inset.
    private static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // v is the scroll view this handler is registered on; the top, left and right padding are
        // set to zero as well.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // The insets are returned unchanged rather than consumed, so they remain available to the
        // rest of the dispatch.
        return insets;
    }

    // Shows the toolbar title once the expanded title has scrolled out of view.
    private void updateScrollDivider(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged with a null parameter bundle, so the event carries no parameters.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_pro_version", null);
        FragmentTransitions.presets.applyBackwardTransition(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProVersionBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyThemeTint();
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_pro_version);
        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.nestedScrollView.setOnApplyWindowInsetsListener(ProVersionFragment::applyBottomInset);
        // The cast fixes the target type to View.OnScrollChangeListener, which selects that
        // overload of the setter for the method reference.
        binding.nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateScrollDivider);
    }
}
