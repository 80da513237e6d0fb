/*
 * Shows the scanner help page. On creation it logs an analytics event and applies a backward
 * transition preset. It then inflates a view binding and attaches three listener objects to the
 * toolbar navigation button and the nested scroll view. Each listener calls a public static entry
 * point that takes the fragment and forwards to a private static handler reading the shared
 * binding field. The handlers keep the scroll content clear of the system bars, swap between the
 * expanded and collapsed titles while scrolling, and move back up the navigation graph.
 */
package com.beltalia.michael.qrtools.ui.views.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.beltalia.michael.qrtools.R;

import app.ui.binding.FragmentHelpScannerBinding;
import app.ui.listeners2.HelpScannerClickListener;
import app.ui.listeners2.HelpScannerInsetsListener;
import app.ui.listeners2.HelpScannerScrollListener;

import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class HelpScannerFragment extends Fragment {


    /**
     * Set in onCreateView and read by every handler; nothing here resets it, so a handler invoked
     * before the view is inflated would meet a null binding.
     */
    private FragmentHelpScannerBinding binding;

    // Entry points called by the listener classes.
    public static WindowInsetsCompat onApplyInsets(final HelpScannerFragment helpScannerFragment,
            final View view, final WindowInsetsCompat windowInsets) {
        // Public only so the separate listener classes can reach it; the work stays in the private
        // static handler below.
        return applyInsetsPadding(helpScannerFragment, view, windowInsets);
    }

    public static void onScrollChanged(final HelpScannerFragment helpScannerFragment, final View v,
            final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        updateScrollVisibility(helpScannerFragment, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void onNavigateUpClick(final HelpScannerFragment helpScannerFragment,
            final View v) {
        navigateUp(helpScannerFragment, v);
    }

    /**
     * Uses the value from getSurface1Color as a tint for every state of the types container
     * background. It needs an attached context and an inflated binding, so it runs from
     * onViewCreated.
     */
    private void applyTint() {
        final Context context = requireContext();
        final int tint = new SurfaceColorProvider(context).getSurface1Color();
        binding.typesContainer.setBackgroundTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate also runs when the fragment is recreated from saved state, so the page-view
        // event, which has no parameters, is logged each time.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_help_scanner", null);
        final FragmentTransitions.TransitionPresets presets = FragmentTransitions.presets;
        // The backward preset is chosen here, whereas WelcomeFragment applies the forward preset
        // in its own onCreate.
        presets.applyBackwardTransition(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHelpScannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view,
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyTint();

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_help_scanner_features);

        binding.appBar.toolbar.setNavigationOnClickListener(new HelpScannerClickListener(this));
        // The insets listener sits on the scroll view, so only that view's padding is adjusted.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView,
                new HelpScannerInsetsListener(this));

        binding.nestedScrollView.setOnScrollChangeListener(new HelpScannerScrollListener(this));
    }

    private static WindowInsetsCompat applyInsetsPadding(final HelpScannerFragment this$0,
            final View view,
            final WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        final Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
        // Only the bottom padding follows the system bars inset; for example, a 48 px navigation
        // bar gives 48 px of bottom padding. Left, top and right are set to 0, replacing any
        // padding from the layout.
        this$0.binding.nestedScrollView.setPadding(0, 0, 0, bars.bottom);
        // Returning CONSUMED stops the insets from being dispatched further to the scroll view's
        // children.
        return WindowInsetsCompat.CONSUMED;
    }

    private static void updateScrollVisibility(final HelpScannerFragment this$0,
            final View v,
            final int scrollX,
            final int scrollY,
            final int oldScrollX,
            final int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        final Rect bounds = new Rect();
        v.getHitRect(bounds);
        // getLocalVisibleRect overwrites bounds and returns true while any part of the expanded
        // title is on screen. The collapsed title then stays hidden so the two never show
        // together, and it appears once the expanded title has scrolled fully out of view.
        if (this$0.binding.expandedToolbarTitle.getLocalVisibleRect(bounds)) {
            this$0.binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            this$0.binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    private static void navigateUp(final HelpScannerFragment this$0, final View view) {
        // navigateUp returns to the previous destination in the navigation graph; its boolean
        // result is ignored.
        final NavController controller = FragmentKt.findNavController(this$0);
        controller.navigateUp();
    }
}
