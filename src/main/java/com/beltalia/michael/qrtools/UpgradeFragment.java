/*
 * Shows the upgrade screen and reshapes the host activity around it while it is visible. onAttach
 * takes the host as the purchase listener, and onCreateView inflates the layout and looks up the
 * host's ad, toolbar, navigation, shadow, snackbar and content views. setWindowStyle then hides or
 * restyles those host views, and onStop puts them back. The host-view fields are only assigned in
 * onCreateView, so setWindowStyle, onStop and disableProVersion all depend on it having run first.
 * The static Constants.isProVersion flag decides whether the upgrade card or the purchased card is
 * shown.
 */
package com.beltalia.michael.qrtools;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.beltalia.michael.qrtools.data.Constants;

import java.util.Locale;

public class UpgradeFragment extends Fragment {
    /**
     * The host activity, set in onAttach; purchase requests are sent through it.
     */
    private OnFragmentInteractionListener mListener;
    private View rootView;
    private Button pro;
    private LinearLayout cardUpgrade, cardPurchased;
    private LinearLayout layoutStars;
    private TextView priceInfo, priceTagPro;
    private Toolbar toolbar;
    private BottomNavigationView navigation;
    /**
     * The ad view and the fields below belong to the host activity, not to this fragment's layout:
     * they are changed in setWindowStyle and restored in onStop.
     */
    private AdView adView;
    private FrameLayout frameLayout;
    private View shadowBottombar;
    private CoordinatorLayout layoutSnackbar;

    public UpgradeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);


        getActivity().setTitle(R.string.title_upgrade_pro);
        // The ad is hidden here and made visible again only in onStop.
        adView = getActivity().findViewById(R.id.ad_view);
        adView.setVisibility(View.GONE);
        frameLayout = getActivity().findViewById(R.id.fragment);
        toolbar = getActivity().findViewById(R.id.toolbar);
        navigation = getActivity().findViewById(R.id.navigation);
        shadowBottombar = getActivity().findViewById(R.id.shadow_bottombar);
        layoutSnackbar = getActivity().findViewById(R.id.co_layout_main_snackbar);
        // This runs after the host view lookups above, because setWindowStyle uses all of those
        // fields.
        setWindowStyle();

        pro = rootView.findViewById(R.id.button_pro);
        cardUpgrade = rootView.findViewById(R.id.layout_upgrade);
        cardPurchased = rootView.findViewById(R.id.layout_purchased);
        layoutStars = rootView.findViewById(R.id.layout_stars);
        priceInfo = rootView.findViewById(R.id.price_info);
        priceTagPro = rootView.findViewById(R.id.price_tag);
        // When the default language is "de", the extra price information is hidden.
        if (Locale.getDefault().getLanguage().equals("de")) {
            priceInfo.setVisibility(View.GONE);
        }

        // If the static pro flag is already set, the screen switches to the purchased state before
        // the click listeners are attached.
        if (Constants.isProVersion) {
            disableProVersion();
        }
        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the host's purchase call is caught here and reported with a
                // short toast, so the fragment keeps running.
                try {
                    mListener.makePurchase("pro");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error: check internet connection", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        layoutStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPlayStore();
            }
        });
        return rootView;
    }

    /**
     * Shows the purchased card in place of the upgrade card, and hides and disables the buy
     * button. It uses the views found in onCreateView, so it must only be called after that has
     * run.
     */
    public void disableProVersion() {
        pro.setEnabled(false);
        pro.setVisibility(View.GONE);
        priceTagPro.setText(getString(R.string.price_tag_replacement_text));
        cardUpgrade.setVisibility(View.GONE);
        cardPurchased.setVisibility(View.VISIBLE);
        priceInfo.setVisibility(View.GONE);
    }

    private void goToPlayStore() {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=com.example.qrtools"));
        startActivity(store);
    }

    /**
     * This is applied both on create and on every resume, because onStop undoes it and the
     * fragment can stop and resume without its view being rebuilt.
     */
    private void setWindowStyle(){
        getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        frameLayout.setPadding(0,0,0,0);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        navigation.setVisibility(View.GONE);
        shadowBottombar.setVisibility(View.GONE);
        layoutSnackbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setWindowStyle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This restores the 212-pixel bottom padding that setWindowStyle cleared to zero.
        frameLayout.setPadding(0,0,0,212);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        // A null icon removes the back arrow that setWindowStyle added.
        toolbar.setNavigationIcon(null);
        navigation.setVisibility(View.VISIBLE);
        shadowBottombar.setVisibility(View.VISIBLE);
        layoutSnackbar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other context fails attachment with
        // a RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void makePurchase(String productId);
    }
}
