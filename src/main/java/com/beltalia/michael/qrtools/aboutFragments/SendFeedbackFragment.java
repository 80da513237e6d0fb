/*
 * Shows the feedback screen and builds an email intent in sendFeedback, which fills the recipient
 * from a string resource and the subject from a format resource with the fixed version. The intent
 * is started only if some app can handle it. Attaching throws unless the host implements
 * SendFeedbackFragmentListener.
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
import com.beltalia.michael.qrtools.support.AppUtils;

public class SendFeedbackFragment extends Fragment
{
    public void sendFeedback(View v)
    {
        AppUtils.handleClick(v);
        String[] address = {getString(R.string.email_qrtools)};

        // ACTION_SENDTO with a bare mailto: Uri limits the handlers to email apps. EXTRA_EMAIL
        // expects a String array, so the single recipient is passed as a one-element array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.feedback_email_subject, "3.5"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, address);

        // When resolveActivity finds no handler, the click does nothing and the user gets no
        // message; this check also avoids ActivityNotFoundException from startActivity.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host without SendFeedbackFragmentListener fails at attach time with a
        // RuntimeException.
        if (context instanceof SendFeedbackFragmentListener) {
            SendFeedbackFragmentListener listener = (SendFeedbackFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        getActivity().setTitle(R.string.title_send_feedback);

        Button sendFeedback = view.findViewById(R.id.button_send_feedback);
        sendFeedback.setOnClickListener(new SendFeedbackClickListener(this));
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
    public interface SendFeedbackFragmentListener
    {
    }
}
