package app.generator;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.R;

import app.barcode.WifiItem;
import app.ui.binding.FragmentGeneratorWifiBinding;
import drawing.BarcodeContent;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import viewmodel.GeneratorViewModel;

/**
 * Wi-Fi input screen. Text watchers and security chips write into one WifiItem, which
 * validateAndSave hands to the shared view model.
 */
public final class GeneratorWifiFragment extends Fragment {

    private FragmentGeneratorWifiBinding binding;
    private GeneratorViewModel generatorViewModel;
    private WifiItem wifi;

    private void updateButtonTint() {
        SurfaceColorProvider surfaceColorProvider = new SurfaceColorProvider(requireContext());
        int surface1Color = surfaceColorProvider.getSurface1Color();
        // The value from getSurface1Color is used as a single-colour tint for the container.
        binding.wifiConfigurationContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
    }

    /**
     * Disabling also clears any shown error, so a password error doesn't linger once NOPASS is
     * chosen.
     */
    private void setPasswordEnabled(boolean enabled) {
        binding.passwordInputLayout.setEnabled(enabled);
        if (!enabled) {
            binding.passwordInputLayout.setError(null);
            binding.passwordInputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the ViewModel.
        generatorViewModel = new ViewModelProvider(requireActivity()).get(GeneratorViewModel.class);

        // An empty item gives the watchers and chip listener a target before the view model
        // delivers a value.
        this.wifi = new WifiItem();
        FragmentTransitions.presets.applyEnterFade(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGeneratorWifiBinding.inflate(inflater, container, false);

        // Return the root view.
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     */
    @Override
    public void onViewCreated(
            @NonNull View view,
            Bundle savedInstanceState
    ) {
        updateButtonTint();
        binding.wifiSecurityChipGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onSecurityChecked(group, checkedId)
        );

        binding.selectWifiButton.setOnClickListener(
                btn -> onWifiSelectClick(btn)
        );

        binding.ssidInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Any edit clears a previous validation error.
                        binding.ssidInputLayout.setError(null);
                        binding.ssidInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs on every change, including setText calls made by fillFields.
                        wifi.setSsid(s.toString());
                    }
                }
        );
        binding.passwordInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        binding.passwordInputLayout.setError(null);
                        binding.passwordInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        wifi.setPassword(s.toString());
                    }
                }
        );

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        generatorViewModel.getWifiLiveData().observe(
                getViewLifecycleOwner(),
                this::onWifiChanged
        );
    }

    /**
     * Generates a Wi-Fi QR code content string based on the SSID, password and
     * network type of the current Wi-Fi item. If any of them is null, an empty string
     * is used in its place. The Wi-Fi security type is used
     * as provided, without any validation or transformation.
     *
     * @return A Wi-Fi QR code content string that can be encoded into a QR code image.
     */
    public String buildQrContent() {
        // Nulls become empty strings; the fourth argument is always null here.
        String ssid = wifi.getSsid() == null ? "" : wifi.getSsid();
        String password = wifi.getPassword() == null ? "" : wifi.getPassword();
        String networkType = wifi.getSecurity() == null ? "" : wifi.getSecurity();
        return new BarcodeContent.WifiConfig(ssid, password, networkType, null).build();
    }

    /**
     * Fills the Wi-Fi input fields with the provided WifiItem data.
     *
     * @param wifi The WifiItem containing the network details.
     */
    public void fillFields(@NonNull WifiItem wifi) {
        if (wifi.getSsid() != null) {
            binding.ssidInput.setText(wifi.getSsid());
        } else {
            binding.ssidInput.setText("");
        }
        if (wifi.getPassword() != null) {
            binding.passwordInput.setText(wifi.getPassword());
        } else {
            binding.passwordInput.setText("");
        }
        if (wifi.getSecurity() != null) {
            // An unknown security value leaves the chip selection as it was, and the item keeps
            // that value.
            switch (wifi.getSecurity()) {
                case "NOPASS" -> binding.wifiSecurityChipGroup.check(R.id.chip_none);
                case "WPA" -> binding.wifiSecurityChipGroup.check(R.id.chip_wpa);
                case "WEP" -> binding.wifiSecurityChipGroup.check(R.id.chip_wep);
            }
        } else {
            // No security given: default to WPA
            wifi.setSecurity("WPA");
            binding.wifiSecurityChipGroup.check(R.id.chip_wpa);
        }
        // Assigned last, so the watchers and chip listener fired by setText and check above write
        // into the previous item, not into this one.
        this.wifi = wifi;
    }

    /**
     * Validates the Wi-Fi input fields and saves the Wi-Fi configuration.
     *
     * @return true if the Wi-Fi input fields are valid and the Wi-Fi configuration is saved, false otherwise.
     */
    public boolean validateAndSave() {
        String ssid = wifi.getSsid();
        String password = wifi.getPassword();
        String networkType = wifi.getSecurity();

        // An SSID is required; null and "" both fail.
        if (ssid == null || ssid.isEmpty()) {
            binding.ssidInputLayout.setError(getString(R.string.error_no_ssid));
            binding.ssidInputLayout.setErrorEnabled(true);
            return false;
        }
        // A password is required unless security is NOPASS. A null security skips the check, so an
        // empty password passes; "WEP" with an empty password fails.
        if (networkType != null && !networkType.equals("NOPASS") && (password == null || password.isEmpty())) {
            binding.passwordInputLayout.setError(getString(R.string.error_no_password));
            binding.passwordInputLayout.setErrorEnabled(true);
            return false;
        }

        // Only reached once both checks pass.
        generatorViewModel.saveWifi(wifi);
        return true;
    }

    void onWifiChanged(WifiItem wifi) {
        if (wifi == null) return;
        fillFields(wifi);
    }

    void onWifiSelectClick(View view) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_generatorFragment2_to_bottomSheetSelectWifi);
    }

    void onSecurityChecked(
            @NonNull ChipGroup group, int checkedId
    ) {
        // Any other checkedId leaves the security value and the password field unchanged.
        if (checkedId == R.id.chip_none) {
            setPasswordEnabled(false);
            wifi.setSecurity("NOPASS");
        } else if (checkedId == R.id.chip_wpa) {
            setPasswordEnabled(true);
            wifi.setSecurity("WPA");
        } else if (checkedId == R.id.chip_wep) {
            setPasswordEnabled(true);
            wifi.setSecurity("WEP");
        }
    }
}
