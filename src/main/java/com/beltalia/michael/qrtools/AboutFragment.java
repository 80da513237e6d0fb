package com.beltalia.michael.qrtools;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.qrtools.data.Constants;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class AboutFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private Button buttonUpgrade;
    private LinearLayout actionStatus;
    private LinearLayout actionHelp;
    private LinearLayout actionShare;
    private LinearLayout actionRate;
    private LinearLayout actionContact;
    private LinearLayout actionPermissions;

    private final static String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.qrtools";

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about, container, false);

        //Set title
        getActivity().setTitle(R.string.title_about);

        //disable nestedScrolling
        NestedScrollView nestedScroll = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        // The scroll view belongs to the host activity and keeps this setting when fragments
        // change, so each fragment sets it itself. The decoder screen turns it back on.
        nestedScroll.setNestedScrollingEnabled(false);

        //expand AppBar
        ((AppBarLayout)getActivity().findViewById(R.id.appbar)).setExpanded(true, true);

        actionStatus = (LinearLayout) v.findViewById(R.id.action_status);
        actionHelp = (LinearLayout) v.findViewById(R.id.action_help);
        actionShare = (LinearLayout) v.findViewById(R.id.action_share);
        actionRate = (LinearLayout) v.findViewById(R.id.action_rate);
        actionContact = (LinearLayout) v.findViewById(R.id.action_contact);
        actionPermissions = (LinearLayout) v.findViewById(R.id.action_permission);

        buttonUpgrade = (Button) v.findViewById(R.id.button_upgrade);

        //check qrtools app status
        if(Constants.isProVersion) {
            TextView appStatus = (TextView) v.findViewById(R.id.app_status);
            appStatus.setText(R.string.pro);

            //remove upgrade button when pro
            buttonUpgrade.setVisibility(View.GONE);
        } else {
            //allow upgrade by clicking upgrade button or the appStatus action
            actionStatus.setOnClickListener(v1 -> goToUpgrade());

            //show upgrade button
            buttonUpgrade.setVisibility(View.VISIBLE);
            // Both this button and the status row open the upgrade screen, but only outside the
            // pro version. In pro the status row gets no listener.
            buttonUpgrade.setOnClickListener(v12 -> goToUpgrade());
        }

        actionHelp.setOnClickListener(v13 -> goToHelp());

        actionShare.setOnClickListener(v14 -> {
            //share app play store link with chosen app
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_LINK);
            sharingIntent.setType("text/plain");

            // The chooser shows the app list every time, even if the user set a default for
            // plain-text sends.
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.send_qrtools)));
        });

        actionRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //redirection to the app play store link
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_LINK));
                startActivity(intent);
            }
        });

        // mListener is the host activity, set in onAttach. The address comes from string
        // resources.
        actionContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //send email action
                mListener.sendEmail(getString(R.string.email_qrtools));
            }
        });

        actionPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //load sub activity
                goToPermissions();
            }
        });

        return v;
    }

    /**
     * Lets the host hide the button later. buttonUpgrade is null until onCreateView has run.
     */
    public void disableUpgradeButton() {
        buttonUpgrade.setVisibility(View.GONE);
    }

    /**
     * Replaces whatever is in R.id.fragment and records the step on the back stack under the name
     * "UpgradeFragment", so Back returns here. Only enter and exit animations are given, so
     * popping uses no custom animation.
     */
    private void goToUpgrade() {
        //new upgrade fragment
        Fragment upgradeFragment = new UpgradeFragment();

        //prepare fragment transaction
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                //animation
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                //replace
                .replace(R.id.fragment, upgradeFragment)
                //TAG
                .addToBackStack(upgradeFragment.getClass().getSimpleName());

        //commit the transaction
        transaction.commit();
    }

    /**
     * Started from the host activity rather than the fragment, so the result with request code 10
     * reaches the activity's onActivityResult and never this fragment's. The "action" extra tells
     * SubActivity which screen to show.
     */
    private void goToHelp() {
        //creating an intent
        Intent intent = new Intent(getActivity(), SubActivity.class);

        //set action value to help
        intent.putExtra("action", "help");

        //start the activity with request code 10
        getActivity().startActivityForResult(intent, 10);
    }

    /**
     * Same route as goToHelp: request code 10 through the activity, with "permissions" as the
     * action extra.
     */
    private void goToPermissions() {
        //creating an intent
        Intent intent = new Intent(getActivity(), SubActivity.class);

        //set action value to permissions
        intent.putExtra("action", "permissions");

        //start the activity with request code 10
        getActivity().startActivityForResult(intent, 10);
    }

    private void setWindwoStyle() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.background_window_android));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background_grey));
        } else {
            getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background_grey));
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so it is not held after detaching.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails here at attach time, not later at the first contact
        // click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        //to send Email
        void sendEmail(String data);
    }
}
