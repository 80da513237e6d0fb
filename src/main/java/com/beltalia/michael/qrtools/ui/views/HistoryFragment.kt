package com.beltalia.michael.qrtools.ui.views

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garrirel.CompactHistoryAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import app.ui.binding.FragmentHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import startup.StartupInitializer
import app.barcode.Barcode
import app.barcode.HistoryEntry
import navigation.navigateIfExists
import app.util.FragmentTransitions
import app.util.KeyboardHelper
import app.ui.listeners.HistoryClickHandler
import app.ui.listeners.HistoryDeleteClickHandler
import app.ui.listeners.HistoryInsetsListener
import app.ui.listeners.HistoryMenuItemClickListener
import app.ui.listeners.HistoryScrollListener
import app.ui.listeners.HistoryToggleListener
import app.ui.listeners.HistoryUpgradeBannerClickListener
import viewmodels.HistoryViewModel
import viewmodels.PremiumViewModel

/**
 * Fragment to show the decoded barcodes/qr codes
 */
class HistoryFragment : Fragment(), CompactHistoryAdapter.HistoryListener {
    private var savedLayoutState: android.os.Parcelable? = null
    private val historyLimiter = StartupInitializer()

    /**
     * Initializer for the recyclerView
     * */
    private fun setupRecyclerView() {
        historyPagingAdapter = CompactHistoryAdapter(requireContext(), this)
        // Under PREVENT_WHEN_EMPTY, RecyclerView keeps any pending layout state until the adapter
        // has items. The policy is set before the adapter is attached to the list.
        historyPagingAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerViewHistory.adapter = historyPagingAdapter
        // Turning off the item animator means items changed by paging reloads or deletions swap in
        // place without animation.
        binding.recyclerViewHistory.itemAnimator = null
        binding.recyclerViewHistory.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    }


    fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * click event that can be hooked up to any item with an id
     * @param item the menuItem clicked
     * @return true if the click was consumed
     */
    fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_historyFragment_to_bottomSheetHistoryInfo)
                true
            }

            else -> false
        }
    }


    /**
     * This code makes sure that the padding of the scrollable view is adjusted appropriately to ensure
     * that the text content is not obscured by system bars during scrolling.
     * @param view view that is applied to
     * @param windowInsets insets for status and navigation bar
     * @return the consumed insets
     */
    fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Get the padding needed to prevent system bars from overlapping with the scrollable content
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Left, top and right padding are set to 0, which overrides any padding from the layout.
        binding.nestedScrollView.setPadding(
            0,
            0,
            0,
            insets.bottom,
        ) // Apply padding at the bottom only

        // Returning CONSUMED stops these insets from being dispatched to the scroll view's
        // children.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Add a listener to the nested scroll view. If it is scrolled, the keyboard should be hidden.
     */

    fun hideKeyboardOnScroll(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val scrollBounds: Rect = Rect()
        v.getHitRect(scrollBounds)
        // The toolbar title appears only once the large expanded title has scrolled fully out of
        // view, so the title is never shown twice.
        if (binding.expandedAppbarTitle.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.collapsedToolbarTitle.visibility = View.GONE
        } else {
            binding.appBar.collapsedToolbarTitle.visibility = View.VISIBLE
        }


        // Every scroll event, however small, clears focus from the search field and hides the
        // keyboard.
        binding.historySearchTextField.clearFocus()
        KeyboardHelper.hideKeyboard(requireContext(), binding.historySearchTextField)
    }


    fun updateUpgradeBanner(isPremium: Boolean) {
        if (!isPremium && premiumViewModel.isPremium()) {
            val historyLimit = historyLimiter.limit()

            // The banner appears once the count reaches the limit. With a limit of 50, it shows at
            // 50 entries but not at 49.
            if (historyViewModel.entryCount() >= historyLimit) {
                // User has reached the free history limit
                binding.unlimitedHistoryUpgradeNoteMessage.text =
                    getString(R.string.upgrade_limit_scanning_history, historyLimit.toString())
                binding.unlimitedHistoryUpgradeNote.visibility = View.VISIBLE
                binding.unlimitedHistoryUpgradeNote.setOnClickListener(HistoryUpgradeBannerClickListener(this))
            }
            // don't show it if the limit has not been reached yet
        } else {
            // hide the banner
            binding.unlimitedHistoryUpgradeNote.visibility = View.GONE
        }
    }

    fun openUpgradeScreen() {
        val navController = NavHostFragment.findNavController(this)
        val bundle = Bundle().apply {
            // The key "origin" must match the key the upgrade destination reads its origin from.
            putSerializable("origin", UpgradeFragment.Origin.HISTORY_BANNER)
        }
        navController.navigateIfExists(
            actionId = R.id.action_global_upgradeFragment,
            args = bundle
        )
    }

    override fun onEntryClick(historyEntry: HistoryEntry) {
        // Save scroll position before navigation
        savedLayoutState = binding.recyclerViewHistory.layoutManager?.onSaveInstanceState()

        // Mark entry as viewed
        historyEntry.setViewed(true)

        // Set as last opened entry
        historyViewModel.setLastOpened(historyEntry)

        // Navigate to details fragment
        val args = Bundle().apply {
            // These argument keys must match the ones the details destination reads. Both the
            // Barcode built from the entry and the entry itself are passed.
            putSerializable("view_origin", DetailsFragment.ViewOrigin.HISTORY_LIST)
            putBoolean("decoder_mode", true)
            putSerializable("barcode", Barcode(historyEntry))
            putSerializable("history_entry", historyEntry)
        }


        NavHostFragment.findNavController(this)
            .navigate(R.id.action_historyFragment_to_barcodeDetailsFragment2, args)
    }

    override fun onEntryLongClick(historyEntry: HistoryEntry) {
        // A long press deletes the entry right away. The snackbar has no action, so it only
        // reports the deletion.
        historyViewModel.deleteEntry(historyEntry)
        // The host activity's layout must contain a view with id snackbar_container.
        Snackbar.make(
            requireActivity().findViewById(R.id.snackbar_container),
            getString(R.string.message_history_entry_deleted),
            Snackbar.LENGTH_SHORT
        ).show()
    }


    private fun showEmptyState(show: Boolean) {
        if (show) {
            // While a search is active, an empty result means no matches rather than an empty
            // history.
            binding.emptyStateMessage.text = getString(
                if (historyViewModel.isSearchActive())
                    R.string.empty_state_note_no_search_results
                // show no search results if search is active
                else R.string.empty_state_note_history_empty
            )
            binding.emptyStateView.visibility = View.VISIBLE

            // dont show search bar if there is nothing to search
            if (historyViewModel.isSearchActive()) {
                // keep search bar visible
            } else {
                // Hide search bar if no history items exist
                binding.historySearchInputLayout.visibility = View.GONE
            }
        } else {
            binding.emptyStateView.visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These ViewModels are scoped to the activity, so the search query and data outlive this
        // fragment's view and instance.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        // Log analytics
        Firebase.analytics.logEvent("view_page_history", null)
        // Transitions are set in onCreate so they are in place before the fragment's enter
        // transition runs.
        FragmentTransitions.presets.applyForwardTransition(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHistoryBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_history)
        binding.appBar.collapsedToolbarTitle.setOnClickListener(HistoryClickHandler(this))
        binding.appBar.toolbar.setNavigationOnClickListener(HistoryDeleteClickHandler(this))
        // Clearing first ensures the toolbar holds only the menu_history items.
        binding.appBar.toolbar.menu.clear()
        binding.appBar.toolbar.inflateMenu(R.menu.menu_history)
        binding.appBar.toolbar.setOnMenuItemClickListener(HistoryMenuItemClickListener(this))
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, HistoryInsetsListener(this))
        binding.nestedScrollView.setOnScrollChangeListener(HistoryScrollListener(this))

        // Set up search
        binding.historySearchTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, sends the full current text as the
                // query.
                historyViewModel.setSearchQuery(s.toString())
            }
        })

        // Observe premium status
        premiumViewModel.premiumState().observe(viewLifecycleOwner, ({ isPremium ->
            updateUpgradeBanner(isPremium)
        }))

        // Collect paging data
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when a new PagingData arrives, for
            // example after a query change. Running it in the view's lifecycle scope stops
            // collection when the view is destroyed, even if the fragment stays on the back stack.
            historyViewModel.pagingData().collectLatest { pagingData ->
                historyPagingAdapter.submitData(pagingData)
            }
        }

        // Handle empty state
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty state shows only after the refresh load has finished, the append side has
            // reached its end, and the adapter still holds no items. This keeps the empty message
            // from flashing while the first page is still loading.
            historyPagingAdapter.loadStateFlow.collectLatest { loadStates ->
                val isEmpty =
                    loadStates.refresh is LoadState.NotLoading &&
                            loadStates.append.endOfPaginationReached &&
                            historyPagingAdapter.itemCount == 0

                showEmptyState(isEmpty)
            }
        }
    }

    /**
     * binding is set in onCreateView, the ViewModels in onCreate, and the adapter in
     * onViewCreated. Reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHistoryBinding
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var historyPagingAdapter: CompactHistoryAdapter

    /**
     * Scrolls the nested scroll view to the top position with a smooth scrolling animation
     */
    fun scrollToTop() {
        binding.nestedScrollView.smoothScrollTo(0, 0)
    }
}
