/*
 * Fragment whose only behavior is to inflate the fragment_base layout, leaving the container to
 * the fragment manager instead of attaching it.
 */
package com.beltalia.michael.qrtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_base, container, false);
    return view;
  }
}
