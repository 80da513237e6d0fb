/*
 * Shows the home screen of tool shortcuts, wiring the generator, decoder, scanner and file
 * entries, the activity's upgrade button, the help menu item and a single message chip. Generator,
 * file, changelog, other-apps and help open SubActivity with an "action" extra naming the screen.
 * Scanner and decoder first require camera permission and only then pass a request code to the
 * host. Shared preferences hold the set of seen version codes and a promotion-dismissed flag,
 * which decide on each view creation what the chip shows. The host activity must implement
 * ToolsActionListener for scanning, ad visibility and upgrade requests.
 */
package com.beltalia.michael.qrtools.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.SubActivity;
import com.beltalia.michael.qrtools.models.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ToolsFragment extends Fragment {
    /**
     * Scratch list rebuilt from seenVersions on each markVersionSeen call; it keeps nothing
     * between calls.
     */
    private ArrayList<String> newVersions;
    /**
     * Codes stored under "pref_last_used_version"; it starts as an empty set on a first run.
     */
    private Set<String> seenVersions;

    private Button upgradeButton;
    private Chip messageChip;

    private CollapsingToolbarLayout collapsingToolbar;

    private ToolsActionListener listener;

    public ToolsFragment() {
        // Required empty public constructor
    }

    /**
     * Default close action for the chip until showMessageChip replaces it.
     */
    static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public void onGeneratorClick(View view) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("action", "generator");
        startActivity(intent);
    }

    public void onDecoderClick(View view) {
        // Without the permission, only the request with code 2 is sent and no scan starts, so the
        // user must tap again after granting. With the permission, the host receives 9002.
        if (!hasCameraPermission()) {
            getActivity().requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 2);
        } else {
            if (hasCameraPermission()) {
                listener.startScan(9002);
            }
        }

    }


    public void onScannerClick(View view) {
        // Same flow as the decoder, using permission request code 1 and scan request code 9001.
        if (!hasCameraPermission()) {
            getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            if (hasCameraPermission()) {
                listener.startScan(9001);
            }
        }
    }

    public void onFileClick(View view) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("action", "file");
        startActivity(intent);
    }

    public void onAdvancedClick(View view) {
        listener.onUpgradeRequested();
    }

    public void onChangelogClick(View view) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("action", "changelog");
        startActivity(intent);
    }

    public void onNewVersionDismiss(View view) {
        // Hides the chip and adds "29", the code checked in onCreateView, to the stored set so the
        // note does not return.
        view.setVisibility(View.GONE);

        markVersionSeen(String.valueOf(29));
    }

    public void onOtherAppsClick(View view) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("action", "other_apps");
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Binding the host here means a host without the interface fails at attach time.
        if (context instanceof ToolsActionListener) {
            listener = (ToolsActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Enables and shows the help item in the menu passed in; clicks on it are handled in
        // onOptionsItemSelected.
        MenuItem item = menu.findItem(R.id.action_help);
        item.setEnabled(true)
                .setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, container, false);

        // The activity title is cleared and the app name goes on the collapsing toolbar instead.
        getActivity().setTitle("");

        setHasOptionsMenu(true);

        collapsingToolbar = getActivity().findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle(getString(R.string.app_name));

        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.b();

        ConstraintLayout generatorLayout = view.findViewById(R.id.layout_action_generator);
        ConstraintLayout decoderLayout = view.findViewById(R.id.layout_action_decoder);
        ConstraintLayout scannerLayout = view.findViewById(R.id.layout_action_scanner);
        ConstraintLayout fileLayout = view.findViewById(R.id.layout_action_file);

        generatorLayout.setOnClickListener(this::onGeneratorClick);

        decoderLayout.setOnClickListener(this::onDecoderClick);

        scannerLayout.setOnClickListener(this::onScannerClick);

        fileLayout.setOnClickListener(this::onFileClick);

        // The upgrade button lives in the activity layout. It is shown here for every user, and
        // onResume hides it again for pro.
        upgradeButton = getActivity().findViewById(R.id.button_upgrade);
        upgradeButton.setText(R.string.upgrade);
        upgradeButton.setVisibility(View.VISIBLE);
        upgradeButton.setOnClickListener(this::onAdvancedClick);

        messageChip = view.findViewById(R.id.chip_message);
        messageChip.setOnCloseIconClickListener(ToolsFragment::hideView);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        seenVersions = prefs.getStringSet("pref_last_used_version", null);

        // With no stored set, this is a first run: "29" is recorded and no changelog note appears.
        // A non-empty set lacking "29" shows the note, while an empty stored set shows nothing.
        if (seenVersions != null) {
            if (seenVersions.size() > 0 && !seenVersions.contains(String.valueOf(29))) {
                showMessageChip(
                        getString(R.string.ph_changelog_chip_message, "3.5"),
                        this::onChangelogClick,
                        this::onNewVersionDismiss);
            }
        } else {
            seenVersions = new HashSet<>();
            markVersionSeen(String.valueOf(29));
        }

        // There is only one chip, so when both conditions hold, this call replaces the changelog
        // text and listeners.
        if (!prefs.getBoolean("pref_finny_beta_promotion", false)) {
            showMessageChip(
                    getString(R.string.apps_note_new_finny),
                    this::onOtherAppsClick,
                    chip -> dismissBetaPromotion(prefs, chip)
            );
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped so the fragment does not hold the detached activity; onAttach sets it again.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items leaves them for the activity or other fragments to
        // handle.
        switch (item.getItemId()) {
            case R.id.action_help:
                Intent intent = new Intent(getActivity(), SubActivity.class);
                intent.putExtra("action", "help");
                startActivity(intent);

                return true;
            default:
                return false;
        }

    }

    @Override
    public void onResume() {
        // The free tier re-shows a hidden upgrade button and pro hides it; both helpers do nothing
        // while there is no view.
        if (!Constants.isProVersion) {
            if (upgradeButton != null) {
                if (upgradeButton.getVisibility() == View.GONE) {
                    showUpgradeButton();
                }
            }
        } else {
            hideUpgradeButton();
        }

        // Ads and the product flag are switched off each time this screen resumes.
        listener.setAdsVisible(false, false);

        super.onResume();
    }

    // Hides the promotion chip and remembers that it was dismissed
    static void dismissBetaPromotion(SharedPreferences prefs, View view) {
        view.setVisibility(View.GONE);
        prefs.edit().putBoolean("pref_finny_beta_promotion", true).apply();
    }

    private boolean hasCameraPermission() {
        return getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void showUpgradeButton() {
        if (getView() != null) {
            upgradeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies seenVersions into a list, appends the code and dedupes through a HashSet before
     * storing, so adding "29" twice keeps one entry. Copying avoids changing the set returned by
     * getStringSet, which SharedPreferences forbids. seenVersions itself is not updated.
     */
    private void markVersionSeen(String versionCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        newVersions = new ArrayList<>(seenVersions);
        newVersions.add(versionCode);
        Set<String> versions = new HashSet<>(newVersions);
        prefs.edit().putStringSet("pref_last_used_version", versions).apply();
    }

    /**
     * Replaces both the click and close listeners before showing the chip, so it carries one
     * message at a time.
     */
    private void showMessageChip(String text, View.OnClickListener listener, View.OnClickListener onCloseListener) {
        messageChip.setText(text);
        messageChip.setOnClickListener(listener);
        messageChip.setOnCloseIconClickListener(onCloseListener);
        messageChip.setVisibility(View.VISIBLE);
    }

    public void hideUpgradeButton() {
        if (getView() != null) {
            upgradeButton.setVisibility(View.GONE);
        }
    }

    public interface ToolsActionListener {
        void startScan(int requestCode);

        void setAdsVisible(boolean ads, boolean product);

        void onUpgradeRequested();
    }
}
