/*
 * Lets the user pick a launchable app and hands the chosen one to the shared GeneratorViewModel.
 * onViewCreated starts LoadAppsTask, which asks the PackageManager in the background for
 * activities in the main/launcher category and stores them in installedApps. Its onPostExecute
 * schedules populateList 800 ms later, which builds the AppListAdapter from that field and
 * replaces the loading view with the list. A row selection comes back through onAppSelected, which
 * builds an AppEntry with label, package name and icon, sets it on the view model and dismisses
 * the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet;

import e9.GeneratorViewModel;

import java.util.List;

import t8.SheetSelectAppBinding;

import u8.AppEntry;

import y8.AppListAdapter;

/**
 * Bottom sheet to select an app for the AppEntry data class.
 *
 * @see AppEntry
 */
public class BottomSheetSelectApp extends BaseBottomSheet implements AppListAdapter.OnAppSelectedListener {

    private SheetSelectAppBinding binding;
    private Context context;
    /**
     * Written by the background task and read later by populateList; stays null if the activity
     * was gone when the query ran.
     */
    private List<ResolveInfo> installedApps;
    private GeneratorViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Scoped to the activity, so the picked app reaches any other screen that gets the same
        // GeneratorViewModel from that activity.
        viewModel = new ViewModelProvider(getActivity()).get(GeneratorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return (binding = SheetSelectAppBinding.inflate(inflater, parent, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Load list of apps asynchronously
        new LoadAppsTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask<Void, Integer, List<ResolveInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ResolveInfo> doInBackground(Void... voids) {

            // Only query the launcher apps while the fragment is attached
            if (getActivity() != null) {
                PackageManager pm = getActivity().getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                installedApps = pm.queryIntentActivities(mainIntent, 0);
            }
            // Returns the field, not a local, so the result is null whenever the fragment was
            // detached during the query.
            return installedApps;
        }

        @Override
        protected void onPostExecute(List<ResolveInfo> apps) {
            // update UI

            Handler handler = new Handler();
            // Show the list after a short delay
            handler.postDelayed(() -> populateList(), 800);
            // populateList reads installedApps rather than the apps argument; both hold the same
            // list because doInBackground stored it in the field.
            super.onPostExecute(apps);
        }

        @Override
        protected void onCancelled(List<ResolveInfo> apps) {
            // Show error message
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void populateList() {
        // The adapter receives the same list the task filled, so selections map back to its
        // ResolveInfo entries.
        AppListAdapter applicationAdapter = new AppListAdapter(getActivity(), installedApps, this);
        binding.appList.setHasFixedSize(true);
        binding.appList.setNestedScrollingEnabled(false);
        binding.appList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.appList.setAdapter(applicationAdapter);
        // The loading view is hidden only after the adapter is attached, so the user never sees an
        // empty list.
        binding.loadingView.setVisibility(View.GONE);
        binding.appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAppSelected(ResolveInfo app) {
        // The PackageManager is needed to load the label and icon; if the fragment is detached,
        // nothing is stored but the sheet is still dismissed.
        if (getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            AppEntry appEntry = new AppEntry();
            appEntry.setName(app.loadLabel(pm).toString());
            // The package of the launcher activity, not the activity name, is what the entry
            // keeps.
            String packageName = app.activityInfo.packageName;
            appEntry.setPackageName(packageName);
            appEntry.setIcon(app.loadIcon(pm));
            viewModel.setApp(appEntry);
        }
        dismiss();
    }
}
