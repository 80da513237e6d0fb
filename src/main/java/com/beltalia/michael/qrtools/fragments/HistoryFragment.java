/*
 * Lists the stored scan history from HistoryViewModel, or shows a note when history is empty or
 * turned off under the "history_enabled" preference. setupList attaches a new HistoryAdapter and,
 * when entries exist, posts a runnable built with this fragment to the main thread after 300 ms.
 * loadEntries then fills the entries field and swaps the progress view for the list. Deleting an
 * entry or clearing the history changes the stored data, the entries field and the adapter
 * notification in that order. Tapping an entry wraps it in a Barcode2 and passes it to the host
 * through HistoryListener.
 */
package com.beltalia.michael.qrtools.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.adapters.HistoryAdapter;
import com.beltalia.michael.qrtools.bottomsheets.HistoryInfoSheet;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.BarcodeEntity;
import com.beltalia.michael.qrtools.viewmodels.HistoryViewModel;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements HistoryAdapter.HistoryAdapterListener {


    private HistoryListener listener;
    private RecyclerView recyclerView;
    private TextView noHistoryText;
    private LinearLayout progressLayout, disabledNoteLayout;
    private HistoryAdapter adapter;
    /**
     * Stays null until loadEntries runs, for example while history is disabled.
     */
    private ArrayList<BarcodeEntity> entries;
    private HistoryViewModel viewModel;

    /**
     * Creates a new adapter on every call. When the store is empty, the progress bar and list are
     * hidden and the empty note is shown; otherwise the progress bar stays until the delayed
     * runnable fires.
     */
    private void setupList() {
        adapter = new HistoryAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        if (viewModel.isEmpty()) {
            progressLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noHistoryText.setVisibility(View.VISIBLE);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowHistoryRunnable(this), 300);
        }
    }

    /**
     * Saves the preference with apply, which writes asynchronously, and then builds the list
     * straight away.
     */
    public void enableHistory(SharedPreferences prefs, View v) {
        prefs.edit().putBoolean("history_enabled", true).apply();
        disabledNoteLayout.setVisibility(View.GONE);
        setupList();
    }

    public void loadEntries() {
        // The cast needs getEntries to return an ArrayList at runtime.
        entries = (ArrayList<BarcodeEntity>) viewModel.getEntries();
        adapter.setEntries(entries);
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HistoryListener) {
            listener = (HistoryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem itemInfo = menu.findItem(R.id.action_info);
        itemInfo.setVisible(true).setEnabled(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);

        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.title_scanned_barcodes));
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.b();
        // Hides the activity's upgrade button while history is shown.
        getActivity().findViewById(R.id.button_upgrade).setVisibility(View.GONE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to true, so history counts as enabled until it is turned off.
        boolean historyEnabled = prefs.getBoolean("history_enabled", true);

        recyclerView = v.findViewById(R.id.recycler_view);
        noHistoryText = v.findViewById(R.id.note_no_history);
        disabledNoteLayout = v.findViewById(R.id.layout_note_history_disabled);
        progressLayout = v.findViewById(R.id.layout_progress_bar);

        Button enableHistoryButton = v.findViewById(R.id.button_enable_history);
        enableHistoryButton.setOnClickListener(new EnableHistoryClickListener(this, prefs));

        // With reverseLayout true, the last item in the adapter is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, true));

        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, removals and changes appear without animation.
        recyclerView.setItemAnimator(null);

        // Scoped to this fragment, so the history view model is not shared with other fragments.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

        if (historyEnabled) {
            setupList();
        } else {
            progressLayout.setVisibility(View.GONE);
            disabledNoteLayout.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            // Passes the current entries field to the info sheet; it is still null if the list has
            // not loaded.
            HistoryInfoSheet.newInstance(entries).show(
                    getActivity().getSupportFragmentManager(), "bs_history_info");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onEntryDeleted(BarcodeEntity entry, int position) {
        // Deletes from the store first, then removes the item at the adapter position from the
        // local list. Emptiness is checked against the view model after the delete.
        viewModel.deleteEntry(entry);
        entries.remove(position);
        adapter.notifyItemRemoved(position);
        if (viewModel.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noHistoryText.setVisibility(View.VISIBLE);
        }
        Snackbar.make(getActivity().findViewById(R.id.co_layout_main_snackbar),
                getString(R.string.snackbar_history_entry_deleted), Snackbar.LENGTH_SHORT).j();
    }

    public void clearHistory() {
        // Clears the store, then the local list, and then notifies the adapter once for the whole
        // data set.
        viewModel.clearAll();
        entries.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.VISIBLE);
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_history_cleared), Snackbar.LENGTH_SHORT).j();
    }

    @Override
    public void onEntryClicked(BarcodeEntity entry) {
        // Each click wraps the entity in a new Barcode2 before handing it to the host.
        listener.openBarcode(new Barcode2(entry));
    }

    public interface HistoryListener {
        void openBarcode(Barcode2 barcode);
    }
}
