/*
 * Shows the licenses screen: it inflates a static layout and sets the activity title, with no
 * listeners or state. Attaching throws a RuntimeException unless the host context implements
 * LicensesFragmentListener.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.qrtools.R;

public class LicensesFragment extends Fragment
{
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The interface check runs before any view exists, so a host without it never gets to show
        // this screen.
        if (context instanceof LicensesFragmentListener) {
            LicensesFragmentListener listener = (LicensesFragmentListener) context;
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
        View v = inflater.inflate(R.layout.fragment_licences, container, false);
        // The layout resource name is spelled fragment_licences, while the title resource uses
        // licenses; both must match the resource names exactly as they are.
        getActivity().setTitle(R.string.title_licenses);
        return v;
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
    public interface LicensesFragmentListener
    {
    }
}
