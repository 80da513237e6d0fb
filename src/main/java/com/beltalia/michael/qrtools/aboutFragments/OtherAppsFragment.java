/*
 * Shows links to two other apps. Each of the two buttons gets a click listener built around this
 * fragment, and each open method starts an ACTION_VIEW intent for a fixed store page URL.
 * Attaching throws unless the host implements OtherAppsFragmentListener.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.qrtools.R;

public class OtherAppsFragment extends Fragment
{
    public void openCryptoApp(View view)
    {
        // The URL is split across two literals that join into one string. startActivity throws
        // ActivityNotFoundException when no app can handle the link, and nothing here catches it.
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google" +
                        ".com/store/apps/details?id=com.example.cryptoapp"));
        startActivity(i);
    }

    /**
     * Works like openCryptoApp; only the package id in the query differs.
     */
    public void openFinancePlannerApp(View view)
    {
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google" +
                        ".com/store/apps/details?id=com.example.financeplanner"));
        startActivity(i);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host without the interface fails at attach time with a RuntimeException.
        if (context instanceof OtherAppsFragmentListener) {
            OtherAppsFragmentListener listener = (OtherAppsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_apps, container, false);
        getActivity().setTitle(R.string.title_other_apps);

        // The button ids use crypto and finny, while the listener classes use Crypto and
        // FinancePlanner; only these lines tie each button to its listener.
        Button getCrypto = view.findViewById(R.id.button_get_crypto);
        Button getFinny = view.findViewById(R.id.button_get_finny);
        getCrypto.setOnClickListener(new CryptoClickListener(this));
        getFinny.setOnClickListener(new FinancePlannerClickListener(this));
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public interface OtherAppsFragmentListener
    {
    }
}
