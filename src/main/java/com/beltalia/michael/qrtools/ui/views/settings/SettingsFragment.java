/*
 * Hosts the settings screen. On creation it logs a page-view analytics event and sets a forward
 * transition. It then inflates the binding, and once the view exists it sets the collapsed toolbar
 * title and attaches click, insets and scroll listener objects built with this fragment. The
 * public navigateUp, applyBottomInset and updateScrollDivider methods fit those three listener
 * shapes. The last two read the binding, so they only work after onCreateView has run.
 */
package com.beltalia.michael.qrtools.ui.views.settings;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.qrtools.R;

import app.ui.binding.SettingsBinding;
import ui.settings.listeners.SettingsClickListener;
import ui.settings.listeners.SettingsInsetsListener;
import ui.settings.listeners.SettingsScrollListener;

import app.util.FragmentTransitions;

public final class SettingsFragment extends Fragment {

    /**
     * Assigned in onCreateView and null before it, so every method that reads it needs the view
     * inflated first.
     */
    private SettingsBinding binding;

    public void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    // Pads the scroll content by the bottom inset and consumes the insets.
    public WindowInsetsCompat applyBottomInset(View v, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        // Returning CONSUMED keeps these insets from reaching the scroll view's children, so the
        // bottom padding is the only place they take effect.
        return WindowInsetsCompat.CONSUMED;
    }

    // Shows the toolbar title once the expanded title has scrolled out of view.
    public void updateScrollDivider(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        // getLocalVisibleRect overwrites rect with the visible part of the expanded title and
        // returns true while any of it is on screen, which hides the collapsed title; GONE also
        // drops it from layout.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // The event is sent with an empty parameter bundle.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_page_settings", bundle);
        FragmentTransitions.presets.applyForwardTransition(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_settings);
        binding.appBar.toolbar.setNavigationOnClickListener(new SettingsClickListener(this));
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, new SettingsInsetsListener(this));
        binding.nestedScrollView.setOnScrollChangeListener(new SettingsScrollListener(this));
    }
}
