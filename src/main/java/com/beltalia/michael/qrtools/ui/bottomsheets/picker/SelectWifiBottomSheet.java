/*
 * Lets the user pick a Wi-Fi network known to the device and passes its SSID and security type to
 * the shared GeneratorViewModel. onViewCreated reads both the configured networks and the latest
 * scan results from the WifiManager. On Android Q and later it lists the scan results; below Q it
 * lists the configured networks, and it shows a note instead whenever the chosen list is empty. A
 * row click in either adapter derives a security string and goes through submitNetwork and
 * sendNetworkResult, which store a WifiItem in the view model and dismiss the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.picker;

import viewmodel.GeneratorViewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.WifiItem;
import app.ui.binding.WifiSheetBinding;
import app.ui.listeners3.ExpandedBottomSheetFragment;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiBottomSheet extends ExpandedBottomSheetFragment {

    private GeneratorViewModel viewModel;
    private Context context;
    /**
     * Both lists are filled in onViewCreated and are never left null there, so the adapters can
     * call size() and iterate without checks.
     */
    private List configuredNetworks, scanResults;
    private WifiSheetBinding binding;

    public SelectWifiBottomSheet() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so the configured-network adapter can load chip icons through getSheetContext.
        context = getContext();
        // Scoped to the activity rather than this fragment, so the screen that opened the sheet
        // observes the same selection after the sheet is dismissed.
        viewModel = new ViewModelProvider(getActivity()).get(GeneratorViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WifiSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //load configured and scanned networks
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            configuredNetworks = wm.getConfiguredNetworks();
            scanResults = wm.getScanResults();
        }
        // The fields stay null when the WifiManager is unavailable, and the manager calls may also
        // return null; empty lists make that case show the note.
        if (configuredNetworks == null) configuredNetworks = new ArrayList();
        if (scanResults == null) scanResults = new ArrayList();
        //prepare recycler
        binding.wifiRecycler.setHasFixedSize(true);
        binding.wifiRecycler.setNestedScrollingEnabled(true);
        binding.wifiRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // From Q on, the sheet lists only nearby scanned networks; the configured list is read but
        // unused on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.wifiRecycler.setAdapter(new ScanResultAdapter(scanResults));
            // The Q-specific note text is set on this branch every time, but it only becomes
            // visible when no scan results exist.
            binding.noWifiNote.setText(R.string.note_no_wifi_q);
            if (scanResults.size() > 0) {
                binding.wifiRecycler.setVisibility(View.VISIBLE);
                binding.titleText.setText(R.string.select_scanned_wifi);
            } else {
                binding.wifiRecycler.setVisibility(View.GONE);
                binding.noWifiNote.setVisibility(View.VISIBLE);
            }
        } else {
            //use configured networks fpr stored networks
            binding.wifiRecycler.setAdapter(new ConfiguredNetworkAdapter(configuredNetworks));
            // Below Q the note keeps the text from the layout.
            if (configuredNetworks.size() > 0) {
                binding.wifiRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.wifiRecycler.setVisibility(View.GONE);
                binding.noWifiNote.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("MissingPermission")
    class ConfiguredNetworkAdapter extends RecyclerView.Adapter<ConfiguredNetworkAdapter.ConfiguredNetworkHolder> {
        private List networks;
        /**
         * Fixed when the adapter is built, so later changes to the list would not show up.
         */
        private int count = 0;

        ConfiguredNetworkAdapter(List networks) {
            this.networks = networks;
            this.count = networks.size();
        }

        @NonNull
        @Override
        public ConfiguredNetworkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ConfiguredNetworkHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ConfiguredNetworkHolder holder, int position) {
            // Configured SSIDs carry surrounding quotes, so "\"Home\"" is displayed as Home.
            holder.ssidView.setText(((WifiConfiguration) networks.get(position)).SSID.replaceAll("\"", ""));
            String psk = ((WifiConfiguration) networks.get(position)).preSharedKey;
            // Bit 0 of allowedKeyManagement is WifiConfiguration.KeyMgmt.NONE; when it is set the
            // network is treated as open, and every other network is labelled WPA.
            if (((WifiConfiguration) networks.get(position)).allowedKeyManagement.get(0)) {
                holder.authTypeView.setText(R.string.open_wifi);
                holder.securityChip.setChipIcon(ContextCompat.getDrawable(getSheetContext(), R.drawable.icon_lock_outline_open));
            } else {
                holder.authTypeView.setText(R.string.wifi_wpa);
                holder.securityChip.setChipIcon(ContextCompat.getDrawable(getSheetContext(), R.drawable.icon_lock_outline));
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }

        class ConfiguredNetworkHolder extends RecyclerView.ViewHolder {
            TextView ssidView, authTypeView;
            Chip securityChip;

            ConfiguredNetworkHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.item_select_wifi_bs, parent, false));
                ssidView = itemView.findViewById(R.id.ssid);
                authTypeView = itemView.findViewById(R.id.wifi_auth_type);
                securityChip = itemView.findViewById(R.id.chip_security);
                itemView.setOnClickListener(v -> submitSelection(v));
            }

            private void submitSelection(View v) {
                String security;
                // Uses the same bit-0 test as onBindViewHolder, so the submitted type always
                // matches the label: "none" for open networks, "wpa" for everything else.
                if (((WifiConfiguration) networks.get(getBindingAdapterPosition())).allowedKeyManagement.get(0)) {
                    security = "none";
                } else {
                    security = "wpa";
                }
                // Passes the displayed SSID, which already has its quotes stripped.
                submitNetwork(ssidView.getText().toString(), security);
            }
        }
    }

    /**
     * The result is stored before dismiss() so the view model already holds it when the sheet
     * closes.
     */
    private void sendNetworkResult(String ssidRes, String securityRes) {
        WifiItem result = new WifiItem();
        result.setSsid(ssidRes);
        result.setAuthType(securityRes);
        viewModel.setSelectedWifi(result);
        dismiss();
    }

    private Context getSheetContext() {
        return context;
    }

    class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ScanResultHolder> {
        private List networks;
        private List ssids;
        private int count = 0;

        ScanResultAdapter(List scanResults) {
            this.networks = scanResults;
            ssids = new ArrayList();
            // Several access points can broadcast one SSID, so each name is kept once, in order of
            // first appearance: results for A, B, A give ssids [A, B] and count 2.
            for (ScanResult result : (List<ScanResult>) networks) {
                if (!ssids.contains(result.SSID)) ssids.add(result.SSID);
            }
            count = ssids.size();
        }

        @NonNull
        @Override
        public ScanResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ScanResultHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ScanResultHolder holder, int position) {
            String ssid = ((String) ssids.get(position));
            // Only the name is bound here; the auth text and chip keep their layout defaults,
            // since the security type is only worked out on click.
            holder.ssidView.setText(ssid.replaceAll("\"", ""));
        }

        @Override
        public int getItemCount() {
            return count;
        }

        class ScanResultHolder extends RecyclerView.ViewHolder {
            TextView ssidView, authTypeView;
            Chip securityChip;

            ScanResultHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.item_select_wifi_bs, parent, false));
                ssidView = itemView.findViewById(R.id.ssid);
                authTypeView = itemView.findViewById(R.id.wifi_auth_type);
                securityChip = itemView.findViewById(R.id.chip_security);
                itemView.setOnClickListener(v -> submitSelection(v));
            }

            private void submitSelection(View v) {
                // The security comes from the first scan result with this SSID: "wep" for WEP,
                // "wpa" for PSK, SAE or EAP, and "none" otherwise.
                String ssid = (String) ssids.get(getBindingAdapterPosition());
                String security = "none";
                // For example, capabilities "[WPA2-PSK-CCMP][ESS]" on the first matching result
                // contains PSK, so security becomes "wpa"; the break ignores later results for the
                // same SSID.
                for (ScanResult result : (List<ScanResult>) networks) {
                    if (!ssid.equals(result.SSID)) continue;
                    String caps = result.capabilities;
                    if (caps.contains("WEP")) security = "wep";
                    else if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("EAP")) security = "wpa";
                    break;
                }
                // As in the configured adapter, the displayed SSID text is submitted rather than
                // the raw list entry.
                submitNetwork(ssidView.getText().toString(), security);
            }
        }
    }

    /**
     * Both adapters funnel through here, so changing what a selection produces only needs
     * sendNetworkResult.
     */
    private void submitNetwork(String ssid, String security) {
        sendNetworkResult(ssid, security);
    }
}
