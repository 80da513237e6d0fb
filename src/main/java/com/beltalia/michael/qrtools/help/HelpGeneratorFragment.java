/*
 * Shows the generator help page. It inflates its layout, sets the host activity's title, and hides
 * the banner ad that lives in the activity's own layout. onAttach requires the host to implement
 * the empty nested listener interface and throws otherwise.
 */
package com.beltalia.michael.qrtools.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.beltalia.michael.qrtools.R;

public class HelpGeneratorFragment extends Fragment {
    public HelpGeneratorFragment() {
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // Attaching to a host without the listener throws a RuntimeException naming the host;
            // the cast value is not kept.
            final OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_help_generator, container, false);
        getActivity().setTitle(R.string.title_help_generator);

        // The AdView is looked up in the activity rather than the inflated fragment view, so the
        // activity layout must contain ad_view; nothing here makes it visible again.
        final AdView adView = (AdView) getActivity().findViewById(R.id.ad_view);
        adView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    public interface OnFragmentInteractionListener {
    }
}
