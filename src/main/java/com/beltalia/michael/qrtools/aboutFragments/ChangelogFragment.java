/*
 * Shows the changelog screen: it sets the title, fills nine version headings from one format
 * resource with fixed version strings, and gives the feedback button a listener built around this
 * fragment. openSendFeedback moves to the feedback screen through the navigation controller that
 * NavHostFragment finds for this fragment. Attaching throws a RuntimeException unless the host
 * implements ChangelogFragmentListener.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.qrtools.R;

public class ChangelogFragment extends Fragment
{
    public void openSendFeedback(View view)
    {
        // The action id must belong to the graph that holds this fragment; otherwise navigate
        // throws IllegalArgumentException.
        NavHostFragment.findNavController(this).navigate(R.id.action_changelogFragment_to_sendFeedbackFragment);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host without ChangelogFragmentListener fails at attach time, before any view is
        // created.
        if (context instanceof ChangelogFragmentListener) {
            ChangelogFragmentListener listener = (ChangelogFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_changelog, container, false);
        // Each version view id gets its label from the same placeholder resource, and newer ids
        // hold higher versions: version_v27 shows 3.5 and version_v19 shows 2.6. Adding a release
        // needs both a new view in the layout and a new line here.
        getActivity().setTitle(R.string.title_changelog);

        ((TextView) view.findViewById(R.id.version_v27))
                .setText(getString(R.string.ph_app_version_changelog, "3.5"));
        ((TextView) view.findViewById(R.id.version_v26))
                .setText(getString(R.string.ph_app_version_changelog, "3.4"));
        ((TextView) view.findViewById(R.id.version_v25))
                .setText(getString(R.string.ph_app_version_changelog, "3.3"));
        ((TextView) view.findViewById(R.id.version_v24))
                .setText(getString(R.string.ph_app_version_changelog, "3.2.1"));
        ((TextView) view.findViewById(R.id.version_v23))
                .setText(getString(R.string.ph_app_version_changelog, "3.2"));
        ((TextView) view.findViewById(R.id.version_v22))
                .setText(getString(R.string.ph_app_version_changelog, "3.1"));
        ((TextView) view.findViewById(R.id.version_v21))
                .setText(getString(R.string.ph_app_version_changelog, "3.0.1"));
        ((TextView) view.findViewById(R.id.version_v20))
                .setText(getString(R.string.ph_app_version_changelog, "3.0"));
        ((TextView) view.findViewById(R.id.version_v19))
                .setText(getString(R.string.ph_app_version_changelog, "2.6"));

        // The id is button_send_feedback, the same id SendFeedbackFragment uses; lookups are
        // scoped to this inflated view, so the two do not clash.
        Button getCodoraPro = view.findViewById(R.id.button_send_feedback);
        getCodoraPro.setOnClickListener(new OpenSendFeedbackListener(this));
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface ChangelogFragmentListener
    {
    }
}
