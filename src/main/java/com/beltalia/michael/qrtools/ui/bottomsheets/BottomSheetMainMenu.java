package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.beltalia.michael.qrtools.R;

import e9.MainMenuViewModel;

import o4.ColorRole;

import t8.SheetMainMenuBinding;

import x8.LinkHelper;

/**
 * Bottom sheet goal:
 * - main menu of the app
 */
public class BottomSheetMainMenu extends BaseBottomSheet {

    private Context context;
    private SheetMainMenuBinding binding;
    private MainMenuViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Activity-scoped, so the pro status comes from the instance shared with the activity's
        // other screens.
        viewModel = new ViewModelProvider(getActivity()).get(MainMenuViewModel.class);
    }

    /**
     * Vom System aufgerufen, wenn das Bottom Sheet erstellt wird.
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment,
     * @param parent If non-null, this is the parent view that the fragment's
     *               UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           Gibt das Layout des Bottom Sheets zurück.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return (binding = SheetMainMenuBinding.inflate(inflater, parent, false)).getRoot();
    }

    /**
     * Called immediately after onCreateView() has returned, but before any
     * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle) onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           Richtet die UI des Bottom Sheets ein.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        applyTint();

        binding.upgrade.setOnClickListener(this::onUpgradeClick);
        binding.settings.setOnClickListener(this::onSettingsClick);
        binding.help.setOnClickListener(this::navigateToHelp);
        binding.appLink.setOnClickListener(this::onAppLinkClick);
        binding.privacy.setOnClickListener(this::onPrivacyClick);
        binding.about.setOnClickListener(this::navigateToAbout);
        binding.feedback.setOnClickListener(this::onFeedbackClick);
        binding.backup.setOnClickListener(this::onBackupClick);

        // Observed with the view's lifecycle owner, so updates stop once the sheet's view is
        // destroyed and binding is not touched afterwards.
        viewModel.getProStatus().observe(getViewLifecycleOwner(), this::updateUpgradeVisibility);
    }


    // Methode zum Anpassen der UI-Elemente an die Material You-Farben
    private void applyTint() {
        // Use color roles from ColorRole
        ColorRole.SURFACE_1.getColor(context);
    }

    private void onUpgradeClick(View v) {
        navigation.navigate(R.id.action_global_upgradeFragment);
    }
  
    private void onSettingsClick(View v) {
        navigation.navigate(R.id.action_bottomSheetMainMenu_to_settingsFragment2);
    }

    private void onBackupClick(View v) {
        navigation.navigate(R.id.action_bottomSheetMainMenu_to_backupRestoreFragment2);
    }

    private void navigateToAbout(View v) {
        navigation.navigate(R.id.action_bottomSheetMainMenu_to_nav_graph_about);
    }

    private void navigateToHelp(View v) {
        navigation.navigate(R.id.action_global_nav_graph_help);
    }

    /**
     * The link handlers each build a LinkHelper on the cached context. Like the navigation
     * handlers above, none of them calls dismiss.
     */
    private void onFeedbackClick(View v) {
        new LinkHelper(context).sendFeedback();
    }

    private void onAppLinkClick(View v) {
        new LinkHelper(context).openAppLink();
    }

    private void onPrivacyClick(View v) {
        new LinkHelper(context).openPrivacyPolicy();
    }

    /**
     * A pro user gets the upgrade entry hidden. A non-pro user gets it shown only when
     * canShowUpgrade allows it; otherwise its visibility is left as it was.
     */
    private void updateUpgradeVisibility(Boolean isPro) {
        if (isPro) {
            setUpgradeVisible(true);
        } else if (viewModel.canShowUpgrade()) setUpgradeVisible(false);
    }

    /**
     * Going by the code, true hides the upgrade entry (GONE) and false shows it.
     */
    private void setUpgradeVisible(boolean v) {
        if (v) {
            binding.upgrade.setVisibility(View.GONE);
        } else {
            binding.upgrade.setVisibility(View.VISIBLE);
        }
    }

}
