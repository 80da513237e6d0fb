package com.beltalia.michael.qrtools.ui.views.settings;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.a_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.qrtools.R;

import app.ui.binding.SettingsBinding;

import n1.b_2;

import app.util.FragmentTransitions;

import x1.a1_2;
import x1.c2_2;

public final class SettingsFragment extends Fragment {

    private SettingsBinding binding;

    private void navigateUp(View v) {
        a_2.a(this).J();
    }

    // Pads the scroll content by the bottom inset and consumes the insets.
    private c2_2 applyBottomInset(View v, c2_2 windowInsets) {
        b_2 insets = windowInsets.f(c2_2.p_2.e());
        // setPadding overwrites all four sides, so any left, top or right padding from the layout
        // is reset to zero.
        binding.nestedScrollView.setPadding(0, 0, 0, insets.d);
        return c2_2.b;
    }

    // Shows the toolbar title once the expanded title has scrolled out of view.
    private void updateScrollDivider(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        // getLocalVisibleRect overwrites rect and returns true while any part of the expanded
        // title is on screen, so the toolbar title appears only once it is fully scrolled away.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.toolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Runs in onCreate, so the event is logged once per fragment instance, not again when the
        // view is rebuilt on returning from the back stack.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_page_settings", bundle);
        FragmentTransitions.presets.applyTransitions(this);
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

        binding.appBar.toolbarTitle.setText(R.string.title_settings);
        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateUp);
        a1_2.A0(binding.nestedScrollView, this::applyBottomInset);
        binding.nestedScrollView.setOnScrollChangeListener(this::updateScrollDivider);
    }
}
