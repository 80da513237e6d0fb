package com.beltalia.michael.qrtools.ui.bottomsheets.picker;

import viewmodel.GeneratorViewModel;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.barcode.AppItem;
import app.ui.binding.BottomSheetSelectAppBinding;
import app.ui.listeners3.ExpandedBottomSheetFragment;

import garrirel.AppChooserAdapter;

import java.util.List;

/**
 * Bottom sheet listing the launcher apps; the chosen app goes to the activity-scoped
 * GeneratorViewModel and the sheet closes.
 */
public class SelectAppBottomSheet extends ExpandedBottomSheetFragment implements AppChooserAdapter.AppSelectListener {

    private GeneratorViewModel viewModel;
    private Context context;
    private List apps;
    private BottomSheetSelectAppBinding binding;

    public SelectAppBottomSheet() {
    }

    /**
     * Label and icon are loaded with the activity's package manager. If no activity is attached,
     * nothing is published, but the sheet is still dismissed.
     */
    @Override
    public void onAppSelected(ResolveInfo info) {
        if (getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            AppItem appItem = new AppItem();
            appItem.setLabel(info.loadLabel(pm).toString());
            appItem.setPackageName(info.activityInfo.packageName);
            appItem.setIcon(info.loadIcon(pm));
            viewModel.setSelectedApp(appItem);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Scoped to the activity rather than this fragment, so the selection outlives the sheet
        // and reaches the screen that opened it. The fragment must be attached at this point.
        viewModel = new ViewModelProvider(getActivity()).get(GeneratorViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetSelectAppBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loading starts only once the view exists, because the result is written into the
        // binding.
        new LoadAppsTask().execute();
    }

    public class LoadAppsTask extends AsyncTask<Void, Void, List> {

        //task to load a to choose from installed applications from the device
        // so the user can pick a single application to create a barcode with

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List doInBackground(Void... voids) {
            return loadInstalledApps(voids);
        }


        /**
         * Runs only when the task is cancelled; a finished load never reaches it.
         */
        @Override
        protected void onCancelled(List content) {
            showLoadError(content);
        }

        @Override
        protected void onPostExecute(List result) {
            onAppsLoaded(result);
        }


        // --- Logik-Methoden ---
        //load all installables apps from device, the package manager
        //return all found Apps
        @SuppressLint("QueryPermissionsNeeded")
        protected List loadInstalledApps(Void... voids) {
            if (getActivity() != null) {
                //get the package manager
                PackageManager pm = getActivity().getPackageManager();
                //create an intent for application to lauch from theapp launcher
                Intent intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER);
                //load all installed apps from pckagemananger greped from intent
                apps = pm.queryIntentActivities(intent, 0);
            }
            // Without an activity this returns the previous list, which is null on the first run.
            return apps;
        }


//handle error if apps wont load from device
        protected void showLoadError(List result) {
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }

        //if list successful load, show apps in a recycler list
        protected void onAppsLoaded(List result) {
            // The list is built 800 ms after loading finishes, and the progress container stays
            // visible until then. The Handler binds to the main looper because onPostExecute runs
            // there.
            new Handler().postDelayed(() -> buildAppList(), 800);
            super.onPostExecute(result);
        }
    }

    // Shows the list with all installed apps
    private void buildAppList() {
        //create a new app list adapter
        AppChooserAdapter appAdapter = new AppChooserAdapter(getActivity(), apps, this);
        binding.recyclerViewApps.setHasFixedSize(true);
        binding.recyclerViewApps.setNestedScrollingEnabled(false);
        binding.recyclerViewApps.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewApps.setAdapter(appAdapter);
        // Progress is hidden only after the adapter is attached.
        binding.progressContainer.setVisibility(View.GONE);
        binding.recyclerViewApps.setVisibility(View.VISIBLE);
    }
}
