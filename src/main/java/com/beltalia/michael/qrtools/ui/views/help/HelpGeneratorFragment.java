/*
 * Shows the help page for the code generator, with six type containers tinted in one surface color
 * taken from the current theme. onCreate logs a page-view event and applies the backward
 * transition. onViewCreated tints first, then sets the toolbar title and wires the navigation,
 * inset and scroll listeners. The static handlers reach the private binding through their fragment
 * argument, so they only work while the view exists.
 */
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

import com.beltalia.michael.qrtools.R;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import app.ui.binding.FragmentHelpGeneratorBinding;
import app.ui.listeners2.HelpGeneratorClickListener;
import app.ui.listeners2.HelpGeneratorInsetsListener;
import app.ui.listeners2.HelpGeneratorScrollListener;

import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;

public final class HelpGeneratorFragment extends Fragment {

    /**
     * View binding, non-null only from onCreateView until onDestroyView.
     */
    private FragmentHelpGeneratorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_help_generator", null);
        FragmentTransitions.presets.applyBackwardTransition(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpGeneratorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the binding, so it must stay after onCreateView; requireContext inside also needs
        // the fragment attached.
        applyThemeTint();

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_help_generator);
        binding.appBar.toolbar.setNavigationOnClickListener(new HelpGeneratorClickListener(this));

        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, new HelpGeneratorInsetsListener(this));

        binding.nestedScrollView.setOnScrollChangeListener(new HelpGeneratorScrollListener(this));
    }

    /**
     * All six containers share one tint computed per call, so adding a container means adding a
     * line here.
     */
    private void applyThemeTint() {
        // The value from getSurface1Color is used as a color. ColorStateList.valueOf gives the same
        // tint in every state, so pressed or disabled containers look unchanged.
        int tint = new SurfaceColorProvider(requireContext()).getSurface1Color();
        binding.typeTextContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeAppContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeWifiContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeContactContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typeEventContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
        binding.typePlaceContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
    }

    public static final void onNavigateUpClick(HelpGeneratorFragment helpGeneratorFragment, View view) {
        // Pops one destination off the back stack; the View argument is not used.
        NavHostFragment.findNavController(helpGeneratorFragment).navigateUp();
    }

    public static final WindowInsetsCompat onApplyWindowInsets(HelpGeneratorFragment helpGeneratorFragment, View view, WindowInsetsCompat insetsCompat) {
        // Only system-bar insets are used: a 48-pixel navigation bar gives 48 pixels of bottom
        // padding and zero elsewhere.
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        FragmentHelpGeneratorBinding fragmentHelpGeneratorBinding = helpGeneratorFragment.binding;
        fragmentHelpGeneratorBinding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        // CONSUMED keeps the insets from reaching the scroll view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    // Hides the toolbar title while the expanded title is still visible in the scroll view.
    public static final void onScrollChanged(HelpGeneratorFragment helpGeneratorFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);

        FragmentHelpGeneratorBinding binding = helpGeneratorFragment.binding;
        // True while any part of the large title is visible, so the small title shows only after
        // the large one has scrolled fully out of view.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }
}
