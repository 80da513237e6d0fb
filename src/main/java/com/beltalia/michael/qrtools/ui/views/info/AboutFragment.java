/*
 * Shows the about screen by inflating a view binding, attaching click, scroll and window-inset
 * listeners to its views, and reacting to a premium flag held in an activity-scoped
 * PremiumViewModel. Each listener object attached in onViewCreated is built with this fragment,
 * and each private handler has a public static twin that forwards to it with the fragment as first
 * argument. Handlers do one of three things: navigate in the nav graph, hand work to AppActions,
 * or open a store page through an ACTION_VIEW intent. Call order matters: onCreate obtains the
 * view model, onCreateView fills binding, and only then does onViewCreated read both.
 */
package com.beltalia.michael.qrtools.ui.views.info;

import viewmodels.PremiumViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentAboutBinding;
import app.util.AppActions;
import app.util.FragmentTransitions;

import com.beltalia.michael.qrtools.R;

import listeners.AboutDonateClickListener;
import listeners.AboutFooterClickListener;
import listeners.AboutHeaderClickListener;
import listeners.AboutIconClickListener;
import listeners.AboutInsetsListener;
import listeners.AboutLinkClickListener;
import listeners.AboutRowClickListener;
import listeners.AboutScrollListener;
import listeners.AboutSwitchClickListener;
import listeners.AboutTitleClickListener;
import listeners.AboutToggleListener;
import listeners.AboutVersionClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;

import kotlin.Unit;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

/**
 * Keeps no state beyond the binding and the shared view model, so every listener and text is set
 * up again each time the view is created.
 */
public final class AboutFragment extends Fragment {

    /**
     * Set in onCreateView; every handler below reads it and throws
     * UninitializedPropertyAccessException while it is still null, so none of them may run before
     * the view exists.
     */
    private FragmentAboutBinding binding;
    /**
     * Set in onCreate from the activity's ViewModelProvider, so it is ready before onViewCreated
     * observes it.
     */
    private PremiumViewModel premiumViewModel;

    /**
     * Decides which title shows while scrolling: getHitRect fills scrollBounds with v's bounds in
     * its parent, then getLocalVisibleRect reports whether any part of the expanded title is still
     * on screen. While it is, the collapsed toolbar title is GONE so the title never appears
     * twice. Once scrolling pushes the expanded title fully out of view, the call returns false
     * and the collapsed title becomes VISIBLE.
     */
    private static final void onScrollChange(AboutFragment aboutFragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");

        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        FragmentAboutBinding binding = aboutFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.expandedToolbarTitle.getLocalVisibleRect(scrollBounds)) {
            FragmentAboutBinding visibleBinding = aboutFragment.binding;
            if (visibleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                visibleBinding = null;
            }
            visibleBinding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            FragmentAboutBinding hiddenBinding = aboutFragment.binding;
            if (hiddenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                hiddenBinding = null;
            }
            hiddenBinding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public static entry that forwards to the private scroll handler with the fragment passed
     * explicitly.
     */
    public static void onScrollChange$lambda$4(AboutFragment aboutFragment, View v, int i10, int i11, int i12, int i13) {
        onScrollChange(aboutFragment, v, i10, i11, i12, i13);
    }

    /**
     * Runs with each premium value. True makes the pro-version row visible, while false leaves its
     * current visibility as it is, so this code never hides the row again. It returns Unit so it
     * fits a Kotlin Function1.
     */
    private static final Unit onPremiumChanged(AboutFragment aboutFragment, boolean z10) {
        if (z10) {
            FragmentAboutBinding binding = aboutFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.proVersionAction.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    public static Unit onPremiumChanged$lambda$5(AboutFragment aboutFragment, boolean z10) {
        return onPremiumChanged(aboutFragment, z10);
    }

    /**
     * Only the bottom system-bar inset is used, as bottom padding of the scroll view, and left,
     * top and right padding are set to zero, replacing any layout padding. For example, a 48 px
     * navigation bar gives padding (0, 0, 0, 48). Returning CONSUMED stops the insets from being
     * passed on to the scroll view's children.
     */
    private static final WindowInsetsCompat onApplyWindowInsets(AboutFragment aboutFragment, View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        FragmentAboutBinding binding = aboutFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.scrollView.setPadding(0, 0, 0, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public static WindowInsetsCompat onApplyWindowInsets$lambda$3(AboutFragment aboutFragment, View view, WindowInsetsCompat windowInsets) {
        return onApplyWindowInsets(aboutFragment, view, windowInsets);
    }

    /**
     * The exit transition is turned on before navigating, so it is in place for this outgoing
     * navigation; onResume turns it off when the user comes back.
     */
    private static final void onLicensesClick(AboutFragment aboutFragment, View it) {
        aboutFragment.updateExitTransition(true);
        NavHostFragment.findNavController(aboutFragment).navigate(R.id.action_aboutFragment2_to_licensesFragment2);
    }

    public static void onLicensesClick$lambda$6(AboutFragment aboutFragment, View it) {
        onLicensesClick(aboutFragment, it);
    }

    /**
     * Same order as the licenses handler: enable the exit transition, then navigate to the
     * pro-version destination.
     */
    private static final void onProClick(AboutFragment aboutFragment, View it) {
        aboutFragment.updateExitTransition(true);
        NavHostFragment.findNavController(aboutFragment).navigate(R.id.action_aboutFragment2_to_proVersionFragment2);
    }

    public static void onProClick$lambda$7(AboutFragment aboutFragment, View it) {
        onProClick(aboutFragment, it);
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached, so a late
     * click fails here instead of passing on a null context.
     */
    private static final void onContactClick(AboutFragment aboutFragment, View it) {
        Context context = aboutFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new AppActions(context).sendFeedbackEmail();
    }

    public static void onContactClick$lambda$8(AboutFragment aboutFragment, View it) {
        onContactClick(aboutFragment, it);
    }

    private static final void onHelpClick(AboutFragment aboutFragment, View it) {
        Context context = aboutFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new AppActions(context).openStoreListing();
    }

    public static void onHelpClick$lambda$9(AboutFragment aboutFragment, View it) {
        onHelpClick(aboutFragment, it);
    }

    /**
     * Steps back through the nav controller; unlike the forward handlers, it leaves the exit
     * transition as it is.
     */
    private static final void onNavigateUpClick(AboutFragment aboutFragment, View view) {
        NavHostFragment.findNavController(aboutFragment).navigateUp();
    }

    public static void onNavigateUpClick$lambda$2(AboutFragment aboutFragment, View view) {
        onNavigateUpClick(aboutFragment, view);
    }

    /**
     * Like the other AppActions handlers, it builds a fresh AppActions for the current context and
     * needs the fragment to be attached.
     */
    private static final void onPrivacyPolicyClick(AboutFragment aboutFragment, View view) {
        Context context = aboutFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        AppActions.openWebPageDefault(new AppActions(context), "https://sites.google.com/view/example-apps/privacy-policy?authuser=0", false, 2, null);
    }

    public static void onPrivacyPolicyClick$lambda$11(AboutFragment aboutFragment, View view) {
        onPrivacyPolicyClick(aboutFragment, view);
    }

    private static final void onShareClick(AboutFragment aboutFragment, View view) {
        Context context = aboutFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new AppActions(context).shareApp();
    }

    public static void onShareClick$lambda$10(AboutFragment aboutFragment, View view) {
        onShareClick(aboutFragment, view);
    }

    /**
     * Starts a plain ACTION_VIEW intent for a store page address. startActivity throws
     * ActivityNotFoundException if no installed app can handle it, and nothing here catches that.
     */
    private static final void onWeatherAppClick(AboutFragment aboutFragment, View view) {
        aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.weather")));
    }

    public static void onWeatherAppClick$lambda$12(AboutFragment aboutFragment, View view) {
        onWeatherAppClick(aboutFragment, view);
    }

    private static final void onCryptoAppClick(AboutFragment aboutFragment, View view) {
        aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.crypto")));
    }

    public static void onCryptoAppClick$lambda$13(AboutFragment aboutFragment, View view) {
        onCryptoAppClick(aboutFragment, view);
    }

    /**
     * The one place that switches the re-enter/exit transition preset for this fragment: true just
     * before forward navigation, false from onResume.
     */
    private final void updateExitTransition(boolean enabled) {
        FragmentTransitions.presets.applyReenterExit0(this, enabled);
    }

    /**
     * No view exists yet, so only non-view state is set up here: the shared view model, a
     * page-view analytics event logged on each fragment creation, and the forward transition
     * preset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Scoping the provider to the activity rather than this fragment makes the view model
        // outlive this fragment and be shared with others in the same activity.
        this.premiumViewModel = (PremiumViewModel) new ViewModelProvider(requireActivity).get(PremiumViewModel.class);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_about", null);
        FragmentTransitions.presets.applyForwardTransition(this);
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned root
     * itself. Storing the binding here is what lets onViewCreated and the handlers reach the
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentAboutBinding binding = FragmentAboutBinding.inflate(inflater, container, false);
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        return binding.getRoot();
    }

    /**
     * Each return to this screen, such as coming back from licenses or pro version, switches the
     * exit transition off again, so it stays on only for those two forward navigations.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateExitTransition(false);
    }

    /**
     * Fills the static text and attaches every listener first, and only then starts observing
     * premium state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PremiumViewModel premiumViewModel;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentAboutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_about);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The toolbar's navigation icon, the scroll view and each row or card each get their own
        // listener object built with this fragment.
        binding.appBar.toolbar.setNavigationOnClickListener(new AboutRowClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, new AboutInsetsListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.scrollView.setOnScrollChangeListener(new AboutScrollListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.licensesAction.setOnClickListener(new AboutHeaderClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.proVersionAction.setOnClickListener(new AboutFooterClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.contactItem.setOnClickListener(new AboutTitleClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.rateItem.setOnClickListener(new AboutVersionClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.shareItem.setOnClickListener(new AboutDonateClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.privacyPolicyAction.setOnClickListener(new AboutIconClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.weatherCard.setOnClickListener(new AboutLinkClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.cryptoCard.setOnClickListener(new AboutSwitchClickListener(this));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.versionText.setText(getString(R.string.ph_app_version, "6.9"));
        PremiumViewModel premiumViewModel2 = this.premiumViewModel;
        if (premiumViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            premiumViewModel = null;
        } else {
            premiumViewModel = premiumViewModel2;
        }
        LiveData liveData = premiumViewModel.getPremiumState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        AboutToggleListener aboutToggleListener = new AboutToggleListener(this);
        // Observing with the view lifecycle owner rather than the fragment removes the observer
        // when the view is destroyed, so old binding views get no updates and observers do not
        // pile up across view recreations. FunctionObserver wraps the listener so it satisfies
        // LiveData's Observer interface.
        liveData.observe(viewLifecycleOwner, new FunctionObserver(aboutToggleListener));
    }
}
