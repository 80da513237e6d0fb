/*
 * Screen where the user picks an installed app and sees its name, icon, package and link. onCreate
 * obtains the activity-scoped GeneratorViewModel, and onCreateView inflates the binding.
 * onViewCreated then tints the panels, wires the select button to navigate to the app-selection
 * bottom sheet, and observes the view model's selected app, so each non-null value is rendered by
 * bindApp. bindApp sets the selection flag reported by checkAppSelected, and getInputText returns
 * the displayed link. Every method that reads binding needs onCreateView to have run first.
 */
package app.generator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import app.barcode.AppItem;
import app.ui.binding.GeneratorAppBinding;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import viewmodel.GeneratorViewModel;

import com.google.android.material.elevation.SurfaceColors;
import com.beltalia.michael.qrtools.R;

import kotlin.jvm.internal.Intrinsics;

public final class GeneratorAppFragment extends Fragment {
    /**
     * Assigned in onCreateView; each read checks it and throws an uninitialized-property exception
     * if it is still null.
     */
    private GeneratorAppBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so any fragment of the same activity that
     * requests GeneratorViewModel the same way shares this instance and its selected app.
     */
    private GeneratorViewModel viewModel;
    /**
     * Becomes true the first time bindApp renders an app and is never reset here, so
     * checkAppSelected keeps returning true for this fragment instance afterwards.
     */
    private boolean hasSelectedApp;

    private static final void navigateToSelectApp(GeneratorAppFragment fragment, View view) {
        FragmentKt.findNavController(fragment).navigate(R.id.action_generatorFragment2_to_bottomSheetSelectApp);
    }

    /**
     * Null values from the LiveData are ignored, so whatever app was last bound stays on screen.
     */
    private static final void applyAppIfPresent(GeneratorAppFragment fragment, AppItem app) {
        if (app != null) {
            fragment.bindApp(app);
        }
    }

    /**
     * Entry point used by AppChangeListener; it only delegates to applyAppIfPresent.
     */
    public static void onAppSelected(GeneratorAppFragment fragment, AppItem app) {
        applyAppIfPresent(fragment, app);
    }

    /**
     * Entry point used by SelectAppClickListener; the clicked view is passed along but not used
     * for navigation.
     */
    public static void onSelectAppClick(GeneratorAppFragment fragment, View it) {
        navigateToSelectApp(fragment, it);
    }

    /**
     * Needs both binding and a context, so call it only after onCreateView. The selected-app panel
     * takes the SurfaceColorProvider value as its tint, while the info and link rows share SURFACE_4.
     */
    private final void applyTintColors() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SurfaceColorProvider surfaceColorProvider = new SurfaceColorProvider(context);
        int surface1Color = surfaceColorProvider.getSurface1Color();
        int surface4Color = SurfaceColors.SURFACE_4.getColor(this.requireContext());
        GeneratorAppBinding current = this.binding;
        GeneratorAppBinding bindingForLayout;
        // Intrinsics.throwUninitializedPropertyAccessException always throws, so the null
        // assignment after it is never reached; the same pattern repeats for each binding read
        // below.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForLayout = null;
        } else {
            bindingForLayout = current;
        }

        bindingForLayout.layoutSelectedApp.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        current = this.binding;
        GeneratorAppBinding bindingForInfo;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForInfo = null;
        } else {
            bindingForInfo = current;
        }

        bindingForInfo.appInfo.setBackgroundTintList(ColorStateList.valueOf(surface4Color));
        current = this.binding;
        GeneratorAppBinding bindingForLink;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForLink = null;
        } else {
            bindingForLink = current;
        }

        bindingForLink.appLink.setBackgroundTintList(ColorStateList.valueOf(surface4Color));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GeneratorAppBinding currentBinding;
        GeneratorViewModel currentViewModel;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Tinting runs first and relies on binding, which onCreateView has already set by the time
        // onViewCreated is called.
        this.applyTintColors();
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.buttonSelectApp.setOnClickListener((new SelectAppClickListener(this)));
        currentViewModel = this.viewModel;
        GeneratorViewModel model;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
            model = null;
        } else {
            model = currentViewModel;
        }

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, and LiveData delivers the value it already holds once the observer becomes
        // active, so a selection made earlier is shown again on a recreated view.
        model.getSelectedApp().observe(this.getViewLifecycleOwner(), new AppChangeListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // A ViewModelProvider keyed by the activity returns the same view model across this
        // fragment's recreations for as long as the activity's view-model store lives.
        this.viewModel = (GeneratorViewModel)(new ViewModelProvider(activity)).get(GeneratorViewModel.class);
        FragmentTransitions.presets.applyEnterFade(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        GeneratorAppBinding inflate = GeneratorAppBinding.inflate(inflater, container, false);
        this.binding = inflate;
        GeneratorAppBinding current = inflate;

        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        return current.getRoot();
    }

    /**
     * Fills every field of the selected-app panel from the item, reveals the panel, and only then
     * records that a selection exists; calling it before onCreateView throws.
     */
    public final void bindApp(AppItem app) {
        Intrinsics.checkNotNullParameter(app, "app");
        GeneratorAppBinding current = this.binding;
        GeneratorAppBinding checked;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checked = null;
        } else {
            checked = current;
        }

        GeneratorAppBinding appBinding = checked;
        appBinding.appName.setText(app.getName());
        appBinding.appIcon.setImageDrawable(app.getIcon());
        appBinding.appPackage.setText(app.getPackage());
        appBinding.appLink.setText(app.getLink());
        appBinding.layoutSelectedApp.setVisibility(View.VISIBLE);
        this.hasSelectedApp = true;
    }

    /**
     * Returns the link text currently in the view, which bindApp filled from AppItem.getLink;
     * before any selection it returns whatever text the layout started with.
     */
    public final String getInputText() {
        GeneratorAppBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        return current.appLink.getText().toString();
    }

    /**
     * Shows a short error toast when no app has been bound yet, and returns the flag in either
     * case so the caller can decide whether to continue.
     */
    public final boolean checkAppSelected() {
        if (!this.hasSelectedApp) {
            Toast.makeText(this.requireContext(), R.string.error_no_app, Toast.LENGTH_SHORT).show();
        }

        return this.hasSelectedApp;
    }
}
