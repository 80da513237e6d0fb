/*
 * Shows the top-level help menu, whose four entries each open another help page through the
 * navigation controller. The lifecycle methods log a page-view event, apply the forward
 * transition, inflate the binding and wire the toolbar, insets, scroll and entry click listeners.
 * A flag is handed to the transition presets on every resume and before each navigation. Resume
 * and the welcome entry pass false, and the other three entries pass true. The static handlers
 * read the private binding through their fragment argument, so they need the view to exist.
 */
package com.beltalia.michael.qrtools.ui.views.help;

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

import app.ui.binding.FragmentHelpBinding;
import app.ui.listeners2.HelpFragmentClickListener;
import app.ui.listeners2.HelpFragmentFifthClickListener;
import app.ui.listeners2.HelpFragmentFourthClickListener;
import app.ui.listeners2.HelpFragmentInsetsListener;
import app.ui.listeners2.HelpFragmentScrollListener;
import app.ui.listeners2.HelpFragmentSecondClickListener;
import app.ui.listeners2.HelpFragmentThirdClickListener;

import app.util.FragmentTransitions;

public final class HelpFragment extends Fragment {

    /**
     * View binding, non-null only from onCreateView until onDestroyView.
     */
    private FragmentHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_help", null);
        // The other help pages shown here apply the backward preset instead.
        FragmentTransitions.presets.applyForwardTransition(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so a true flag set before navigating away is put back
        // to false.
        setNavigationVisible(false);
    }

    /**
     * The flag only goes to the transition presets; nothing in this class reads it back.
     */
    private void setNavigationVisible(boolean visible) {
        FragmentTransitions.presets.applyReenterExit0(this, visible);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_help);
        // The up arrow pops the back stack through onNavigateUpClick's path.
        binding.appBar.toolbar.setNavigationOnClickListener(new HelpFragmentClickListener(this));

        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, new HelpFragmentInsetsListener(this));

        binding.nestedScrollView.setOnScrollChangeListener(new HelpFragmentScrollListener(this));

        // Each menu entry gets its own listener object bound to this fragment.
        binding.actionScannerFeatures.setOnClickListener(new HelpFragmentSecondClickListener(this));

        binding.actionBarcodeFormats.setOnClickListener(new HelpFragmentThirdClickListener(this));

        binding.actionGeneratorHowto.setOnClickListener(new HelpFragmentFourthClickListener(this));

        binding.actionFirstStartIntroduction.setOnClickListener(new HelpFragmentFifthClickListener(this));
    }

    public static final void onNavigateUpClick(HelpFragment helpFragment, View view) {
        NavHostFragment.findNavController(helpFragment).navigateUp();
    }

    public static final WindowInsetsCompat onApplyWindowInsets(HelpFragment helpFragment, View view, WindowInsetsCompat insetsCompat) {
        // Only system-bar insets are used: a 48-pixel navigation bar gives 48 pixels of bottom
        // padding and zero elsewhere.
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        FragmentHelpBinding fragmentHelpBinding = helpFragment.binding;
        fragmentHelpBinding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        // CONSUMED keeps the insets from reaching the scroll view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    // Hides the toolbar title while the expanded title is still visible in the scroll view.
    public static final void onScrollChanged(HelpFragment helpFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);

        FragmentHelpBinding binding = helpFragment.binding;
        // True while any part of the large title is on screen, so the small title appears only
        // once it has scrolled fully away.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    public static final void onScannerClick(HelpFragment helpFragment, View view) {
        // The flag is set first, then navigation starts; the same order holds in the next two
        // handlers.
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpScannerFragment);
    }

    public static final void onBarcodeFormatsClick(HelpFragment helpFragment, View view) {
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpBarcodeFormatsFragment);
    }

    public static final void onGeneratorClick(HelpFragment helpFragment, View view) {
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpGeneratorFragment);
    }

    public static final void onWelcomeClick(HelpFragment helpFragment, View view) {
        // Unlike the other three entries this passes false, the same value onResume uses.
        helpFragment.setNavigationVisible(false);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_welcomeFragmentHelp);
    }
}
