/*
 * Shows a bottom sheet for choosing how stored barcodes are filtered: by scope (all, QR codes,
 * other barcodes), by content type chips, and by a favorites-only switch. onCreate reads a
 * starting BarcodeFilter from the fragment arguments, and onViewCreated styles the chips, attaches
 * listeners and then restores every control from that filter and from SharedPreferences. The
 * static handlers receive the sheet explicitly and share its state: selectedTypes is rebuilt
 * whenever the type chip group changes, and the restoring flag keeps those programmatic changes
 * from producing haptic ticks. Apply builds a new filter from the controls, clear publishes a
 * default one, and both hand the result back through the fragment result API and dismiss the
 * sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.preference.PreferenceManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.gson.Gson;
import com.beltalia.michael.qrtools.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.DatabaseFilterSheetBinding;
import app.util.HapticHelper;
import app.barcode.BarcodeFilter;
import app.ui.listeners3.ExpandedBottomSheetFragment;
import app.ui.listeners3.StorageFilterSaveFilterCheckedListener;
import app.ui.listeners3.StorageFilterOptionCheckedListener;
import app.ui.listeners3.StorageFilterTypeChipGroupListener;
import app.ui.listeners3.StorageFilterScopeChipGroupListener;
import app.ui.listeners3.StorageFilterClearClickListener;
import app.ui.listeners3.StorageFilterApplyClickListener;
import app.export.GarriRelHelper;
import kotlin.TuplesKt;

public final class StorageFilterBottomSheet extends ExpandedBottomSheetFragment {

    /**
     * Argument key under which the starting filter is expected as a Serializable.
     */
    private static final String KEY_FILTER = "filter";
    /**
     * Boolean preference tracking the save-filter switch; written on both apply and clear, and
     * read back when the sheet is restored.
     */
    private static final String PREF_SAVE_FILTER = "pref_save_filter_settings";
    /**
     * Preference holding the applied filter as Gson JSON, written only when the save-filter switch
     * is on at apply time.
     */
    private static final String PREF_FILTER_BARCODE_DB = "pref_filter_barcode_db";

    /**
     * Set in onCreateView and used by every handler and helper, so none of them may run before the
     * view exists.
     */
    private DatabaseFilterSheetBinding binding;
    private BarcodeFilter filter;
    /**
     * Working list of type strings for the checked type chips, in the same spelling the restore
     * step looks up (for example "vcard" for the contact chip).
     */
    private ArrayList<String> selectedTypes = new ArrayList<>();
    /** Suppresses haptic feedback while the checked states are being restored. */
    private boolean restoring = false;
    private SharedPreferences sharedPreferences;

    /**
     * Empty holder exposed as a static field; it carries no members.
     */
    public static final StorageFilterBottomSheet.Companion Companion = new StorageFilterBottomSheet.Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both yield null here, which falls back to a default
        // filter on the next line.
        BarcodeFilter arg = (BarcodeFilter) (bundle != null ? bundle.getSerializable(KEY_FILTER) : null);
        filter = arg != null ? arg : new BarcodeFilter();
        List types = filter.getTypes();
        // Copies the filter's types into a fresh list so clearing and refilling selectedTypes
        // leaves the incoming filter's list unchanged.
        selectedTypes = new ArrayList(types);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DatabaseFilterSheetBinding inflated = DatabaseFilterSheetBinding.inflate(inflater, container, false);
        // Kept in a field because the handlers and the restore step reach the chips and switches
        // through it after this method returns.
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives every type chip its default colors before any restore, so chips that end up
        // unchecked never keep a type color.
        styleAllChips();

        // Chip group listeners
        binding.qrcodeTypeGroup.setOnCheckedStateChangeListener(
                new StorageFilterTypeChipGroupListener(this));

        binding.barcodeFormatGroup.setOnCheckedStateChangeListener(
                new StorageFilterScopeChipGroupListener(this));

        // Switches
        binding.saveFilterSwitch.setOnCheckedChangeListener(
                new StorageFilterSaveFilterCheckedListener(this));
        binding.favoritesOnlySwitch.setOnCheckedChangeListener(
                new StorageFilterOptionCheckedListener(this));

        // Buttons
        binding.resetFilterButton.setOnClickListener(
                new StorageFilterClearClickListener(this));
        binding.applyFilterButton.setOnClickListener(
                new StorageFilterApplyClickListener(this));

        // Runs after all listeners are attached, so setting the chips here goes through the same
        // listeners as a user tap; the restoring flag is what keeps those calls silent.
        restoreCheckedState();
    }

    // ── Scope chips ────────────────────────────────────────────────────────────

    /**
     * Fires when one of the scope chips (ALL / QR CODES / OTHER BARCODES) changes.
     */
    public static final void onScopeGroupChecked(StorageFilterBottomSheet sheet,
                                                   ChipGroup group, List checkedIds) {
        // Scope changes only produce a haptic tick; the scope itself is not stored and is read
        // from the chips by selectedScope at apply time.
        if (!sheet.restoring) {
            HapticHelper.instance.performHapticTick(sheet.requireContext(), group);
        }
    }

    // ── Type chips ─────────────────────────────────────────────────────────────

    public static final void onTypeGroupChecked(StorageFilterBottomSheet sheet,
                                                  ChipGroup group, List checkedIds) {
        // A tick only for user-driven changes; during restoreCheckedState the flag is true and
        // this is skipped.
        if (!sheet.restoring) {
            HapticHelper.instance.performHapticTick(sheet.requireContext(), group);
        }
        // The list is rebuilt from scratch from the full set of checked ids, so its order follows
        // checkedIds and a chip unchecked by the user simply drops out.
        sheet.selectedTypes.clear();
        Iterator<Integer> it = checkedIds.iterator();
        while (it.hasNext()) {
            Integer id = it.next();
            // Maps each checked chip id to its type string; an id that matches none of the
            // fourteen chips, or a null id, falls through to "text". For example checking the
            // contact and event chips gives ["vcard", "calendar"].
            String type =
                            id != null && id == R.id.chip_type_text         ? "text" :
                            id != null && id == R.id.chip_type_link         ? "link" :
                            id != null && id == R.id.chip_type_phone        ? "phone" :
                            id != null && id == R.id.chip_type_sms          ? "sms" :
                            id != null && id == R.id.chip_type_email        ? "email" :
                            id != null && id == R.id.chip_type_app          ? "app" :
                            id != null && id == R.id.chip_type_wifi         ? "wifi" :
                            id != null && id == R.id.chip_type_contact      ? "vcard" :
                            id != null && id == R.id.chip_type_event        ? "calendar" :
                            id != null && id == R.id.chip_type_location     ? "location" :
                            id != null && id == R.id.chip_type_product      ? "product" :
                            id != null && id == R.id.chip_type_device       ? "device" :
                            id != null && id == R.id.chip_type_voucher      ? "voucher" :
                            id != null && id == R.id.chip_type_package      ? "package" :
                            "text";
            sheet.selectedTypes.add(type);
        }

        // Resets all chips first and then recolors only the selected ones, so a chip that was just
        // unchecked returns to default colors.
        sheet.styleAllChips();
        sheet.styleTypeChips();
    }

    // ── Switches ───────────────────────────────────────────────────────────────

    public static final void onSaveFilterToggled(StorageFilterBottomSheet sheet,
                                                   CompoundButton view, boolean checked) {
        // Only a haptic tick; the switch value is read directly at apply time rather than tracked
        // in a field.
        HapticHelper.instance.performHapticTick(sheet.requireContext(), view);
    }

    public static final void onOptionToggled(StorageFilterBottomSheet sheet,
                                               CompoundButton view, boolean checked) {
        // Same as the save-filter switch: the favorites-only state is read from the switch when
        // apply is pressed.
        HapticHelper.instance.performHapticTick(sheet.requireContext(), view);
    }

    // ── Buttons ────────────────────────────────────────────────────────────────

    public static final void onClearClicked(StorageFilterBottomSheet sheet, View it) {
        SharedPreferences prefs = sheet.sharedPreferences;
        // Turns the save-filter preference off; the JSON stored under the filter key is left as it
        // was.
        prefs.edit().putBoolean(PREF_SAVE_FILTER, false).apply();

        // Publishes a default BarcodeFilter, so whoever receives the result sees the same filter
        // as a sheet opened with no arguments.
        sheet.publishResult(new BarcodeFilter());
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("storage_filter_cleared", null);
        // Dismissed last so the result and analytics event are sent while the fragment is still
        // attached.
        sheet.dismiss();
    }

    public static final void onApplyClicked(StorageFilterBottomSheet sheet, View it) {
        // Built fresh rather than by mutating the incoming filter, and marked active so the
        // receiver can tell an applied filter apart from the default one sent by clear.
        BarcodeFilter result = new BarcodeFilter();
        result.setActive(true);
        result.setScope(sheet.selectedScope());
        result.setTypes(sheet.selectedTypes);
        result.setFavoritesOnly(sheet.binding.favoritesOnlySwitch.isChecked());

        // Persist the save-filter switch state to SharedPreferences
        SharedPreferences prefs = sheet.sharedPreferences;
        // The switch state is saved whether it is on or off, so the next restore shows the switch
        // as the user left it.
        prefs.edit().putBoolean(PREF_SAVE_FILTER, sheet.binding.saveFilterSwitch.isChecked()).apply();

        if (sheet.binding.saveFilterSwitch.isChecked()) {
            // Serialises the whole result with Gson, including scope, types and favorites-only, so
            // it can be read back as a BarcodeFilter later.
            String json = new Gson().toJson(result);
            SharedPreferences prefs2 = sheet.sharedPreferences;
            prefs2.edit().putString(PREF_FILTER_BARCODE_DB, json).apply();
        }

        // Publishes the result even when the save switch is off; saving only affects whether the
        // filter is also persisted.
        sheet.publishResult(result);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("storage_filter_applied", null);
        sheet.dismiss();
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    private final BarcodeFilter.FilterScope selectedScope() {
        // The checks go in order and the first checked chip wins; with neither of these two
        // checked the scope is ALL. restoreCheckedState uses the same chip-to-scope pairing, so a
        // published scope reopens with the same chip checked.
        if (this.binding.barcodeChip.isChecked()) return BarcodeFilter.FilterScope.QRCODES;
        if (this.binding.qrcodeChip.isChecked())  return BarcodeFilter.FilterScope.OTHER_BARCODES;
        return BarcodeFilter.FilterScope.ALL;
    }

    private final void publishResult(BarcodeFilter f) {
        // Wraps the filter under "result_key_filter"; bundleOf accepts it as a Serializable,
        // matching how onCreate reads the argument.
        Bundle result = BundleKt.bundleOf(TuplesKt.to("result_key_filter", f));
        // Delivered to whichever fragment result listener is registered for
        // "request_key_storage_filter"; this sheet does not read it back.
        FragmentKt.setFragmentResult(this, "request_key_storage_filter", result);
    }

    /** Restores all chip and switch states from the preferences and the current filter. */
    private final void restoreCheckedState() {
        // Must be set before any setChecked call below, because those calls can reach the
        // chip-group listeners, and must be cleared at the end so later user taps tick again.
        this.restoring = true;

        // Takes a copy before clearing, because while the chips are being set the type-group
        // listener rewrites selectedTypes from the checked ids and the lookups below would
        // otherwise read a changing list.
        ArrayList types = new ArrayList(this.selectedTypes);
        this.selectedTypes.clear();

        SharedPreferences prefs = this.sharedPreferences;
        // Defaults to false when the preference has never been written, so a first opening shows
        // the save switch off.
        boolean saveFilter = prefs.getBoolean(PREF_SAVE_FILTER, false);

        this.binding.saveFilterSwitch.setChecked(saveFilter);
        // Favorites-only comes from the incoming filter, not from preferences.
        this.binding.favoritesOnlySwitch.setChecked(filter.isFavoritesOnly());

        // Type chips
        this.binding.textTypeChip.setChecked(types.contains("text"));
        this.binding.linkTypeChip.setChecked(types.contains("link"));
        this.binding.phoneTypeChip.setChecked(types.contains("phone"));
        this.binding.smsTypeChip.setChecked(types.contains("sms"));
        this.binding.emailTypeChip.setChecked(types.contains("email"));
        this.binding.appTypeChip.setChecked(types.contains("app"));
        this.binding.wifiTypeChip.setChecked(types.contains("wifi"));
        this.binding.contactTypeChip.setChecked(types.contains("vcard"));
        this.binding.eventTypeChip.setChecked(types.contains("calendar"));
        this.binding.locationTypeChip.setChecked(types.contains("location"));
        this.binding.productTypeChip.setChecked(types.contains("product"));
        this.binding.deviceTypeChip.setChecked(types.contains("device"));
        this.binding.voucherTypeChip.setChecked(types.contains("voucher"));
        this.binding.packageTypeChip.setChecked(types.contains("package"));

        // Scope chip
        switch (this.filter.getScope()) {
            case QRCODES:         this.binding.barcodeChip.setChecked(true);         break;
            case OTHER_BARCODES:  this.binding.qrcodeChip.setChecked(true);break;
            default:              this.binding.allFormatsChip.setChecked(true);       break;
        }

        // Cleared only after the last setChecked, so every restore-driven listener call sees the
        // flag as true.
        this.restoring = false;
    }

    // ── Chip coloring ──────────────────────────────────────────────────────────

    private final void styleAllChips() {
        // Sets default colors on all fourteen type chips in one call; styleTypeChips then
        // overrides the colors of the selected ones.
        GarriRelHelper.GarriRelActions helper = GarriRelHelper.companion;
        Context ctx = requireContext();
        helper.applyDefaultChipColors(ctx,
                this.binding.textTypeChip, this.binding.linkTypeChip,
                this.binding.phoneTypeChip, this.binding.smsTypeChip,
                this.binding.emailTypeChip, this.binding.appTypeChip,
                this.binding.wifiTypeChip, this.binding.contactTypeChip,
                this.binding.eventTypeChip, this.binding.locationTypeChip,
                this.binding.productTypeChip, this.binding.deviceTypeChip,
                this.binding.voucherTypeChip, this.binding.packageTypeChip);
    }

    /**
     * Walks selectedTypes and gives each matching chip the colors for its type; this relies on
     * styleAllChips having run just before, otherwise deselected chips would keep old type colors.
     */
    private final void styleTypeChips() {
        Iterator it = selectedTypes.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String type = (String) next;
            GarriRelHelper.GarriRelActions helper;
            // Each case pairs a type string with its chip, using the same pairs as the id mapping
            // in onTypeGroupChecked, for example "calendar" with the event chip.
            switch (type) {
                case "package": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.packageTypeChip;
                    helper.applyTypeColors(ctx, chip, "package");
                    break;
                }
                case "vcard": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.contactTypeChip;
                    helper.applyTypeColors(ctx, chip, "vcard");
                    break;
                }
                case "calendar": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.eventTypeChip;
                    helper.applyTypeColors(ctx, chip, "calendar");
                    break;
                }
                case "app": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.appTypeChip;
                    helper.applyTypeColors(ctx, chip, "app");
                    break;
                }
                case "sms": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.smsTypeChip;
                    helper.applyTypeColors(ctx, chip, "sms");
                    break;
                }
                case "link": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.linkTypeChip;
                    helper.applyTypeColors(ctx, chip, "link");
                    break;
                }
                case "text": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.textTypeChip;
                    helper.applyTypeColors(ctx, chip, "text");
                    break;
                }
                case "wifi": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.wifiTypeChip;
                    helper.applyTypeColors(ctx, chip, "wifi");
                    break;
                }
                case "email": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.emailTypeChip;
                    helper.applyTypeColors(ctx, chip, "email");
                    break;
                }
                case "phone": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.phoneTypeChip;
                    helper.applyTypeColors(ctx, chip, "phone");
                    break;
                }
                case "location": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.locationTypeChip;
                    helper.applyTypeColors(ctx, chip, "location");
                    break;
                }
                case "voucher": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.voucherTypeChip;
                    helper.applyTypeColors(ctx, chip, "voucher");
                    break;
                }
                case "device": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.deviceTypeChip;
                    helper.applyTypeColors(ctx, chip, "device");
                    break;
                }
                case "product": {
                    helper = GarriRelHelper.companion;
                    Context ctx = requireContext();
                    Chip chip = this.binding.productTypeChip;
                    helper.applyTypeColors(ctx, chip, "product");
                    break;
                }
                // Strings with no chip are ignored, so a stray type in the list leaves the colors
                // untouched.
                default:
                    break;
            }
        }
    }

    /**
     * Private constructor means the only instance is the static Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
