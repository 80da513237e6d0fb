/*
 * Presents the app's main menu: navigation to upgrade, settings, backup, about and help, actions
 * to share, rate and send feedback, and an upgrade item that is hidden or shown according to
 * premium status. PremiumViewModel is taken from the activity in onCreate, so any fragment of that
 * activity asking for it gets the same instance. onViewCreated attaches one listener object to
 * each menu item and observes the premium state. The static handlers take the sheet as an
 * argument; each either navigates through the sheet's NavController or builds an AppActions from
 * its context.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment;

import app.ui.binding.BottomSheetMainMenuBinding;

import kotlin.Unit;

import navigation.ext.NavigationExtensions;

import app.ui.listeners3.ExpandedBottomSheetFragment;
import app.ui.listeners3.MainMenuBooleanObserver;
import app.ui.listeners3.MainMenuNavigateToUpgradeClickListener;
import app.ui.listeners3.MainMenuNavigateToSettingsClickListener;
import app.ui.listeners3.MainMenuNavigateToBackupClickListener;
import app.ui.listeners3.MainMenuNavigateToAboutClickListener;
import app.ui.listeners3.MainMenuNavigateToHelpClickListener;
import app.ui.listeners3.MainMenuRateAppClickListener;
import app.ui.listeners3.MainMenuSendFeedbackClickListener;
import app.ui.listeners3.MainMenuShareAppClickListener;

import app.util.AppActions;

import viewmodels.PremiumViewModel;

public final class MainMenuBottomSheet extends ExpandedBottomSheetFragment {
    private BottomSheetMainMenuBinding binding;
    private PremiumViewModel premiumViewModel;
    public static void navigateToUpgrade(final MainMenuBottomSheet sheet, final View view) {
        // findNavController looks up the controller that hosts this sheet and throws if none is
        // found.
        final var navController = FragmentKt.findNavController(sheet);
        final Bundle bundle = new Bundle();
        // The upgrade destination receives MAIN_MENU under the key origin, stored as a
        // Serializable. This is the only menu navigation here that passes arguments.
        bundle.putSerializable("origin", UpgradeFragment.Origin.MAIN_MENU);
        final Unit unit = Unit.INSTANCE;
        NavigationExtensions.navigateIfExistsWithDefaults(navController, R.id.action_global_upgradeFragment, bundle, null, null, 12, null);
    }
    public static void navigateToSettings(final MainMenuBottomSheet sheet, final View view) {
        NavigationExtensions.navigateIfExistsWithDefaults(FragmentKt.findNavController(sheet), R.id.action_bottomSheetMainMenu_to_settingsFragment2,
                null, null, null, 14, null);
    }
    public static void navigateToBackup(final MainMenuBottomSheet sheet, final View view) {
        NavigationExtensions.navigateIfExistsWithDefaults(FragmentKt.findNavController(sheet), R.id.action_bottomSheetMainMenu_to_backupRestoreFragment2,
                null, null, null, 14, null);
    }
    public static void navigateToAbout(final MainMenuBottomSheet sheet, final View view) {
        NavigationExtensions.navigateIfExistsWithDefaults(FragmentKt.findNavController(sheet), R.id.action_bottomSheetMainMenu_to_nav_graph_about,
                null, null, null, 14, null);
    }
    public static void navigateToHelp(final MainMenuBottomSheet sheet, final View view) {
        NavigationExtensions.navigateIfExistsWithDefaults(FragmentKt.findNavController(sheet), R.id.action_global_nav_graph_help,
                null, null, null, 14, null);
    }
    public static void shareApp(final MainMenuBottomSheet sheet, final View view) {
        // A new AppActions is built on each click. requireContext throws if the sheet is no longer
        // attached, and the same holds for the feedback and rate handlers.
        final var appActions = new AppActions(sheet.requireContext());
        appActions.shareApp();
    }
    public static void sendFeedback(final MainMenuBottomSheet sheet, final View view) {
        final var appActions = new AppActions(sheet.requireContext());
        appActions.sendFeedbackEmail();
    }
    public static void rateApp(final MainMenuBottomSheet sheet, final View view) {
        final var appActions = new AppActions(sheet.requireContext());
        appActions.openStoreListing();
    }
    /**
     * Premium always hides the upgrade item. Otherwise the item is shown only when
     * shouldShowUpgrade returns true; when it returns false, the visibility is left as the layout
     * or an earlier call set it.
     */
    public static void applyPremiumState(final MainMenuBottomSheet sheet, final boolean isPremium) {
        if (isPremium) {
            sheet.setUpgradeHidden(true);
            return;
        }
        if (sheet.premiumViewModel.shouldShowUpgrade()) {
            sheet.setUpgradeHidden(false);
        }
    }
    private final void setupBindings()
    {
    }
    /**
     * GONE takes the item out of the layout, so the menu items below it move up instead of leaving
     * a gap.
     */
    private final void setUpgradeHidden(final boolean isHidden) {
        if (isHidden) {
            binding.menuItemUpgrade.setVisibility(View.GONE);
        }
        else {
            binding.menuItemUpgrade.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares one PremiumViewModel instance among the fragments of the same
        // activity.
        this.premiumViewModel = new ViewModelProvider(this.requireActivity()).get(PremiumViewModel.class);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        this.binding = BottomSheetMainMenuBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        this.setupBindings();
        binding.menuItemUpgrade.setOnClickListener(new MainMenuNavigateToUpgradeClickListener(this));
        binding.menuItemSettings.setOnClickListener(new MainMenuNavigateToSettingsClickListener(this));
        binding.menuItemBackup.setOnClickListener(new MainMenuNavigateToBackupClickListener(this));
        binding.menuItemAbout.setOnClickListener(new MainMenuNavigateToAboutClickListener(this));
        binding.menuItemHelp.setOnClickListener(new MainMenuNavigateToHelpClickListener(this));
        binding.menuItemShare.setOnClickListener(new MainMenuShareAppClickListener(this));
        binding.menuItemRate.setOnClickListener(new MainMenuRateAppClickListener(this));
        binding.menuItemContact.setOnClickListener(new MainMenuSendFeedbackClickListener(this));
        // Observed with the view lifecycle owner, so premium updates stop reaching the observer
        // once this sheet's view is destroyed.
        premiumViewModel.getPremiumState().observe(this.getViewLifecycleOwner(), new MainMenuBooleanObserver(this));
    }
}
