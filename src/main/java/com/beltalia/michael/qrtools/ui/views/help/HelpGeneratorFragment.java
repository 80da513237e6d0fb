package com.beltalia.michael.qrtools.ui.views.help;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsLogger;

import com.beltalia.michael.qrtools.R;

import compat.InsetsCompat;
import compat.ViewSupport;

import app.ui.binding.FragmentHelpGeneratorBinding;

import graphics.EdgeInsets;

import platform.AnalyticsHolder;

import app.util.FragmentTransitions;
import app.util.SurfaceSizes;

/**
 * Help page describing the generator's content types.
 */
public final class HelpGeneratorFragment extends Fragment {

    private FragmentHelpGeneratorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHolder analyticsHolder = AnalyticsHolder.INSTANCE;
        AnalyticsLogger.getLogger(analyticsHolder).logEvent("view_page_help_generator", null);
        FragmentTransitions.presets.applyDetailTransitions(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpGeneratorBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the binding from onCreateView and an attached context, so it runs here rather than
        // in onCreate.
        applyThemeTint();

        binding.appBar.toolbarTitle.setText(R.string.title_help_generator);
        binding.appBar.toolbar.setNavigationOnClickListener(v -> onNavigateUpClick(this, v));

        ViewSupport.setOnApplyWindowInsetsListener(binding.nestedScrollView,
                (v, windowInsets) -> onApplyWindowInsets(this, v, windowInsets));

        binding.nestedScrollView.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void applyThemeTint() {
        // The value from getSurface1Size is used as a color. ColorStateList.valueOf gives the same
        // tint in every state, so pressed or disabled containers look unchanged.
        int tint = new SurfaceSizes(requireContext()).getSurface1Size();
        binding.typeTextContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeAppContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeWifiContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeContactContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeEventContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typePlaceContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
    }

    private static final void onNavigateUpClick(HelpGeneratorFragment helpGeneratorFragment, View view) {
        NavHostFragment.findNavController(helpGeneratorFragment).navigateUp();
    }

    private static final InsetsCompat onApplyWindowInsets(HelpGeneratorFragment helpGeneratorFragment, View view, InsetsCompat insetsCompat) {
        EdgeInsets insets = insetsCompat.getInsets(InsetsCompat.Type.systemBars());
        FragmentHelpGeneratorBinding fragmentHelpGeneratorBinding = helpGeneratorFragment.binding;
        // setPadding also resets left, top and right to 0, dropping any padding declared in the
        // layout.
        fragmentHelpGeneratorBinding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        // CONSUMED keeps the scroll view's children from applying the same insets again.
        return InsetsCompat.CONSUMED;
    }

    // Hides the toolbar title while the expanded title is still visible in the scroll view.
    private static final void onScrollChanged(HelpGeneratorFragment helpGeneratorFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);

        FragmentHelpGeneratorBinding binding = helpGeneratorFragment.binding;
        // True while any part of the expanded title is visible. Only then is the toolbar title
        // hidden, so the two titles never show at once.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.toolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.toolbarTitle.setVisibility(View.VISIBLE);
        }
    }
}
