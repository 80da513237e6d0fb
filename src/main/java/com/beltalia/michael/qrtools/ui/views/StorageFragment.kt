/*
 * Shows the stored barcodes as a paged list that can be searched, filtered and multi-selected for
 * deletion. onCreate gets a StorageViewModel scoped to the activity. onViewCreated wires the
 * views, feeds search text and filter results into that view model, and collects its paging data
 * into BarcodeListAdapter, whose load states drive the empty-state panel. Selection runs through a
 * platform ActionMode whose callbacks swap the filter FAB for a delete FAB and toggle the
 * adapter's selection mode, and deletion passes through a confirmation dialog. onCreate postpones
 * the enter transition, and onViewCreated resumes it on the first pre-draw.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.Barcode
import app.barcode.BarcodeFilter
import garrirel.BarcodeListAdapter
import app.ui.binding.StorageFragmentBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import com.beltalia.michael.qrtools.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.listeners3.ExpandedBottomSheetFragment.FragmentInteractionListener as OnFragmentInteractionListener
import app.ui.listeners.StorageClickHandler
import app.ui.listeners.StorageDialogHandler
import app.ui.listeners.StorageFabClickListener
import app.ui.listeners.StorageFilterClearClickListener
import app.ui.listeners.StorageInsetsListener
import app.ui.listeners.StorageMenuItemClickListener
import app.ui.listeners.StorageNavigateUpClickListener
import app.ui.listeners.StorageScrollListener
import app.ui.listeners.StorageScrollToTopClickListener
import navigation.navigateIfExists
import app.scan.ScanResultHandler
import app.util.FragmentTransitions
import app.util.KeyboardHelper
import app.util.SurfaceColorProvider
import viewmodel.StorageViewModel

class StorageFragment : Fragment(), BarcodeListAdapter.BarcodeActionListener {

    /**
     * Assigned in onCreateView, so it can only be read from onCreateView onward; reading a
     * lateinit before assignment throws.
     */
    private lateinit var binding: StorageFragmentBinding
    /**
     * Obtained from the activity's ViewModelProvider, so its filter, search query and paging data
     * outlive this fragment's view and are shared with anything else using the same activity
     * store.
     */
    private lateinit var storageViewModel: StorageViewModel
    private lateinit var storagePagingAdapter: BarcodeListAdapter
    /**
     * Set in onAttach, which throws unless the host context implements the interface, so attaching
     * to any other host fails at once.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Holds the session from startSelectionMode; finish() on it, called from confirmDelete and
     * onPause, triggers onDestroyActionMode, which restores the normal UI.
     */
    private var actionMode: ActionMode? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Filled by onItemClick with the layout manager's saved state just before navigating to the
     * details screen.
     */
    private var listViewState: Parcelable? = null


    /**
     * Tints the search field background with the surface color that SurfaceColorProvider resolves
     * from the current context.
     */
    private fun applyTintColor() {
        val surface4 = SurfaceColorProvider(requireContext()).getSurface4ColorCompat()
        binding.storageSearchField.backgroundTintList = ColorStateList.valueOf(surface4)
    }


    /**
     * Picks the singular or plural message by list size, passing the count as text in both cases;
     * for example 3 selected gives the multiple template with "3". The positive-button handler
     * receives this same list reference, and Cancel has no listener, so it only dismisses.
     */
    private fun showDeleteConfirmation(selectedBarcodes: List<Barcode>) {
        val message = if (selectedBarcodes.size == 1) {
            getString(R.string.dialog_delete_selected_barcodes_message, selectedBarcodes.size.toString())
        } else {
            getString(R.string.dialog_delete_selected_barcodes_message_multiple, selectedBarcodes.size.toString())
        }
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.icon_delete)
            .setTitle(R.string.dialog_delete_selected_barcodes)
            .setMessage(message)
            .setPositiveButton(R.string.delete, StorageDialogHandler(this, selectedBarcodes))
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * Takes the selected list followed by the dialog callback's own arguments. Finishing the
     * action mode first runs onDestroyActionMode, which leaves selection mode and clears the
     * adapter's selection before the delete is sent to the view model. The list on screen then
     * follows the paging flow collected in observeState.
     */
    fun confirmDelete(
        selectedBarcodes: List<Barcode>,
        dialog: DialogInterface,
        which: Int
    ) {
        // The safe call makes this a no-op when no selection session was ever started.
        actionMode?.finish()
        storageViewModel.deleteBarcodes(selectedBarcodes)
        Firebase.analytics.logEvent("storage_multiple_barcodes_deleted", null)
        // The snackbar is anchored to the activity's snackbar_container view, not to this
        // fragment's layout.
        Snackbar.make(
            requireActivity().findViewById<View>(R.id.snackbar_container),
            getString(R.string.message_deleted_selected_barcodes), Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * The adapter receives this fragment as its BarcodeActionListener, so taps, long presses and
     * selection counts come back through onItemClick, onItemLongClick and onSelectionChanged.
     */
    private fun setupRecyclerView() {
        storagePagingAdapter = BarcodeListAdapter(requireContext(), this)

        // PREVENT_WHEN_EMPTY holds back restoring the saved layout state until the adapter has
        // items. This avoids restoring a scroll position onto a still-empty paged list.
        storagePagingAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        binding.recyclerView.adapter = storagePagingAdapter
        // With no item animator, paged updates and selection toggles redraw rows in place instead
        // of running RecyclerView's default change animations.
        binding.recyclerView.itemAnimator = null


        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * A saved filter is restored only while pref_save_filter_settings is true. Precondition:
     * whenever that flag is set, pref_filter_barcode_db must hold BarcodeFilter JSON that Gson can
     * parse, because the result is force-unwrapped. This runs before observeState, so the first
     * collected paging data already reflects the restored filter.
     */
    private fun setupListeners() {
        if (sharedPreferences.getBoolean("pref_save_filter_settings", false)) {
            val json = sharedPreferences.getString("pref_filter_barcode_db", null)
            val filter = Gson().fromJson(json, BarcodeFilter::class.java)
            storageViewModel.setFilter(filter!!)
        }

        // Gives the FAB a transition name from resources so a shared-element transition can match
        // it.
        binding.filterFab.transitionName = getString(R.string.transition_name_shared_fab)
        binding.filterFab.setOnClickListener(StorageFabClickListener(this))
        binding.filterAppliedChip.setOnClickListener(StorageFilterClearClickListener(this))
    }

    /**
     * Sends the view model's current filter as a Serializable under "filter". The chosen filter
     * comes back through the "request_key_storage_filter" fragment result registered in
     * onViewCreated.
     */
    fun openFilterSheet(it: View) {
        val args = Bundle().apply {
            putSerializable("filter", storageViewModel.getFilter())
        }
        findNavController().navigateIfExists(
            R.id.action_barcodeDatabaseFragment_to_storageFilterBottomSheet,
            args
        )
    }

    /**
     * Clears the filter in the view model and turns off the save flag, so the next setupListeners
     * run restores nothing. The stored filter JSON itself stays in preferences, and apply() writes
     * asynchronously.
     */
    fun clearFilter(it: View) {
        storageViewModel.clearFilter()
        Firebase.analytics.logEvent("storage_filter_cleared", null)
        val sharedPreferences = sharedPreferences
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putBoolean("pref_save_filter_settings", false)
        sharedPreferencesEditor.apply()
    }



    /**
     * Both coroutines use the view lifecycle scope, so they are cancelled when the view is
     * destroyed and restarted with the next view.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends for as long as a generation is live, so collectLatest is what
            // lets a new PagingData, for example after a query change, cancel the old submission
            // and replace it.
            storageViewModel.pagingData.collectLatest { pagingData ->
                storagePagingAdapter.submitData(pagingData)
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // The list counts as empty only when refresh has finished, the source is idle and no
            // items are loaded. During a refresh for a new query the refresh state is Loading, so
            // an itemCount of 0 does not flash the empty panel.
            storagePagingAdapter.loadStateFlow.collectLatest { loadStates ->
                val isListEmpty = loadStates.refresh is LoadState.NotLoading &&
                        loadStates.source.isIdle &&
                        storagePagingAdapter.itemCount == 0
                updateEmptyState(isListEmpty)
            }
        }
    }

    /**
     * Scrolls the outer scrollView to its top, not the RecyclerView.
     */
    fun scrollToTop(it: View) {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun navigateUp(it: View) {
        findNavController().navigateUp()
    }

    /**
     * Returning true consumes the handled items, and false for any other id leaves the click to
     * other handlers. Multi-select starts only when the adapter holds at least one loaded item;
     * otherwise a toast appears.
     */
    fun handleMenuItem(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.action_info -> {
            findNavController().navigate(
                R.id.action_barcodeDatabaseFragment_to_bottomSheetBarcodeDatabaseInfo
            )
            true
        }
        R.id.action_multi_select -> {
            if (storagePagingAdapter.itemCount > 0) {
                startSelectionMode()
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

    /**
     * Sets bottom padding to the system-bar bottom inset so the last rows clear the navigation
     * bar, and zeroes the other three sides. Returning CONSUMED stops the insets from being
     * dispatched further down from scrollView.
     */
    fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.scrollView.setPadding(
            0,
            0,
            0,
            systemBars.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Runs on every scroll change. getHitRect fills rect, then getLocalVisibleRect overwrites it
     * and reports whether any of the expanded title is on screen. The collapsed toolbar title is
     * shown only when the expanded one is not, so one title is visible at a time. Each scroll also
     * clears search focus and hides the keyboard.
     */
    fun hideKeyboardOnScroll(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val rect = Rect()
        v.getHitRect(rect)
        val isTextViewVisible =
            binding.expandedAppbarTitle.getLocalVisibleRect(rect)
        if (isTextViewVisible) {
            binding.appBar.collapsedToolbarTitle.visibility =
                View.GONE
        } else {
            binding.appBar.collapsedToolbarTitle.visibility =
                View.VISIBLE
        }
        binding.storageSearchField.clearFocus()
        KeyboardHelper.hideKeyboard(
            requireContext(),
            binding.storageSearchField
        )
    }

    /**
     * Applies the same check as the action mode's delete item: a confirmation appears with at
     * least one selected barcode, otherwise a toast.
     */
    fun onDeleteFabClick(it: View) {
        if (storagePagingAdapter.selectedCount > 0) {
            showDeleteConfirmation(storagePagingAdapter.getSelectedBarcodes())
        } else {
            Toast.makeText(
                activity,
                R.string.no_barcodes_selected,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Precondition: the result bundle must hold a BarcodeFilter under "result_key_filter", since
     * the cast is unchecked for null or other types.
     */
    fun handleFilterResultBundle(requestKey: String, result: Bundle) {
        val filter = result.getSerializable("result_key_filter") as BarcodeFilter
        storageViewModel.setFilter(filter)
    }

    /**
     * Called by the emptyState observer; the chip is visible exactly when the filter reports
     * itself active.
     */
    fun onFilterChanged(it: BarcodeFilter) {
        setFilterChipVisibleState(it.isFilterActive)
    }

    private fun setFilterChipVisibleState(state: Boolean) {
        binding.filterAppliedChip.visibility =
            if (state) View.VISIBLE else View.GONE
    }

    /**
     * true resolves colorPrimaryContainer from the theme, falling back to 0 if the attribute is
     * missing; false sets a transparent status bar.
     */
    private fun setStatusBarColorState(state: Boolean) {
        if (state) {
            val color = MaterialColors.getColor(
                requireContext(),
                R.attr.colorPrimaryContainer,
                0
            )
            requireActivity().window.statusBarColor = color
        } else {
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
        }
    }

    /**
     * The message follows a priority order: search, then filter, then truly empty. With both
     * search and filter active, the no-search-results text wins. The search field and filter FAB
     * are hidden only when neither is active, so the user can still change the query or filter
     * that emptied the list. Any non-empty result always restores both.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            val message = when {
                storageViewModel.isSearchActive -> {
                    R.string.empty_state_note_no_search_results
                }

                storageViewModel.isFilterActive -> {
                    R.string.empty_state_note_no_filter_results
                }

                else -> {
                    R.string.empty_state_note_storage_empty
                }
            }
            binding.emptyStateMessage.text = getString(message)
            binding.emptyStateView.visibility = View.VISIBLE
            if (!storageViewModel.isSearchActive && !storageViewModel.isFilterActive) {
                binding.storageSearchLayout.visibility = View.GONE
                binding.filterFab.hide()
            }
        } else {
            binding.emptyStateView.visibility = View.GONE
            binding.storageSearchLayout.visibility = View.VISIBLE
            binding.filterFab.show()
        }
    }

    /**
     * The platform returns the started ActionMode, which is force-unwrapped and kept in actionMode
     * for onSelectionChanged and finish().
     */
    private fun startSelectionMode() {
        actionMode = requireActivity().startActionMode(object :
            ActionMode.Callback {



            override fun onCreateActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                // Returning true lets the mode start; all visible setup is done in
                // onPrepareActionMode.
                return true
            }

            // The platform calls this after onCreateActionMode and again on each invalidate(), so
            // every step here, including the analytics event, runs on each call.
            override fun onPrepareActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                mode.setTitle(R.string.select_barcodes)
                binding.filterFab.hide()
                binding.deleteBarcodesFab.show()
                setStatusBarColorState(true)
                setFilterChipVisibleState(false)
                binding.expandedAppbarTitle.visibility = View.GONE

                storagePagingAdapter.setSelectionMode(true)

                Firebase.analytics.logEvent("storage_multi_deletion_started", null)
                return true
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem
            ): Boolean {
                when (item.itemId) {
                    R.id.action_delete -> {
                        if (storagePagingAdapter.selectedCount > 0) {
                            showDeleteConfirmation(
                                storagePagingAdapter.getSelectedBarcodes()
                            )
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.no_barcodes_selected,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // Returns true for any item, so action-mode clicks are never passed on.
                return true
            }

            // Undoes onPrepareActionMode. The filter chip comes back only if a filter is active,
            // and selection mode is turned off before the selection is cleared.
            override fun onDestroyActionMode(mode: ActionMode) {
                binding.deleteBarcodesFab.hide()
                binding.filterFab.show()

                setStatusBarColorState(false)
                binding.expandedAppbarTitle.visibility = View.VISIBLE
                if (storageViewModel.isFilterActive) setFilterChipVisibleState(true)
                storagePagingAdapter.setSelectionMode(false)
                storagePagingAdapter.clearSelection()

                Firebase.analytics.logEvent("storage_multi_deletion_ended", null)
            }
        })!!
    }

    /**
     * A long press hands the barcode and pressed view to ScanResultHandler instead of opening the
     * details screen.
     */
    override fun onItemLongClick(barcode: Barcode, view: View) {
        Firebase.analytics.logEvent("barcode_executed_from_storage", null)
        val navController = findNavController()
        ScanResultHandler(requireContext(), navController).onItemClick(barcode, view)
    }

    /**
     * Saves the list's layout state before leaving. The shared view's transitionName is used both
     * for the shared element and in args, so the details screen can give its image the same name.
     */
    override fun onItemClick(codoraBarcode: Barcode, position: Int, sharedView: View) {
        listViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        val extras = FragmentNavigator.Extras.Builder()
            .addSharedElement(sharedView, sharedView.transitionName)
            .build()

        val args = Bundle().apply {
            putSerializable("view_origin", DetailsFragment.ViewOrigin.STORAGE)
            putSerializable("barcode", codoraBarcode)
            putString("image_transition_name", sharedView.transitionName)
        }
        findNavController().navigateIfExists(
            R.id.action_barcodeDatabaseFragment_to_barcodeDetailsFragment2,
            args,
            null,
            extras
        )
    }

    /**
     * Precondition: a selection session must exist, since actionMode is force-unwrapped. 0 shows
     * the plain prompt, 1 the singular template, and anything larger the plural one; for example 4
     * gives the multiple template with "4".
     */
    override fun onSelectionChanged(count: Int) {
        when (count) {
            0 -> actionMode!!.setTitle(R.string.select_barcodes)
            1 -> actionMode!!.setTitle(getString(R.string.ph_barcodes_selected, count.toString()))
            else -> actionMode!!.setTitle(
                getString(R.string.ph_barcodes_selected_multiple, count.toString())
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    /**
     * The view model comes from the activity store, so the earliest point it can be obtained is
     * once an activity is attached. postponeEnterTransition here is paired with
     * startPostponedEnterTransition in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        storageViewModel = ViewModelProvider(
            requireActivity()
        )[StorageViewModel::class.java]

        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireActivity())

        Firebase.analytics.logEvent("view_page_barcode_storage", null)

        FragmentTransitions.presets.applyForwardTransition(this)
        FragmentTransitions.presets.applyReenterExit2(this, true)

        postponeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflate is called with attachToRoot false, and the fragment manager adds the returned
        // rootLayout to the container.
        binding = StorageFragmentBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }


    /**
     * Ends any selection session whenever the fragment pauses, for example on navigating to
     * details, so the tinted status bar and delete FAB do not carry over.
     */
    override fun onPause() {
        super.onPause()
        actionMode?.finish()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * setupListeners runs before setupRecyclerView and observeState, so a restored filter is
     * already set when collection starts.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view,savedInstanceState)
        applyTintColor()
        setupListeners()
        setupRecyclerView()

        binding.appBar.collapsedToolbarTitle.apply {
            setText(R.string.title_storage)
            setOnClickListener(StorageScrollToTopClickListener(this@StorageFragment))
        }

        binding.appBar.toolbar.apply {
            setNavigationOnClickListener(StorageNavigateUpClickListener(this@StorageFragment))
            // Clearing first keeps the toolbar from collecting duplicate items when the view is
            // created again.
            menu.clear()
            inflateMenu(R.menu.menu_stored_barcodes)
            setOnMenuItemClickListener(StorageMenuItemClickListener(this@StorageFragment))
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.scrollView, StorageInsetsListener(this)
        )

        binding.scrollView.setOnScrollChangeListener(StorageScrollListener(this))
        binding.storageSearchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, sends the whole current text to the
                // view model.
                storageViewModel.setSearchQuery(s.toString())
            }
        })

        binding.deleteBarcodesFab.setOnClickListener(StorageClickHandler(this))

        observeState()
        setFragmentResultListener("request_key_storage_filter") { requestKey, result ->
            handleFilterResultBundle(requestKey, result)
        }

        // emptyState delivers a BarcodeFilter, and each emission updates the filter chip.
        storageViewModel.emptyState.observe(viewLifecycleOwner) {
            onFilterChanged(it)
        }

        (view as? ViewGroup)?.doOnPreDraw {
            // doOnPreDraw runs once just before the first draw, after layout, so the
            // shared-element targets exist when the postponed transition starts.
            startPostponedEnterTransition()
        }
    }
}
