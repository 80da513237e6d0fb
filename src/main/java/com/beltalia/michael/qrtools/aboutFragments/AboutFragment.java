/*
 * Shows the about screen: it inflates the layout, sets the activity title, fills the version
 * label, and attaches a click listener to each link and to the social button; each listener is
 * built around this fragment. The four open methods each pass a navigation action id to the
 * controller that NavHostFragment finds for this fragment. openTwitter goes through openUrl, which
 * reads a shared preference to choose between a builder-made intent and a plain ACTION_VIEW
 * intent. Attaching throws unless the host context implements AboutFragmentListener.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.Constants;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AboutFragment.AboutFragmentListener} interface
 * to handle interaction events.
 */
public class AboutFragment extends Fragment
{

    /**
     * The View parameter gives this the shape of a click handler, but the method does not read it.
     * The changelog action id must belong to the navigation graph that holds this fragment.
     */
    public void openChangelog(View view)
    {
        NavHostFragment.findNavController(this).b(R.id.action_aboutFragment_to_changelogFragment);
    }

    /**
     * This follows the same pattern as openChangelog, using the licenses action id.
     */
    public void openLicenses(View view)
    {
        NavHostFragment.findNavController(this).b(R.id.action_aboutFragment_to_licensesFragment);
    }

    public void openOtherApps(View view)
    {
        NavHostFragment.findNavController(this).b(R.id.action_aboutFragment_to_otherAppsFragment);
    }

    public void openProVersion(View view)
    {
        NavHostFragment.findNavController(this).b(R.id.action_aboutFragment_to_proVersionFragment);
    }

    public void openTwitter(View v)
    {
        // The URL goes through openUrl, so the user's tab preference decides how the page opens.
        openUrl("https://twitter.com/example_dev");
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException, so the fragment cannot be shown in such an activity.
        if (context instanceof AboutFragmentListener) {
            AboutFragmentListener listener = (AboutFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // getActivity() is non-null here because the view is only created while attached, and the
        // title is set again each time the view is created.
        getActivity().setTitle(R.string.title_about);

        TextView changelogText = view.findViewById(R.id.action_changelog);
        TextView licensesText = view.findViewById(R.id.action_licenses);
        TextView moreAppsText = view.findViewById(R.id.action_more_apps);
        TextView versionText = view.findViewById(R.id.version);
        TextView proVersionText = view.findViewById(R.id.action_pro_version);

        // The version shown is a fixed string passed into a format resource; it is not read from
        // the installed package.
        versionText.setText(getString(R.string.ph_app_version, "3.5"));

        changelogText.setOnClickListener(new OpenChangelogListener(this));
        licensesText.setOnClickListener(new OpenLicensesListener(this));
        moreAppsText.setOnClickListener(new OpenOtherAppsListener(this));
        proVersionText.setOnClickListener(new OpenProVersionListener(this));

        // The pro entry is only ever made visible here; when isProVersion is false it keeps
        // whatever visibility the layout gives it.
        if (Constants.isProVersion) {
            proVersionText.setVisibility(View.VISIBLE);
        }

        Button twitterButton = view.findViewById(R.id.button_twitter);
        twitterButton.setOnClickListener(new OpenTwitterListener(this));
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Reads pref_use_custom_tabs from the default shared preferences; when the key is unset the
     * value is false. When it is true, a builder is given two colour resources and produces an
     * object that receives the activity and the parsed Uri. Otherwise a plain ACTION_VIEW intent
     * lets the system pick a handler, and startActivity throws ActivityNotFoundException if none
     * exists.
     */
    private void openUrl(String url)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean useCustomTabs = sp.getBoolean("pref_use_custom_tabs", false);

        if (useCustomTabs) {
            b.c.b.a_2.a_3 builder = new b.c.b.a_2.a_3();
            // Context.getColor needs API level 23 or later.
            builder.b(getActivity().getColor(R.color.white));
            builder.a(getActivity().getColor(R.color.colorPrimary));
            b.c.b.a_2 customTabsIntent = builder.a();
            customTabsIntent.a(getActivity(), Uri.parse(url));
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface AboutFragmentListener
    {
    }
}
