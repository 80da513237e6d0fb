/*
 * Lets the user pick a Wi-Fi network and passes its SSID and a coarse encryption label ("none",
 * "wep" or "wpa") to the shared GeneratorViewModel. onViewCreated reads both the saved
 * configurations and the latest scan results from WifiManager; on Android 10 (Q) and newer it
 * lists scan results through ScanResultAdapter, on older versions saved configurations through
 * ConfiguredNetworkAdapter. When the chosen list is empty, the RecyclerView is hidden and the
 * empty note shown. A row click in either adapter works out the encryption and calls submitWifi,
 * which stores a WifiNetworkData in the view model and dismisses the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.picker;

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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet;

import e9.GeneratorViewModel;

import java.util.ArrayList;
import java.util.List;

import t8.SheetSelectWifiBinding;

import u8.WifiNetworkData;

/**
 * Auswahl eines bestehenden oder gescannten WLAN-Netzwerks.
 * SSID und Verschlüsselung des gewählten Netzes werden
 * an das ViewModel übergeben.
 */
public class BottomSheetSelectWifi extends BaseBottomSheet {
    private Context context;
    private SheetSelectWifiBinding binding;
    /**
     * Filled in onViewCreated and never null after it, because null results are replaced with
     * empty lists.
     */
    private List<WifiConfiguration> configuredNetworks;
    private List<ScanResult> scanResults;
    private GeneratorViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        viewModel = new ViewModelProvider(getActivity()).get(GeneratorViewModel.class);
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
        return (binding = SheetSelectWifiBinding.inflate(inflater, parent, false)).getRoot();
    }

    /**
     * Called immediately after onCreateView() has returned, but before any
     * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle) onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           Richtet die UI des Bottom Sheets ein.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The application context is used to obtain the Wi-Fi system service.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            configuredNetworks = wifiManager.getConfiguredNetworks();
            scanResults = wifiManager.getScanResults();
        }
        // Replacing null with empty lists lets the size checks and adapters below run without null
        // guards.
        if (configuredNetworks == null) configuredNetworks = new ArrayList<>();
        if (scanResults == null) scanResults = new ArrayList<>();

        binding.wifiList.setHasFixedSize(true);
        binding.wifiList.setNestedScrollingEnabled(true);
        binding.wifiList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));

        // check Build.version to use different methods to get configured networks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 10
            binding.wifiList.setAdapter(new ScanResultAdapter(scanResults));
            // Only the Q branch sets this text; the older branch keeps whatever text the layout
            // defines.
            binding.emptyNote.setText(R.string.note_no_wifi_q);
            if (scanResults.size() > 0) {
                binding.wifiList.setVisibility(View.VISIBLE);
                // The title switches to the scanned-network wording only when there is something
                // to choose.
                binding.title.setText(R.string.select_scanned_wifi);
            } else {
                binding.wifiList.setVisibility(View.GONE);
                binding.emptyNote.setVisibility(View.VISIBLE);
            }
        } else {
            binding.wifiList.setAdapter(new ConfiguredNetworkAdapter(configuredNetworks));
            if (configuredNetworks.size() > 0) {
                binding.wifiList.setVisibility(View.VISIBLE);
            } else {
                binding.wifiList.setVisibility(View.GONE);
                binding.emptyNote.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * ssid is the displayed text, so it arrives here with double quotes already removed.
     */
    private void submitWifi(String ssid, String encryption) {
        WifiNetworkData wifi = new WifiNetworkData();
        wifi.setSsid(ssid);
        wifi.setEncryption(encryption);
        viewModel.setWifi(wifi);
        dismiss();
    }

    class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ScanResultViewHolder> {

        private List<ScanResult> scanResults;
        /**
         * Unique SSIDs in first-seen order; rows index into this list, not into scanResults.
         * Example: scans for A, B, A give ssids [A, B] and two rows.
         */
        private List<String> ssids;
        private int itemCount;

        public ScanResultAdapter(List<ScanResult> scanResults) {
            this.scanResults = scanResults;

            // remove duplicates
            ssids = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                if (!ssids.contains(scanResult.SSID)) ssids.add(scanResult.SSID);
            }

            // Fixed at construction, so later changes to the list are not reflected in the row
            // count.
            itemCount = ssids.size();
        }

        @Override
        public ScanResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScanResultViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ScanResultViewHolder holder, int position) {
            String ssid = ssids.get(position);
            // Quotes are stripped for display only; the raw SSID stays in ssids for matching in
            // handleClick.
            holder.ssidView.setText(ssid.replaceAll("\"", ""));
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        class ScanResultViewHolder extends RecyclerView.ViewHolder {

            public ScanResultViewHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.item_select_wifi_bs, parent, false));
                itemView.setOnClickListener(this::handleClick);
            }

            /**
             * Field initializers run after the super constructor call, so itemView is already set
             * when these lookups happen.
             */
            TextView ssidView = itemView.findViewById(R.id.ssid);
            TextView authTypeView = itemView.findViewById(R.id.wifi_auth_type);
            Chip securityChip = itemView.findViewById(R.id.chip_security);

            private void handleClick(View v) {
                String ssid =
                        ssidView.getText().toString();
                // The raw SSID is taken from ssids by position, because the shown text may differ
                // once quotes are stripped.
                String rawSsid = ssids.get(getAdapterPosition());
                String encryption = "none";
                // Only the first scan result with a matching SSID decides. WEP is checked first;
                // for example "[WPA2-PSK-CCMP][ESS]" gives "wpa", while "[ESS]" leaves "none".
                for (ScanResult scanResult : scanResults) {
                    if (!rawSsid.equals(scanResult.SSID)) continue;
                    String caps = scanResult.capabilities;
                    if (caps.contains("WEP")) encryption = "wep";
                    else if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("EAP")) encryption = "wpa";
                    break;
                }
                submitWifi(ssid, encryption);
            }
        }
    }

    class ConfiguredNetworkAdapter extends RecyclerView.Adapter<ConfiguredNetworkAdapter.ConfiguredNetworkViewHolder> {

        private int itemCount = 0;
        private List<WifiConfiguration> networks;

        // Wifi network adapter constructor
        ConfiguredNetworkAdapter(List<WifiConfiguration> networks) {
            this.networks = networks;
            // The row count is taken once from the list passed in.
            itemCount = networks.size();
        }

        @Override
        public ConfiguredNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfiguredNetworkViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ConfiguredNetworkViewHolder holder, int position) {
            // bind with network ssid
            holder.ssidView.setText(networks.get(position).SSID.replaceAll("\"", ""));
            String preSharedKey = networks.get(position).preSharedKey;
            // check if allowed key management is open
            if (networks.get(position).allowedKeyManagement.get(0)) {
                holder.authTypeView.setText(R.string.open_wifi);
                holder.securityChip.setChipIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_lock_outline_open));
            } else {
                holder.authTypeView.setText(R.string.wifi_wpa);
                holder.securityChip.setChipIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_lock_outline));
            }

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        class ConfiguredNetworkViewHolder extends RecyclerView.ViewHolder {
            /**
             * As in ScanResultViewHolder, these initializers run after super, so itemView exists.
             */
            TextView ssidView = itemView.findViewById(R.id.ssid);
            TextView authTypeView = itemView.findViewById(R.id.wifi_auth_type);
            Chip securityChip = itemView.findViewById(R.id.chip_security);

            ConfiguredNetworkViewHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.item_select_wifi_bs, parent, false));
                itemView.setOnClickListener(this::handleClick);
            }

            /**
             * Item onClick action. Returns ssid and encryption
             *
             * @param v View clicked
             */
            private void handleClick(View v) {
                String ssid =
                        ssidView.getText().toString();
                String encryption;
                // Same bit-0 test as in binding, so the submitted encryption matches the shown
                // label; this path yields only "none" or "wpa".
                if (networks.get(getAdapterPosition()).allowedKeyManagement.get(0)) {
                    encryption = "none";
                } else {
                    encryption = "wpa";
                }
                submitWifi(ssid, encryption);
            }
        }

    }

}
