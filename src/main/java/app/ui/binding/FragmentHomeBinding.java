package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.beltalia.michael.qrtools.R;

/**
 * View binding for the {@code fragment_home} layout; all views are required.
 */
public final class FragmentHomeBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final AdView adView;

    @NonNull
    public final MaterialButton barcodeDatabaseButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final MaterialButton generatorButton;

    @NonNull
    public final TextView historyBadge;

    @NonNull
    public final MaterialButton historyButton;

    @NonNull
    public final RecyclerView historyPreview;

    @NonNull
    public final MaterialButton imageScannerButton;

    @NonNull
    public final ExtendedFloatingActionButton mainScanButton;

    @NonNull
    public final MaterialButton menuButton;

    @NonNull
    public final MaterialButton scanButton;

    @NonNull
    public final MaterialButton upgradeButton;

    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adContainer,
                                @NonNull AdView adView, @NonNull MaterialButton barcodeDatabaseButton,
                                @NonNull LinearLayout contentContainer, @NonNull MaterialButton generatorButton,
                                @NonNull TextView historyBadge, @NonNull MaterialButton historyButton,
                                @NonNull RecyclerView historyPreview, @NonNull MaterialButton imageScannerButton,
                                @NonNull ExtendedFloatingActionButton mainScanButton,
                                @NonNull MaterialButton menuButton, @NonNull MaterialButton scanButton,
                                @NonNull MaterialButton upgradeButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adView = adView;
        this.barcodeDatabaseButton = barcodeDatabaseButton;
        this.contentContainer = contentContainer;
        this.generatorButton = generatorButton;
        this.historyBadge = historyBadge;
        this.historyButton = historyButton;
        this.historyPreview = historyPreview;
        this.imageScannerButton = imageScannerButton;
        this.mainScanButton = mainScanButton;
        this.menuButton = menuButton;
        this.scanButton = scanButton;
        this.upgradeButton = upgradeButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ad_container;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;

            id = R.id.ad_view;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) break missingId;

            id = R.id.barcode_database_button;
            MaterialButton barcodeDatabaseButton = ViewBindings.findChildViewById(rootView, id);
            if (barcodeDatabaseButton == null) break missingId;

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;

            id = R.id.generator_button;
            MaterialButton generatorButton = ViewBindings.findChildViewById(rootView, id);
            if (generatorButton == null) break missingId;

            id = R.id.history_badge;
            TextView historyBadge = ViewBindings.findChildViewById(rootView, id);
            if (historyBadge == null) break missingId;

            id = R.id.history_button;
            MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) break missingId;

            id = R.id.history_preview;
            RecyclerView historyPreview = ViewBindings.findChildViewById(rootView, id);
            if (historyPreview == null) break missingId;

            id = R.id.image_scanner_button;
            MaterialButton imageScannerButton = ViewBindings.findChildViewById(rootView, id);
            if (imageScannerButton == null) break missingId;

            id = R.id.main_scan_button;
            ExtendedFloatingActionButton mainScanButton = ViewBindings.findChildViewById(rootView, id);
            if (mainScanButton == null) break missingId;

            id = R.id.menu_button;
            MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;

            id = R.id.scan_button;
            MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) break missingId;

            id = R.id.upgrade_button;
            MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) break missingId;

            return new FragmentHomeBinding((FrameLayout) rootView, adContainer, adView, barcodeDatabaseButton,
                    contentContainer, generatorButton, historyBadge, historyButton, historyPreview,
                    imageScannerButton, mainScanButton, menuButton, scanButton, upgradeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
