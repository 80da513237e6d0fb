package com.beltalia.michael.qrtools.ui.views.help;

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

import app.ui.binding.FragmentHelpBinding;

import graphics.EdgeInsets;

import platform.AnalyticsHolder;

import app.util.FragmentTransitions;

/**
 * Help hub that links to the scanner, barcode-format, generator and welcome pages.
 */
public final class HelpFragment extends Fragment {

    private FragmentHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHolder analyticsHolder = AnalyticsHolder.INSTANCE;
        AnalyticsLogger.getLogger(analyticsHolder).logEvent("view_page_help", null);
        // Main transitions are used here, while the pages opened from this hub use detail
        // transitions.
        FragmentTransitions.presets.applyMainTransitions(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a sub page. This resets the flag the
        // click handlers set, so a value chosen for one navigation never carries over to the next.
        setNavigationVisible(false);
    }

    private void setNavigationVisible(boolean visible) {
        FragmentTransitions.presets.setExitTransition(this, visible);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.appBar.toolbarTitle.setText(R.string.title_help);
        binding.appBar.toolbar.setNavigationOnClickListener(v -> onNavigateUpClick(this, v));

        ViewSupport.setOnApplyWindowInsetsListener(binding.nestedScrollView,
                (v, windowInsets) -> onApplyWindowInsets(this, v, windowInsets));

        binding.nestedScrollView.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY));

        binding.actionScannerFeatures.setOnClickListener(v -> onScannerClick(this, v));

        binding.actionBarcodeFormats.setOnClickListener(v -> onBarcodeFormatsClick(this, v));

        binding.actionGeneratorHowto.setOnClickListener(v -> onGeneratorClick(this, v));

        binding.actionFirstStartIntroduction.setOnClickListener(v -> onWelcomeClick(this, v));
    }

    private static final void onNavigateUpClick(HelpFragment helpFragment, View view) {
        NavHostFragment.findNavController(helpFragment).navigateUp();
    }

    private static final InsetsCompat onApplyWindowInsets(HelpFragment helpFragment, View view, InsetsCompat insetsCompat) {
        EdgeInsets insets = insetsCompat.getInsets(InsetsCompat.Type.systemBars());
        FragmentHelpBinding fragmentHelpBinding = helpFragment.binding;
        // setPadding replaces all four sides, so left, top and right padding declared in the
        // layout become 0.
        fragmentHelpBinding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        return InsetsCompat.CONSUMED;
    }

    // Hides the toolbar title while the expanded title is still visible in the scroll view.
    private static final void onScrollChanged(HelpFragment helpFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);

        FragmentHelpBinding binding = helpFragment.binding;
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.toolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    private static final void onScannerClick(HelpFragment helpFragment, View view) {
        // The flag is set before navigate so that the exit transition already reflects it when
        // this fragment leaves.
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpScannerFragment);
    }

    private static final void onBarcodeFormatsClick(HelpFragment helpFragment, View view) {
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpBarcodeFormatsFragment);
    }

    private static final void onGeneratorClick(HelpFragment helpFragment, View view) {
        helpFragment.setNavigationVisible(true);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_helpGeneratorFragment);
    }

    private static final void onWelcomeClick(HelpFragment helpFragment, View view) {
        // The welcome page uses false, the same value onResume sets, unlike the three help sub
        // pages.
        helpFragment.setNavigationVisible(false);
        NavHostFragment.findNavController(helpFragment).navigate(R.id.action_helpFragment_to_welcomeFragmentHelp);
    }
}
