/*
 * Collects an SSID, a security choice and a password and joins them into a WIFI: network string.
 * The select row opens SelectWifiDialog, setWifi fills the SSID and radio group from outside
 * callers, and the radio listener enables or disables the password field. getWifiContent reads the
 * current field values when called, so the string reflects whatever is on screen at that moment.
 */
package com.beltalia.michael.qrtools.generators;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.dialogs.SelectWifiDialog;

/**
 * A simple {@link Fragment} subclass.
 * Activities that present this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 */

public class GeneratorWifiFragment extends Fragment {

    private LinearLayout layoutSelectWifi;

    private TextInputEditText ssid;
    private TextInputEditText password;

    private RadioGroup radioGroupSecurity;

    public GeneratorWifiFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_generator_wifi, container, false);

        layoutSelectWifi = (LinearLayout) view.findViewById(R.id.layout_action_select_wifi);

        ssid = (TextInputEditText) view.findViewById(R.id.input_ssid);
        password = (TextInputEditText) view.findViewById(R.id.input_pw);

        radioGroupSecurity = (RadioGroup) view.findViewById(R.id.radio_group_security);

        // Shows SelectWifiDialog through this fragment's manager, tagged with the dialog's own
        // tag.
        layoutSelectWifi.setOnClickListener( (View v) -> {
            SelectWifiDialog selectWifiDialog = new SelectWifiDialog();
            selectWifiDialog.show(getFragmentManager(), selectWifiDialog.getTag());
        });

        // Choosing none disables the password field and removes its focusability; WEP and WPA only
        // re-enable it, and focusability comes back through the touch listener below.
        radioGroupSecurity.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId){
                case R.id.radio_none :
                    password.setEnabled(false);
                    password.setFocusable(false);
                    break;
                case R.id.radio_wep :
                    password.setEnabled(true);
                    break;
                case R.id.radio_wpa :
                    password.setEnabled(true);
                    break;
            }
        });

        // Restores focusability on touch after the none option removed it; returning false lets
        // the field handle the touch normally.
        password.setOnTouchListener((View v, MotionEvent me) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        return view;
    }

    /**
     * security must be non-null. Only the exact value "WPA" selects WPA and "WEP" selects WEP;
     * anything else selects none.
     */
    public void setWifi(final String ssid, final String security){
        this.ssid.setText(ssid);

        if (security.equals("WPA")){
            radioGroupSecurity.check(R.id.radio_wpa);
        } else if (security.equals("WEP")){
            radioGroupSecurity.check(R.id.radio_wep);
        } else {
            radioGroupSecurity.check(R.id.radio_none);
        }
    }

    /**
     * Example: SSID home, WPA checked and password secret give WIFI:S:home;T:<wifi_wpa
     * string>;P:secret;;. With none checked the T value is empty, and the password text is
     * included whatever its enabled state.
     */
    public String getWifiContent(){
        String ssid = this.ssid.getText().toString();
        String security = getSecurity();
        String password = this.password.getText().toString();
        return "WIFI:S:" + ssid + ";T:" + security + ";P:" + password + ";;";
    }

    public String getSSID(){
        return this.ssid.getText().toString();
    }

    public String getPassword(){
        return this.password.getText().toString();
    }

    /**
     * Maps the checked radio button to security text from string resources; none, or no checked
     * button (-1), yields an empty string.
     */
    private String getSecurity(){
        switch (radioGroupSecurity.getCheckedRadioButtonId()){
            case (R.id.radio_none) : return "";
            case (R.id.radio_wep) :  return getString(R.string.wifi_wep);
            case (R.id.radio_wpa) : return getString(R.string.wifi_wpa);
        }
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attaching throw a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private OnFragmentInteractionListener mListener;


    /**
     * Has no methods; mListener is only set on attach and cleared on detach.
     */
    public interface OnFragmentInteractionListener {
    }
}
