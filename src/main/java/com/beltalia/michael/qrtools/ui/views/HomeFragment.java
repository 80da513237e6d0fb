/*
 * Runs the home screen: it inflates the home layout, wires buttons to navigation actions, and
 * turns the activity's launch intent (tile, shortcut, share or quick-start action) into a
 * navigation or a camera-permission request. Camera tools go through startBarcodeScanner, either
 * at once when the permission checker reports a grant or after one of three permission launchers
 * returns true. Two LiveData streams, the activity-scoped premium state and the fragment-scoped
 * history, are observed through FunctionObserver and drive ad visibility and the history preview.
 * Listener classes elsewhere reach the private handlers through the public static handle methods.
 * The binding set in onCreateView is read by most later steps.
 */
package com.beltalia.michael.qrtools.ui.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.Barcode;
import app.barcode.ImageData;
import app.barcode.HistoryEntry;
import app.permission.PermissionHelper;
import startup.StartupInitializer;
import app.ui.binding.FragmentHomeBinding;
import app.ui.listeners.HomeActionClickHandler;
import app.ui.listeners.HomeBarcodeDatabaseClickListener;
import app.ui.listeners.HomeBottomSheetMenuClickListener;
import app.ui.listeners.HomeBooleanCallback;
import app.ui.listeners.HomeClickHandler;
import app.ui.listeners.HomeFunctionListener;
import app.ui.listeners.HomeImageScannerClickListener;
import app.ui.listeners.HomeInsetsListener;
import app.ui.listeners.HomeListMapper;
import app.ui.listeners.HomeRefreshCallback;
import app.ui.listeners.HomeScannerClickListener;
import app.ui.listeners.HomeUpgradeClickListener;
import app.ui.listeners.HomeVisibilityCallback;
import app.util.ContactVCardReader;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import app.viewmodel.HomeViewModel;
import viewmodels.PremiumViewModel;

import garrirel.PreviewHistoryAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import navigation.ext.NavigationExtensions;

/**
 * Home screen of the application.
 * <p>
 * Displays the main entry points such as the scanner, generator, history and main menu.
 * Redirects to the welcome screen on the first app start.
 * Handles app shortcuts, shared content and quick start, and shows ads depending on premium status.
 */
public final class HomeFragment extends Fragment implements PreviewHistoryAdapter.PreviewListener {

    /**
     * Companion object for HomeFragment.
     */
    public static final Companion companion = new Companion(null);
    /**
     * View binding of the home layout.
     */
    private FragmentHomeBinding binding;

    /**
     * Tells whether ads may be loaded.
     */
    private StartupInitializer adHelper = new StartupInitializer();
    /**
     * Obtained from the activity's provider in onCreate, so any fragment of the same activity that
     * asks that provider gets this same instance and premium state.
     */
    private PremiumViewModel premiumViewModel;
    /**
     * Scoped to this fragment. It supplies the history LiveData, the total history count and the
     * selected entry.
     */
    private HomeViewModel homeViewModel;
    /**
     * Created in setupHistoryPreview. It receives each non-empty history list and is told about
     * single-row changes on long click.
     */
    private PreviewHistoryAdapter historyPreviewAdapter;
    /**
     * Default preferences, assigned in onCreate. The first-start flag and the quick-start tool are
     * read from here, so both reads need onCreate to have run.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Opens the welcome screen on the first app start, otherwise handles the launch intent.
     */
    private void checkFirstAppStart() {
        // A missing key counts as a first start, because the default is true.
        boolean isFirstStart = sharedPreferences.getBoolean("first_app_start", true);

        // On a first start the launch intent is neither handled nor cleared, so a tile or share
        // action stays on the activity intent until a later call takes the other branch.
        if (isFirstStart) {
            NavController navController = FragmentKt.findNavController(this);
            NavigationExtensions.navigateIfExists(navController, R.id.action_global_welcomeFragment, null);
        } else {
            // The activity's intent is read rather than fragment arguments, so whatever started
            // the activity decides which action runs.
            Intent intent = requireActivity().getIntent();
            handleLaunchIntent(intent);
        }
    }

    /**
     * Applies the surface color from {@link SurfaceColorProvider} as background tint of the main scan button.
     */
    private void applyTintColor() {
        // The tint is applied each time the view is created, since this runs from onViewCreated.
        SurfaceColorProvider surfaceColorProvider = new SurfaceColorProvider(requireContext());
        int tintColor = surfaceColorProvider.getSurface2ColorCompat();

        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs. The same guard repeats wherever binding or another late-set field is read
        // below.
        FragmentHomeBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBinding = null;
        }

        ExtendedFloatingActionButton extendedFloatingActionButton = fragmentBinding.mainScanButton;
        // A single-color state list gives the button the same tint in every state, pressed or not.
        extendedFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    /**
     * Requests the camera permission. If the permission is granted, it starts the scanner.
     */
    private final ActivityResultLauncher<String> scannerPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new HomeBooleanCallback(this)
    );

    /**
     * Requests the camera permission. If the permission is granted, it starts the decoder.
     */
    private final ActivityResultLauncher<String> decoderPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new HomeRefreshCallback(this)
    );

    /**
     * Requests the camera permission. If the permission is granted, it starts the fast scan.
     */
    private final ActivityResultLauncher<String> fastScanPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new HomeVisibilityCallback(this)
    );

    // Entry points used by the listener and callback classes.
    public static Unit handlePremiumState(HomeFragment fragment, boolean isPremium) {
        // Returns Unit, which matches the result type of a Kotlin Function1 such as the ones
        // FunctionObserver wraps.
        return fragment.applyPremiumState(isPremium);
    }

    public static void handleDecoderPermission(HomeFragment fragment, boolean granted) {
        onDecoderPermissionResult(fragment, granted);
    }

    public static void handleScannerPermission(HomeFragment fragment, boolean granted) {
        onScannerPermissionResult(fragment, granted);
    }

    /**
     * Passes on the CONSUMED insets that applyWindowInsetsPadding returns.
     */
    public static WindowInsetsCompat handleWindowInsets(HomeFragment fragment, View view, WindowInsetsCompat windowInsets) {
        return fragment.applyWindowInsetsPadding(view, windowInsets);
    }

    /**
     * Takes a raw List; updateHistoryList expects HistoryEntry elements.
     */
    public static Unit handleHistory(HomeFragment fragment, List list) {
        return fragment.updateHistoryList(list);
    }

    public static void handleImageScannerClick(HomeFragment fragment, View view) {
        onImageScannerClick$lambda$1(fragment, view);
    }

    public static void handleBottomSheetMenuClick(HomeFragment fragment, View view) {
        onBottomSheetMenuClick$lambda$0(fragment, view);
    }

    public static void handleGeneratorClick(HomeFragment fragment, View view) {
        onGeneratorClick$lambda$3(fragment, view);
    }

    public static void handleBarcodeDatabaseClick(HomeFragment fragment, View view) {
        onBarcodeDatabaseClick$lambda$2(fragment, view);
    }

    public static void handleHistoryClick(HomeFragment fragment, View view) {
        onHistoryClick$lambda$11(fragment, view);
    }

    /**
     * Starts the decoder if the camera permission was granted.
     */
    private static void onDecoderPermissionResult(HomeFragment fragment, boolean granted) {
        // A denied request does nothing: no navigation and no message.
        if (granted) {
            fragment.startBarcodeScanner("decoder");
        }
    }

    /**
     * Starts the fast scan if the camera permission was granted.
     */
    private static void onFastScanPermissionResult(HomeFragment fragment, boolean granted) {
        // Same shape as the decoder result; only the operation string differs.
        if (granted) {
            fragment.startBarcodeScanner("fast_scan");
        }
    }

    /**
     * Starts the scanner if the camera permission was granted.
     */
    private static void onScannerPermissionResult(HomeFragment fragment, boolean granted) {
        if (granted) {
            fragment.startBarcodeScanner("scanner");
        }
    }

    /**
     * Handles the actions of the quick settings tile, app shortcuts, quick start and shared content,
     * then clears the action of the activity intent.
     */
    private void handleLaunchIntent(Intent intent) {
        // A null action, including one cleared by an earlier call, skips the switch but still
        // reaches the clearing step at the end.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                // The tile and the scanner shortcut below follow the same steps: log an event,
                // then start the scanner or request the camera permission. Only the event name
                // differs.
                case "com.example.codora.SCANNER_TILE": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("quick_settings_tile_used", null);
                    PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
                    if (checker.isGranted(requireContext())) {
                        startBarcodeScanner("scanner");
                        break;
                    }
                    // The permission result arrives later in the launcher's callback, so nothing
                    // is started here when the permission is missing.
                    scannerPermissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
                case "com.example.codora.SHARE_IMAGE": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shared_image_for_scanner", null);
                    // getParcelableExtra returns null when the extra is absent, and checkNotNull
                    // then throws. This action therefore needs the image Uri extra.
                    Parcelable parcelableExtra = intent.getParcelableExtra("data_share_image");
                    Intrinsics.checkNotNull(parcelableExtra);
                    // The cast throws ClassCastException if the extra holds another Parcelable
                    // type.
                    Uri uri = (Uri) parcelableExtra;
                    Bundle bundle = new Bundle();
                    // The Uri is passed to the image scanner's arguments under the same key it
                    // arrived with.
                    bundle.putParcelable("data_share_image", uri);
                    NavController navController = FragmentKt.findNavController(this);
                    NavigationExtensions.navigateIfExists(navController, R.id.action_global_imageScannerFragment2, bundle);
                    break;
                }
                case "com.example.codora.SHARE_VCARD": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shared_contact_for_generator", null);
                    // Same null check and cast as the image share, this time for the vCard Uri
                    // extra.
                    Parcelable parcelableExtra = intent.getParcelableExtra("data_share_vcard");
                    Intrinsics.checkNotNull(parcelableExtra);
                    Uri uri = (Uri) parcelableExtra;
                    // The contact is read synchronously before navigating. The generator receives
                    // the parsed ImageData, not the Uri.
                    ImageData contact = ContactVCardReader.factory.loadContactCard(requireContext(), uri);
                    // The generator gets qrcode_type vcard and the parsed contact under
                    // data_share_contact.
                    Bundle bundle = new Bundle();
                    bundle.putString("qrcode_type", "vcard");
                    bundle.putSerializable("data_share_contact", contact);
                    NavController navController = FragmentKt.findNavController(this);
                    NavigationExtensions.navigateIfExists(navController, R.id.action_global_generatorFragment2, bundle);
                    break;
                }
                // Quick start is logged inside handleQuickStart with the tool name attached, while
                // the other cases log here.
                case "action_quick_start":
                    handleQuickStart();
                    break;
                // The fast scan and decoder shortcuts differ from the scanner path only in the
                // event name, the operation string and the launcher used. After a grant, each tool
                // therefore resumes with its own operation.
                case "com.example.codora.FAST_SCAN": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shortcut_used_fast_scan", null);
                    PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
                    if (checker.isGranted(requireContext())) {
                        startBarcodeScanner("fast_scan");
                        break;
                    }
                    fastScanPermissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
                case "com.example.codora.DECODER": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shortcut_used_decoder", null);
                    PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
                    if (checker.isGranted(requireContext())) {
                        startBarcodeScanner("decoder");
                        break;
                    }
                    decoderPermissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
                case "com.example.codora.SCANNER": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shortcut_used_scanner", null);
                    PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
                    if (checker.isGranted(requireContext())) {
                        startBarcodeScanner("scanner");
                        break;
                    }
                    scannerPermissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
                case "com.example.codora.SHARE_TEXT": {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("shared_text_for_generator", null);
                    // A missing text extra becomes an empty string instead of failing, unlike the
                    // two Uri shares.
                    String stringExtra = intent.getStringExtra("data_share_text");
                    String text = stringExtra == null ? "" : stringExtra;
                    Bundle bundle = new Bundle();
                    bundle.putString("qrcode_type", "text");
                    bundle.putString("data_share_text", text);
                    NavController navController = FragmentKt.findNavController(this);
                    NavigationExtensions.navigateIfExists(navController, R.id.action_global_generatorFragment2, bundle);
                    break;
                }
                // Unknown actions are ignored, but they are still cleared below.
                default:
                    break;
            }
        }
        // Clearing the action on the activity intent makes the next call find null and skip the
        // switch, for example when the view is created again after returning here. A shortcut or
        // share therefore runs only once.
        requireActivity().getIntent().setAction(null);
    }

    /**
     * Navigates to the history.
     */
    private static final void onHistoryClick$lambda$11(HomeFragment this$0, View it) {
        NavController navController = FragmentKt.findNavController(this$0);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_historyFragment, null);
    }

    /**
     * Sets up the click listeners of the generator, image scanner, menu, barcode database and scan
     * buttons.
     */
    private void setupClickListeners() {
        // The generator and image scanner buttons are both read from this first binding lookup.
        FragmentHomeBinding homeBinding = binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding = null;
        }
        MaterialButton generatorButton = homeBinding.generatorButton;
        generatorButton.setOnClickListener(new HomeActionClickHandler(this));
        homeBinding.imageScannerButton.setOnClickListener(new HomeImageScannerClickListener(this));

        FragmentHomeBinding homeBinding2 = binding;
        if (homeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding2 = null;
        }
        MaterialButton menuButton = homeBinding2.menuButton;
        menuButton.setOnClickListener(new HomeBottomSheetMenuClickListener(this));

        FragmentHomeBinding homeBinding3 = binding;
        if (homeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding3 = null;
        }
        MaterialButton barcodeDatabaseButton = homeBinding3.barcodeDatabaseButton;
        barcodeDatabaseButton.setOnClickListener(new HomeBarcodeDatabaseClickListener(this));

        FragmentHomeBinding homeBinding4 = binding;
        if (homeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding4 = null;
        }
        MaterialButton scanButton = homeBinding4.scanButton;
        scanButton.setOnClickListener(new HomeScannerClickListener(this));
        // The small scan button and the main floating scan button each get their own instance of
        // the same listener class.
        homeBinding4.mainScanButton.setOnClickListener(new HomeScannerClickListener(this));
    }

    /**
     * Navigates to the image scanner.
     */
    private static final void onImageScannerClick$lambda$1(HomeFragment this$0, View it) {
        NavController navController = FragmentKt.findNavController(this$0);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_imageScannerFragment2, null);
    }

    /**
     * Navigates to the barcode database.
     */
    private static final void onBarcodeDatabaseClick$lambda$2(HomeFragment this$0, View view) {
        NavController navController = FragmentKt.findNavController(this$0);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_barcodeDatabaseFragment, null);
    }

    /**
     * Navigates to the generator.
     */
    private static final void onGeneratorClick$lambda$3(HomeFragment this$0, View view) {
        NavController navController = FragmentKt.findNavController(this$0);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_generatorFragment2, null);
    }

    /**
     * Handles the click on the scan button.
     * Checks whether camera permission is granted and starts the scanner or requests permission.
     */
    private static final void onScannerClick$lambda$5(HomeFragment this$0, View it) {
        // This is the same check the launch paths use. A grant navigates at once; otherwise the
        // scanner launcher asks for the permission and its callback decides.
        PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");

        if (checker.isGranted(requireContext)) {
            this$0.startBarcodeScanner("scanner");
        } else {
            this$0.scannerPermissionLauncher.launch("android.permission.CAMERA");
        }
    }

    /**
     * Starts the barcode scanner with the requested tool.
     * Available tools: "scanner", "decoder", or "fast_scan".
     */
    private final void startBarcodeScanner(String str) {
        // The tool name travels to the scanner destination under the key operation, for example
        // fast_scan from the fast-scan shortcut.
        Bundle bundle = new Bundle();
        bundle.putString("operation", str);

        NavController navController = FragmentKt.findNavController(this);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_barcodeScannerFragment, bundle);
    }

    /**
     * Handles the quick start option based on the user's preference.
     * <p>
     * This method logs an analytics event for the selected tool and starts it if the
     * camera permission is granted. Otherwise it requests the permission for the
     * scanner, decoder or fast_scan tool.
     */
    private void handleQuickStart() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sharedPreferences = null;
        }

        // The default disabled applies when no tool was chosen. The stored string is used
        // unchanged both as the event suffix and as the operation.
        String quickStartTool = sharedPreferences.getString("pref_quick_start_tool", "disabled");
        // Stops before logging anything when getString yields null.
        if (quickStartTool == null) {
            return;
        }

        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        // Example: a stored value of decoder logs quick_start_tool_used_decoder.
        analytics.logEvent("quick_start_tool_used_" + quickStartTool, null);

        PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");

        // With the permission granted, the stored string goes straight to startBarcodeScanner as
        // the operation.
        if (checker.isGranted(requireContext)) {
            startBarcodeScanner(quickStartTool);
            return;
        }

        // Without the permission, only the three listed names start a request. Any other value,
        // such as the default, leaves the user on the home screen with nothing requested.
        switch (quickStartTool) {
            case "scanner":
                this.scannerPermissionLauncher.launch("android.permission.CAMERA");
                break;
            case "decoder":
                this.decoderPermissionLauncher.launch("android.permission.CAMERA");
                break;
            case "fast_scan":
                this.fastScanPermissionLauncher.launch("android.permission.CAMERA");
                break;
        }
    }

    /**
     * Applies the window insets as padding to the content container
     * and returns {@link WindowInsetsCompat#CONSUMED}.
     */
    private final WindowInsetsCompat applyWindowInsetsPadding(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");

        // The system bars give the top and bottom padding; the display cutout gives the left and
        // right.
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBarsInsets, "getInsets(...)");

        Insets displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(displayCutoutInsets, "getInsets(...)");

        FragmentHomeBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBinding = null;
        }

        LinearLayout linearLayout = fragmentBinding.contentContainer;
        // Example: a 24 px status bar, a 48 px navigation bar and an 80 px left cutout with no
        // right cutout give padding (80, 24, 0, 48).
        linearLayout.setPadding(
                displayCutoutInsets.left,
                systemBarsInsets.top,
                displayCutoutInsets.right,
                systemBarsInsets.bottom
        );

        // Returning CONSUMED stops the insets from being dispatched to the container's children,
        // so they do not pad a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Navigates the user to the main bottom sheet menu.
     */
    private static final void onBottomSheetMenuClick$lambda$0(HomeFragment this$0, View it) {
        NavController navController = FragmentKt.findNavController(this$0);

        NavigationExtensions.navigateIfExists(navController, R.id.action_global_bottomSheetMainMenu, null);
    }

    /**
     * Opens the upgrade screen with the home menu as origin.
     */
    private static final void onUpgradeClick$lambda$4(HomeFragment this$0, View view) {
        NavController navController = FragmentKt.findNavController(this$0);

        Bundle bundle = new Bundle();
        // The origin enum goes in as a Serializable and tells the upgrade screen it was opened
        // from the home menu.
        bundle.putSerializable("origin", UpgradeFragment.Origin.HOME_MENU);

        NavigationExtensions.navigateIfExists(navController, R.id.action_global_upgradeFragment, bundle);
    }

    /**
     * Handles ad visibility depending on premium status.
     */
    private final Unit applyPremiumState(boolean isPremium) {
        // setAdsVisible takes a hide flag, so passing true here hides the ad container and the ad
        // for premium users.
        if (isPremium) {
            setAdsVisible(true);
        } else if (premiumViewModel.shouldShowAds()) {
            // For a non-premium user the ads are shown only when shouldShowAds returns true.
            // Otherwise both views keep their current visibility.
            setAdsVisible(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Updates the history list displayed in the preview.
     */
    private Unit updateHistoryList(List<HistoryEntry> history) {
        showHistoryPreview(history);
        return Unit.INSTANCE;
    }

    /**
     * Hides the ad container and the ad, or shows the ad container and loads an ad if ads are enabled.
     *
     * @param hide true if the ads should be hidden, false otherwise
     */
    private final void setAdsVisible(boolean hide) {
        // true hides both views. false shows the container and, only if ads are enabled, loads and
        // shows the ad view.
        if (hide) {
            FragmentHomeBinding fragmentBinding = binding;
            if (fragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBinding = null;
            }
            LinearLayout linearLayout = fragmentBinding.adContainer;
            // The ad view is hidden as well, not only its container.
            linearLayout.setVisibility(View.GONE);

            FragmentHomeBinding fragmentHomeBinding = binding;
            if (fragmentHomeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentHomeBinding = null;
            }
            AdView adView = fragmentHomeBinding.adView;
            adView.setVisibility(View.GONE);
        } else {
            FragmentHomeBinding fragmentBinding2 = binding;
            if (fragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBinding2 = null;
            }
            LinearLayout linearLayout2 = fragmentBinding2.adContainer;
            // The container becomes visible even when ads are disabled. Its click listener, set in
            // onViewCreated, is the same listener class as the upgrade button.
            linearLayout2.setVisibility(View.VISIBLE);

            if (adHelper.isAdsEnabled()) {
                // A fresh request is built on each call, so each non-premium update with ads
                // enabled loads a new ad.
                AdRequest request = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(request, "build(...)");

                FragmentHomeBinding fragmentBinding3 = binding;
                if (fragmentBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentBinding3 = null;
                }
                AdView adView2 = fragmentBinding3.adView;
                // The ad view is made visible only after loadAd has been called.
                adView2.loadAd(request);

                FragmentHomeBinding fragmentHomeBinding = binding;
                if (fragmentHomeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentHomeBinding = null;
                }
                AdView adView3 = fragmentHomeBinding.adView;
                adView3.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void handleUpgradeClick(HomeFragment fragment, View view) {
        onUpgradeClick$lambda$4(fragment, view);
    }

    public static void handleFastScanPermission(HomeFragment fragment, boolean granted) {
        onFastScanPermissionResult(fragment, granted);
    }

    public static void handleScannerClick(HomeFragment fragment, View view) {
        onScannerClick$lambda$5(fragment, view);
    }

    /**
     * Initializes the view models and the shared preferences,
     * logs the "view_page_home" analytics event and applies the fragment transitions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares the premium state across fragments. The history view model below
        // uses this fragment as owner and lives only as long as it does.
        ViewModelProvider vmProvider = new ViewModelProvider(requireActivity());
        premiumViewModel = vmProvider.get(PremiumViewModel.class);
        homeViewModel = (HomeViewModel) new ViewModelProvider(this).get(HomeViewModel.class);
        // Must be set before onViewCreated, because checkFirstAppStart reads it without a null
        // guard.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Logged in onCreate, so it is not logged again when only the view is recreated for the
        // same fragment instance.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_home", null);


        // Fragment transitions
        FragmentTransitions.TransitionPresets presetsProvider = FragmentTransitions.presets;
        // Set in onCreate so the transitions are in place before the fragment is shown.
        presetsProvider.applyReenterExit2(this, true);
    }

    /**
     * This is a method that is called when the fragment's view is being created.
     * It inflates the layout for the fragment using the provided LayoutInflater and container.
     * It initializes the binding and returns the root view of the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentHomeBinding inflate = FragmentHomeBinding.inflate(layoutInflater, container, false);
        // The binding must be set before onViewCreated; the guards elsewhere throw if it is still
        // unset.
        this.binding = inflate;
        FrameLayout it = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(it, "getRoot(...)");
        return (View) it;
    }

    /**
     * Sets up the views, handles the first app start and the launch intent,
     * and observes the premium state and the history.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // setupHistoryPreview creates the adapter that showHistoryPreview uses later. If the
        // adapter were missing, the guard there would throw.
        applyTintColor();
        setupClickListeners();
        setupHistoryPreview();
        // Runs on each view creation. Clearing the action in handleLaunchIntent keeps a launch
        // action from repeating.
        checkFirstAppStart();


        // Applies the window insets as padding
        FragmentHomeBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBinding = null;
        }

        LinearLayout linearLayout = fragmentBinding.contentContainer;
        // Registered on the content container, which is the same view applyWindowInsetsPadding
        // pads.
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, new HomeInsetsListener(this));


        FragmentHomeBinding fragmentBinding2 = binding;
        if (fragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBinding2 = null;
        }

        fragmentBinding2.upgradeButton.setOnClickListener(new HomeUpgradeClickListener(this));

        FragmentHomeBinding fragmentBinding3 = binding;
        if (fragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBinding3 = null;
        }

        // The ad container gets the same listener class as the upgrade button.
        fragmentBinding3.adContainer.setOnClickListener(new HomeUpgradeClickListener(this));

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so no
        // callback reaches the binding of an old view.
        premiumViewModel.getPremiumState().observe(getViewLifecycleOwner(), new FunctionObserver(new HomeFunctionListener(this)));

        // The value 8 is passed to getHistory as its argument. The total shown in the badge comes
        // separately from getHistoryCount.
        homeViewModel.getHistory(8).observe(getViewLifecycleOwner(), new FunctionObserver(new HomeListMapper(this)));
    }

    /**
     * Sets up the history preview list and the history button.
     */
	private void setupHistoryPreview() {
		// The fragment acts as the adapter's PreviewListener, receiving onItemClick and
		// onItemLongClick.
		historyPreviewAdapter = new PreviewHistoryAdapter(requireContext(), this);

		FragmentHomeBinding fragmentBinding = this.binding;
		FragmentHomeBinding fragmentHomeBinding = null;

		if (fragmentBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			fragmentBinding = null;
		}

		RecyclerView recyclerView = fragmentBinding.historyPreview;

		PreviewHistoryAdapter previewHistoryAdapter = this.historyPreviewAdapter;
		if (previewHistoryAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("historyPreviewAdapter");
			previewHistoryAdapter = null;
		}

		recyclerView.setAdapter((RecyclerView.Adapter) previewHistoryAdapter);

		FragmentHomeBinding fragmentBinding2 = this.binding;
		if (fragmentBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			fragmentBinding2 = null;
		}

		RecyclerView recyclerView2 = fragmentBinding2.historyPreview;
		recyclerView2.setNestedScrollingEnabled(false);

		FragmentHomeBinding fragmentBinding3 = this.binding;
		if (fragmentBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			fragmentBinding3 = null;
		}

		RecyclerView recyclerView3 = fragmentBinding3.historyPreview;
		// A vertical, non-reversed list.
		recyclerView3.setLayoutManager(
				new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		);

		// Here the guard assigns the binding in the else branch instead, with the same effect.
		FragmentHomeBinding fragmentBinding4 = this.binding;
		if (fragmentBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		} else {
			fragmentHomeBinding = fragmentBinding4;
		}

		// The history button is wired here rather than in setupClickListeners.
		MaterialButton materialButton = fragmentHomeBinding.historyButton;
		materialButton.setOnClickListener(new HomeClickHandler(this));
	}


    /**
     * Shows or hides the history preview and updates badge visibility.
     */
	private void showHistoryPreview(List<HistoryEntry> list) {
		FragmentHomeBinding fragmentBinding;
		FragmentHomeBinding fragmentBinding2;
		FragmentHomeBinding fragmentBinding3;
		FragmentHomeBinding fragmentBinding4;
		FragmentHomeBinding fragmentBinding5;

		// A null list is treated like an empty one: the preview and the badge are hidden and the
		// main scan button comes back.
		if (list == null || list.isEmpty()) {
			fragmentBinding = this.binding;
			FragmentHomeBinding fragmentHomeBinding = null;

			if (fragmentBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				fragmentBinding = null;
			}

			RecyclerView recyclerView = fragmentBinding.historyPreview;
			recyclerView.setVisibility(View.GONE);

			fragmentBinding2 = this.binding;
			if (fragmentBinding2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				fragmentBinding2 = null;
			}

			FragmentHomeBinding fragmentBinding6 = fragmentBinding2;
			TextView textView = fragmentBinding6.historyBadge;
			textView.setVisibility(View.GONE);

			FragmentHomeBinding fragmentBinding7 = this.binding;
			if (fragmentBinding7 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			} else {
				fragmentHomeBinding = fragmentBinding7;
			}

			ExtendedFloatingActionButton mainScanButton = fragmentHomeBinding.mainScanButton;
			// The main scan button is shown only while there is no history; once there is history,
			// the list takes its place.
			mainScanButton.setVisibility(View.VISIBLE);
			return;
		}

		fragmentBinding3 = this.binding;
		if (fragmentBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			fragmentBinding3 = null;
		}

		RecyclerView recyclerView2 = fragmentBinding3.historyPreview;
		recyclerView2.setVisibility(View.VISIBLE);

		PreviewHistoryAdapter previewHistoryAdapter = this.historyPreviewAdapter;
		if (previewHistoryAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("historyPreviewAdapter");
			previewHistoryAdapter = null;
		}

		// submitList hands the new list to the adapter, which updates its rows from it.
		previewHistoryAdapter.submitList(list);

		fragmentBinding4 = this.binding;
		if (fragmentBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			fragmentBinding4 = null;
		}

		ExtendedFloatingActionButton mainScanButton2 = fragmentBinding4.mainScanButton;
		mainScanButton2.setVisibility(View.GONE);

		HomeViewModel homeViewModel = this.homeViewModel;
		if (homeViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
			homeViewModel = null;
		}

		// The badge uses the view model's total count, not list.size().
		int historyCount = homeViewModel.getHistoryCount();

		// Example: a count of 23 shows 23 on the badge. A count of 0 or less hides the badge even
		// though the list has rows.
		if (historyCount > 0) {
			fragmentBinding5 = this.binding;
			if (fragmentBinding5 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				fragmentBinding5 = null;
			}

			FragmentHomeBinding fragmentBinding9 = fragmentBinding5;
			TextView textView2 = fragmentBinding9.historyBadge;
			textView2.setText(String.valueOf(historyCount));

			FragmentHomeBinding fragmentBinding8 = this.binding;
			if (fragmentBinding8 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				fragmentBinding8 = null;
			}

			TextView textView3 = fragmentBinding8.historyBadge;
			textView3.setVisibility(View.VISIBLE);
		} else {
			fragmentBinding5 = this.binding;
			FragmentHomeBinding fragmentHomeBinding = null;

			if (fragmentBinding5 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			} else {
				fragmentHomeBinding = fragmentBinding5;
			}

			TextView textView4 = fragmentHomeBinding.historyBadge;
			textView4.setVisibility(View.GONE);
		}
	}


    /**
     * Marks the history entry as opened, updates it in the view model
     * and opens the barcode details with the entry.
     */
    @Override
    public void onItemClick(HistoryEntry historyEntry) {
        Intrinsics.checkNotNullParameter(historyEntry, "historyEntry");
        // The flag is set on the entry object itself before the entry is stored as the selected
        // entry and passed on.
        historyEntry.setOpened(true);

        homeViewModel.setSelectedEntry(historyEntry);

        Bundle args = new Bundle();

        args.putSerializable("view_origin", DetailsFragment.ViewOrigin.HISTORY_PREVIEW);
        // The details screen gets decoder_mode true plus both a Barcode built from the entry and
        // the entry itself.
        args.putBoolean("decoder_mode", true);
        args.putSerializable("barcode", new Barcode(historyEntry));
        args.putSerializable("history_entry", historyEntry);

        NavController navController = FragmentKt.findNavController(this);
        NavigationExtensions.navigateIfExists(navController, R.id.action_toolsFragment_to_barcodeDetailsFragment2, args);
    }

    /**
     * Marks the history entry as opened, refreshes its item
     * and executes the action of its barcode.
     */
    @Override
    public void onItemLongClick(HistoryEntry historyEntry, View view, int position) {
        Intrinsics.checkNotNullParameter(historyEntry, "historyEntry");
        Intrinsics.checkNotNullParameter(view, "view");

        AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                .logEvent("barcode_executed_from_history_preview", null);

        historyEntry.setOpened(true);
        homeViewModel.setSelectedEntry(historyEntry);

        // Only the tapped row is refreshed, so the opened flag set above can show without
        // rebinding the whole list.
        historyPreviewAdapter.notifyItemChanged(position);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        NavController navController =
                FragmentKt.findNavController(this);

        // A new handler is created on each long click with the current context and nav controller.
        app.scan.ScanResultHandler scanResultsListener =
                new app.scan.ScanResultHandler(context, navController);

        // The barcode built from the entry and the pressed view go to the handler, which runs the
        // barcode's action instead of opening the details screen.
        scanResultsListener.onItemClick(new Barcode(historyEntry), view);
    }

    /**
     * Companion object for HomeFragment.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static companion field
         * passes null for it.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
