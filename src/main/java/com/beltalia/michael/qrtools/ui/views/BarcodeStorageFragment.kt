/*
 * Shows the stored barcodes as a paged list and lets the user filter them, open one in a details
 * screen, run its action, or select several and delete them. An activity-scoped BarcodeViewModel
 * holds the filter and the paged list; onViewCreated wires the toolbar, insets, scrolling and
 * buttons, then observes both LiveData streams. Each non-null filter emission re-runs
 * observeBarcodeList, which moves the single list observer to the view model's current list
 * LiveData; bindBarcodesTo then submits the list and picks an empty-state placeholder.
 * Multi-select runs inside an ActionMode kept in actionMode, which the adapter's Listener
 * callbacks, the delete dialog and onPause all use.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import com.beltalia.michael.qrtools.R

import databinding.BarcodeStorageBinding

import model.BarcodeFilter
import model.CodoraBarcode

import adapter.StoredBarcodesAdapter

import listener.FragmentInteractionListener

import viewmodel.BarcodeViewModel

import transition.TransitionHelper

import action.BarcodeActionHandler

import navigation.safeNavigate

/**
 * Implementing the adapter's Listener lets each row report clicks, action runs and selection
 * counts back to this fragment.
 */
class BarcodeStorageFragment : Fragment(), StoredBarcodesAdapter.Listener {
    /**
     * Assigned in startMultiSelectMode and read by onPause, the delete dialog and
     * updateContextualActionBarTitle; onDestroyActionMode does not reset it.
     */
    private var actionMode: ActionMode? = null



    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity that asks
     * for BarcodeViewModel gets this same instance and its filter.
     */
    private lateinit var barcodeViewModel: BarcodeViewModel
    private var fragmentListener: FragmentInteractionListener? = null

    private lateinit var binding: BarcodeStorageBinding

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var storedBarcodesPagingAdapter: StoredBarcodesAdapter

    private var savedRecyclerState: Parcelable? = null

    /**
     * Remembers which list LiveData currently has this fragment's observer, so the next
     * observeBarcodeList call can detach it before attaching to the new one.
     */
    private var observedBarcodesLiveData: LiveData<*>? = null

    /**
     * The host activity must implement FragmentInteractionListener; otherwise the RuntimeException
     * aborts the attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            fragmentListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeViewModel =
            ViewModelProvider(requireActivity()).get(BarcodeViewModel::class.java)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        Firebase.analytics.logEvent("view_page_barcode_storage", null)

        // init shared transition
        TransitionHelper.setupSharedElementReturnTransition(this)
        TransitionHelper.applyScreenTransform(
            this,
            true
        )
        // Holds the enter transition until the doOnPreDraw callback in onViewCreated starts it, so
        // shared elements are measured before the animation runs.
        postponeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BarcodeStorageBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Finishing the action mode runs onDestroyActionMode, which restores the FABs, status bar
        // colour and adapter selection before the fragment leaves the foreground.
        actionMode?.finish()

        if (binding.recyclerViewBarcodes.getLayoutManager() != null) {
            savedRecyclerState =
                binding.recyclerViewBarcodes.getLayoutManager()!!.onSaveInstanceState()!!
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the saved filter reaches the view model before the first refresh, and the
        // lateinit adapter must exist before observeBarcodeList can deliver a list to
        // bindBarcodesTo.
        setupFilterAndFab()
        setupRecyclerView()

        // setup toolbar and app-bar-layout elements
        binding.appbarBarcodeList.toolbarTitle.setText(R.string.title_barcode_storage)
        binding.appbarBarcodeList.toolbarTitle.setOnClickListener {
            // Tapping the collapsed title scrolls the content back to the top.
            binding.nestedScrollView.smoothScrollTo(0, 0)
        }
        binding.appbarBarcodeList.toolbar.setNavigationOnClickListener {
            findNavController(this).navigateUp()
        }
        // Clearing first keeps a recreated view from holding the menu items twice.
        binding.appbarBarcodeList.toolbar.menu.clear()
        binding.appbarBarcodeList.toolbar.inflateMenu(R.menu.menu_stored_barcodes)
        binding.appbarBarcodeList.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_info -> {
                    findNavController(this@BarcodeStorageFragment).navigate(
                        R.id.action_barcodeDatabaseFragment_to_bottomSheetBarcodeDatabaseInfo
                    )
                    true
                }

                R.id.action_multi_select -> {
                    // Multi-select is offered only when the adapter has at least one row; with
                    // zero rows a toast appears instead.
                    if (storedBarcodesPagingAdapter.itemCount > 0) {
                        startMultiSelectMode()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.no_barcodes_stored,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    true
                }

                else -> false
            }
        }
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { _, windowInsets ->
            // Keep the content clear of the system bars
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom inset becomes padding, e.g. a 48px navigation bar gives 48px of
            // bottom padding. Returning CONSUMED keeps the insets from reaching child views.
            binding.nestedScrollView.setPadding(
                0,
                0,
                0,
                systemInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // Show the toolbar title only while the expanded title is scrolled out of view
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, _, _, _ ->
            val rect = Rect()
            v.getHitRect(rect)
            // getLocalVisibleRect returns true while any part of the expanded title is on screen,
            // so the small toolbar title appears only once the large one has scrolled fully out of
            // view.
            if (binding.expandedAppbarTitle.getLocalVisibleRect(rect)) {
                binding.appbarBarcodeList.toolbarTitle.visibility = View.GONE
            } else {
                binding.appbarBarcodeList.toolbarTitle.visibility = View.VISIBLE
            }
        })

        binding.fabDeleteMulti.setOnClickListener {
            // The same selection check as the action-mode delete item: with zero rows selected a
            // toast appears and no dialog opens.
            if (storedBarcodesPagingAdapter.selectedCount() > 0) {
                showDeleteConfirmation(storedBarcodesPagingAdapter.selectedBarcodes)
            } else {
                Toast.makeText(activity, R.string.no_barcodes_selected, Toast.LENGTH_SHORT).show()
            }
        }

        // LiveData gives a newly started observer the current value. So if a filter is already
        // set, the observer below runs at once and calls observeBarcodeList a second time; the
        // remove-then-observe step keeps only one list observer.
        observeBarcodeList()

        barcodeViewModel.filterLiveData().observe(
            viewLifecycleOwner
        ) { newFilter ->
            if (newFilter != null) {
                updateFilterAppliedChip(newFilter.isActive)
                observeBarcodeList()
                Firebase.analytics.logEvent("storage_filter_applied", null)
            }
        }

        (view as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
    }

    /**
     * The selection size chooses the string: 1 uses the singular message with "1", while 0 or 4
     * use the plural message with that count.
     */
    private fun showDeleteConfirmation(selectedBarcodes: List<CodoraBarcode>) {
        val message: String
        if (selectedBarcodes.size == 1) {
            message = getString(
                R.string.dialog_delete_selected_barcodes_message,
                selectedBarcodes.size.toString()
            )
        } else {
            message = getString(
                R.string.dialog_delete_selected_barcodes_message_multiple,
                selectedBarcodes.size.toString()
            )
        }
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.icon_delete)
            .setTitle(R.string.dialog_delete_selected_barcodes)
            .setMessage(message)
            .setPositiveButton(R.string.delete) { _: DialogInterface?, _: Int ->
                if (actionMode != null) {
                    actionMode!!.finish()
                }
                barcodeViewModel.delete(selectedBarcodes)
                Firebase.analytics.logEvent("storage_multiple_barcodes_deleted", null)
                // The snackbar goes into the activity's snackbar_container view rather than into
                // this fragment's layout.
                val snackbar = Snackbar.make(
                    requireActivity().findViewById(R.id.snackbar_container),
                    getString(R.string.snackbar_deleted_selected_barcodes),
                    BaseTransientBottomBar.LENGTH_SHORT
                )
                snackbar.show()
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * The adapter is created here, so setupRecyclerView must run before any list is submitted.
     */
    private fun setupRecyclerView() {
        val context: Context = requireContext()
        storedBarcodesPagingAdapter =
            StoredBarcodesAdapter(context, this)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll state until the adapter has
        // items, so it is not applied to a still-empty paged list.
        storedBarcodesPagingAdapter.setStateRestorationPolicy(
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        )
        binding.recyclerViewBarcodes.setAdapter(storedBarcodesPagingAdapter)
        binding.recyclerViewBarcodes.setNestedScrollingEnabled(false)
        // With no item animator, rows are not animated when a new paged list is submitted.
        binding.recyclerViewBarcodes.setItemAnimator(null)
        binding.recyclerViewBarcodes.setLayoutManager(
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
        )
    }

    private fun setupFilterAndFab() {
        // The stored JSON filter is restored only while the save-filter preference is true. If the
        // string is missing, Gson returns null for the null input, and that null goes to
        // setFilter.
        if (sharedPreferences.getBoolean(
                "pref_save_filter_settings",
                false
            )
        ) {
            val gson = Gson()
            val savedFilter = gson.fromJson(
                sharedPreferences.getString("pref_filter_barcode_db", null),
                BarcodeFilter::class.java
            )
            barcodeViewModel.setFilter(savedFilter)
        }

        // The FAB gets the shared transition name so it can act as a shared element when the
        // filter sheet opens.
        binding.filterFab.setTransitionName(
            getString(R.string.shared_fab_transition_name)
        )
        binding.filterFab.setOnClickListener {
            safeNavigate(
                findNavController(this@BarcodeStorageFragment),
                R.id.action_barcodeDatabaseFragment_to_storageFilterBottomSheet
            )
        }

        binding.filterAppliedChip.setOnClickListener { _ ->
            barcodeViewModel.clearFilter()
            sharedPreferences.edit().putBoolean("pref_save_filter_settings", false)
                .apply()
        }
    }

    private fun observeBarcodeList() {
        // Runs once from onViewCreated and again on every non-null filter change, so each call
        // replaces the previous observer on the list LiveData.
        barcodeViewModel.refresh()
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed
        observedBarcodesLiveData?.removeObservers(viewLifecycleOwner)
        // Read after refresh() so the observer attaches to whichever list LiveData the view model
        // exposes after refreshing.
        val barcodesLiveData = barcodeViewModel.barcodesLiveData()
        observedBarcodesLiveData = barcodesLiveData
        barcodesLiveData.observe(viewLifecycleOwner) { barcodes -> bindBarcodesTo(barcodes) }
    }

    private fun updateFilterAppliedChip(active: Boolean) {
        binding.filterAppliedChip.setVisibility(if (active) View.VISIBLE else View.GONE)
    }

    private fun updateStatusBarColor(inActionMode: Boolean) {
        if (inActionMode) {
            // In action mode the status bar takes the theme's colorPrimaryContainer, or
            // transparent if the attribute cannot be resolved; leaving the mode sets it back to
            // transparent.
            requireActivity().window.statusBarColor = MaterialColors.getColor(
                requireContext(),
                R.attr.colorPrimaryContainer,
                android.graphics.Color.TRANSPARENT
            )
        } else {
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
        }
    }

    /**
     * There are three outcomes. A non-empty list hides the placeholder container and shows the
     * filter FAB. An empty filtered list shows the no-results placeholder and keeps the FAB so the
     * filter can be changed. An empty unfiltered list shows the nothing-stored placeholder and
     * hides the FAB.
     */
    private fun bindBarcodesTo(barcodes: PagedList<CodoraBarcode>) {
        storedBarcodesPagingAdapter.submitList(barcodes)
        if (barcodes.isNotEmpty()) {
            binding.emptyStatePlaceholder.setVisibility(View.GONE)
            binding.filterFab.show()
        } else {
            if (barcodeViewModel.isFilterApplied()) {
                binding.noBarcodeStoredPlaceholder.setVisibility(View.GONE)
                binding.noBarcodeFilterResultPlaceholder.setVisibility(View.VISIBLE)
            } else {
                binding.noBarcodeFilterResultPlaceholder.setVisibility(View.GONE)
                binding.noBarcodeStoredPlaceholder.setVisibility(View.VISIBLE)
                binding.filterFab.hide()
            }

            binding.emptyStatePlaceholder.setVisibility(View.VISIBLE)
        }
    }

    private fun startMultiSelectMode() {
        // The UI setup sits in onPrepareActionMode, which the framework calls after
        // onCreateActionMode and again whenever the mode is invalidated. The `!!` assumes the
        // activity started the mode.
        actionMode = requireActivity().startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                return true
            }

            override fun onPrepareActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                mode.setTitle(R.string.select_barcodes)
                binding.filterFab.hide()
                binding.fabDeleteMulti.show()
                updateStatusBarColor(true)
                // The filter chip is hidden during selection; onDestroyActionMode shows it again
                // only if a filter is still applied.
                updateFilterAppliedChip(false)
                binding.expandedAppbarTitle.visibility = View.GONE
                storedBarcodesPagingAdapter.setSelectionMode(true)
                Firebase.analytics.logEvent("storage_multi_deletion_started", null)
                return true
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                if (menuItem.itemId == R.id.action_delete) {
                    if (storedBarcodesPagingAdapter.selectedCount() > 0) {
                        showDeleteConfirmation(storedBarcodesPagingAdapter.selectedBarcodes)
                    } else  {
                        Toast.makeText(
                            activity,
                            R.string.no_barcodes_selected,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Returning true marks every action item click as handled, including items other
                // than delete.
                return true
            }

            // Undoes each change made in onPrepareActionMode, then switches off selection mode and
            // clears the adapter's selection.
            override fun onDestroyActionMode(mode: ActionMode) {
                binding.fabDeleteMulti.hide()
                binding.filterFab.show()
                updateStatusBarColor(false)
                binding.expandedAppbarTitle.visibility = View.VISIBLE
                if (barcodeViewModel.isFilterApplied()) {
                    updateFilterAppliedChip(true)
                }
                storedBarcodesPagingAdapter.setSelectionMode(false)
                storedBarcodesPagingAdapter.clearSelection()
                Firebase.analytics.logEvent("storage_multi_deletion_ended", null)
            }
        })!!
    }

    /**
     * Called through the adapter Listener and dereferences actionMode, so it expects a mode to
     * have been started. A count of 0 shows the plain prompt, 1 uses the singular text with "1",
     * and e.g. 3 uses the plural text with "3".
     */
    override fun updateContextualActionBarTitle(count: Int) {
        if (count == 0) {
            actionMode!!.setTitle(R.string.select_barcodes)
        } else if (count == 1) {
            actionMode!!.setTitle(
                getString(
                    R.string.ph_barcodes_selected,
                    count.toString()
                )
            )
        } else {
            actionMode!!.setTitle(
                getString(
                    R.string.ph_barcodes_selected_multiple,
                    count.toString()
                )
            )
        }
    }

    override fun onBarcodeExecuted(
        barcode: CodoraBarcode,
        view: View
    ) {
        Firebase.analytics.logEvent("barcode_executed_from_storage", null)
        // Running the barcode's action is handed to a new BarcodeActionHandler built from this
        // context and nav controller, together with the tapped view.
        BarcodeActionHandler(
            requireContext(),
            findNavController(this)
        ).execute(barcode, view)
    }

    override fun onBarcodeClicked(
        codoraBarcode: CodoraBarcode,
        position: Int,
        sharedView: View
    ) {
        // The tapped view becomes the shared element under its own transition name. The same name
        // goes into the arguments as image_transition_name, next to the barcode id and the
        // called_from_list flag.
        val extras =
            FragmentNavigator.Extras.Builder()
                .addSharedElement(sharedView, sharedView.transitionName)
                .build()

        val args = Bundle().apply {
            putInt("barcode_id", codoraBarcode.id())
            putBoolean("called_from_list", true)
            putString("image_transition_name", sharedView.transitionName)
        }

        // safeNavigate receives the arguments, null navigation options and the shared-element
        // extras.
        safeNavigate(findNavController(this),
            R.id.action_barcodeDatabaseFragment_to_barcodeDetailsFragment2,
            args,
            null,
            extras
        )
    }
}
