/*
 * Drives a four-page introduction in a ViewPager2 and ends it by storing that the first start is
 * over. onViewCreated attaches six listener objects whose callbacks enter through public static
 * methods and forward to private static handlers. Those handlers reach goToNextPage,
 * goToPreviousPage and completeOnboarding, which all read the shared binding field. A page-change
 * callback retitles both toolbars and switches button visibility and labels by position. On the
 * last position, goToNextPage completes onboarding instead of paging.
 */
package com.beltalia.michael.qrtools.ui.views.help;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;

import com.beltalia.michael.qrtools.R;

import app.ui.binding.FragmentWelcomeBinding;
import app.ui.listeners2.WelcomeClickListener;
import app.ui.listeners2.WelcomeFourthClickListener;
import app.ui.listeners2.WelcomeInsetsListener;
import app.ui.listeners2.WelcomeScrollListener;
import app.ui.listeners2.WelcomeSecondClickListener;
import app.ui.listeners2.WelcomeThirdClickListener;

import app.util.FragmentTransitions;

import garrirel.WelcomePagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeFragment extends Fragment {


    /**
     * Set in onCreateView and read by every handler and by the page callback; nothing here resets
     * it.
     */
    private FragmentWelcomeBinding binding;

    // Entry points called by the listener classes.
    public static WindowInsetsCompat onApplyInsets(final WelcomeFragment welcomeFragment,
            final View view, final WindowInsetsCompat windowInsets) {
        return applyInsetsPadding(welcomeFragment, view, windowInsets);
    }

    public static void onScrollChanged(final WelcomeFragment welcomeFragment, final View v,
            final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        updateScrollVisibility(welcomeFragment, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void onPreviousClick(final WelcomeFragment welcomeFragment, final View v) {
        onPreviousTap(welcomeFragment, v);
    }

    public static void onNextClick(final WelcomeFragment welcomeFragment, final View v) {
        onNextButtonClick(welcomeFragment, v);
    }

    public static void onBottomNextClick(final WelcomeFragment welcomeFragment, final View v) {
        // Reached from continueButton. Like the nextPageButton path it ends in goToNextPage, so on
        // the last page it also finishes onboarding.
        advanceOnboarding(welcomeFragment, v);
    }

    public static void onSkipClick(final WelcomeFragment welcomeFragment, final View v) {
        // The skip button bypasses the remaining pages and completes onboarding at once.
        onFinishClick(welcomeFragment, v);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentTransitions.TransitionPresets presets = FragmentTransitions.presets;
        // Forward preset, where HelpScannerFragment uses the backward one.
        presets.applyForwardTransition(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        final FragmentWelcomeBinding inflate = FragmentWelcomeBinding.inflate(inflater, container,
                false);
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(final View view,
            final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView,
                new WelcomeInsetsListener(this));
        binding.scrollView.setOnScrollChangeListener(new WelcomeScrollListener(this));
        binding.previousPageButton.setOnClickListener(new WelcomeClickListener(this));
        binding.nextPageButton.setOnClickListener(new WelcomeSecondClickListener(this));
        binding.continueButton.setOnClickListener(new WelcomeThirdClickListener(this));
        binding.skipIntroButton.setOnClickListener(new WelcomeFourthClickListener(this));
        // Runs after the insets, scroll and click listeners are attached, so the adapter and page
        // callback are installed last.
        setupViewPager();
    }

    /**
     * Stores first_app_start as false, then leaves the screen. apply updates the in-memory
     * preferences at once and writes to disk in the background, so navigateUp does not wait for
     * the write.
     */
    private void completeOnboarding() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        Intrinsics.checkNotNull(prefs);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_app_start", false);
        editor.apply();
        final NavController controller = FragmentKt.findNavController(this);
        controller.navigateUp();
    }

    private static WindowInsetsCompat applyInsetsPadding(final WelcomeFragment this$0,
            final View view,
            final WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        final Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
        // Only the bottom padding follows the system bars inset; left, top and right are set to 0,
        // replacing any layout padding.
        this$0.binding.scrollView.setPadding(0, 0, 0, bars.bottom);
        // Returning CONSUMED stops the insets from reaching the scroll view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    private static void updateScrollVisibility(final WelcomeFragment this$0, final View v,
            final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        final Rect bounds = new Rect();
        v.getHitRect(bounds);
        // While any part of the expanded title is visible the collapsed title stays hidden; it
        // shows once the expanded title has scrolled fully away.
        if (this$0.binding.expandedToolbarTitle.getLocalVisibleRect(bounds)) {
            this$0.binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            this$0.binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    private static void onNextButtonClick(final WelcomeFragment this$0, final View view) {
        this$0.goToNextPage();
    }

    private static void onPreviousTap(final WelcomeFragment this$0, final View view) {
        this$0.goToPreviousPage();
    }

    private static void onFinishClick(final WelcomeFragment this$0, final View view) {
        this$0.completeOnboarding();
    }

    private static void advanceOnboarding(final WelcomeFragment this$0, final View view) {
        this$0.goToNextPage();
    }

    private void goToNextPage() {
        // Holds the current position. For example, from position 1 the pager moves to 2, while
        // from position 3 the check below completes onboarding instead of moving past the last
        // page.
        final int nextItem = binding.welcomePager.getCurrentItem();
        // The last page finishes the introduction.
        if (nextItem == 3) {
            completeOnboarding();
            return;
        }
        binding.welcomePager.setCurrentItem(nextItem + 1);
    }

    private void goToPreviousPage() {
        // Reached from previousPageButton, which onPageSelected hides on position 0. From
        // positions 1 to 3 the result is 0 to 2, which the modulo leaves unchanged; for example, 2
        // gives 1.
        final int previousItem = (binding.welcomePager.getCurrentItem() - 1) % 4;
        binding.welcomePager.setCurrentItem(previousItem);
    }

    private void setupViewPager() {
        final WelcomePagerAdapter adapter = new WelcomePagerAdapter();
        binding.welcomePager.setAdapter(adapter);
        // Titles and per-page button states are set only in this callback. A position outside 0 to
        // 3 keeps the previous titles but still updates the buttons.
        binding.welcomePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Each position writes the same string to the collapsed and expanded titles, so
                // whichever one the scroll handler shows carries the current page title.
                switch (position) {
                    case 0:
                        binding.appBar.collapsedToolbarTitle.setText(R.string.welcome_title);
                        binding.expandedToolbarTitle.setText(R.string.welcome_title);
                        break;
                    case 1:
                        binding.appBar.collapsedToolbarTitle.setText(R.string.welcome_scanner_tools_title);
                        binding.expandedToolbarTitle.setText(R.string.welcome_scanner_tools_title);
                        break;
                    case 2:
                        binding.appBar.collapsedToolbarTitle.setText(R.string.tool_name_generator);
                        binding.expandedToolbarTitle.setText(R.string.tool_name_generator);
                        break;
                    case 3:
                        binding.appBar.collapsedToolbarTitle.setText(R.string.more);
                        binding.expandedToolbarTitle.setText(R.string.more);
                        break;
                }
                // Position 0 shows only firstPageButtons; every later position hides it and shows
                // the previous and next buttons instead.
                final boolean isFirstPage = position == 0;
                binding.nextPageButton.setVisibility(isFirstPage ? View.GONE : View.VISIBLE);
                binding.previousPageButton.setVisibility(isFirstPage ? View.GONE : View.VISIBLE);
                binding.firstPageButtons.setVisibility(isFirstPage ? View.VISIBLE : View.GONE);
                // The next button reads start on position 3, matching goToNextPage, which finishes
                // onboarding from that position.
                if (position == 3) {
                    binding.nextPageButton.setText(R.string.start);
                } else {
                    binding.nextPageButton.setText(R.string.next);
                }
            }
        });
    }
}
