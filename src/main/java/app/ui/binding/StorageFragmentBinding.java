/*
 * Binds the storage screen layout, whose root is a CoordinatorLayout, into typed fields. inflate
 * builds the fragment_storage layout and calls bind. bind walks thirteen required child IDs in a
 * fixed order and wraps the app bar subtree in its own nested binding. It then either constructs
 * the binding or throws a NullPointerException naming the first missing ID. The root is reachable
 * only through getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;

/**
 * No field here is optional; bind fails rather than leave any of them null.
 */
public final class StorageFragmentBinding {
    /**
     * Nested binding for the app bar subtree found under appbar_layout.
     */
    public final AboutAppBarBinding appBar;
    public final TextView emptyStateMessage;
    public final LinearLayout emptyStateView;
    public final TextView expandedAppbarTitle;
    public final ExtendedFloatingActionButton deleteBarcodesFab;
    public final FloatingActionButton filterFab;
    public final Chip filterAppliedChip;
    private final CoordinatorLayout rootLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextInputLayout storageSearchLayout;
    public final TextInputEditText storageSearchField;
    public final FrameLayout progressIndicator;
    /**
     * Found by the view_root ID among the root's descendants, so it is a separate view from the
     * CoordinatorLayout held in rootLayout.
     */
    public final LinearLayout viewRoot;

    /**
     * Private, so bind's checks always run before any instance exists.
     */
    private StorageFragmentBinding(CoordinatorLayout rootLayout, AboutAppBarBinding appBar, TextView emptyStateMessage, LinearLayout emptyStateView, TextView expandedAppbarTitle, ExtendedFloatingActionButton deleteBarcodesFab, FloatingActionButton filterFab, Chip filterAppliedChip, NestedScrollView scrollView, RecyclerView recyclerView, TextInputLayout storageSearchLayout, TextInputEditText storageSearchField, FrameLayout progressIndicator, LinearLayout viewRoot) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.emptyStateMessage = emptyStateMessage;
        this.emptyStateView = emptyStateView;
        this.expandedAppbarTitle = expandedAppbarTitle;
        this.deleteBarcodesFab = deleteBarcodesFab;
        this.filterFab = filterFab;
        this.filterAppliedChip = filterAppliedChip;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.storageSearchLayout = storageSearchLayout;
        this.storageSearchField = storageSearchField;
        this.progressIndicator = progressIndicator;
        this.viewRoot = viewRoot;
    }

    /**
     * Returns the CoordinatorLayout that bind received as its view argument.
     */
    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * view must be the CoordinatorLayout root of fragment_storage. The root is cast only while the
     * binding is being constructed, after all thirteen lookups succeed, so a wrong root type shows
     * up as ClassCastException only in that case.
     */
    public static StorageFragmentBinding bind(View view) {
        // Holds the ID of the view being looked up, reported if that view is missing.
        int i = R.id.appbar_layout;
        // The app bar is found as a plain View and then handed to its own binding, which resolves
        // the views inside it.
        View appBarView = ViewBindings.findChildViewById(view, R.id.appbar_layout);
        if (appBarView != null) {
            AboutAppBarBinding appBarBinding = AboutAppBarBinding.bind(appBarView);
            i = R.id.empty_state_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_state_message);
            if (textView != null) {
                i = R.id.empty_state_view;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_state_view);
                if (linearLayout != null) {
                    i = R.id.expanded_appbar_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.expanded_appbar_title);
                    if (textView2 != null) {
                        i = R.id.fab_delete_barcodes;
                        // Each cast assumes the layout declares the ID on a view of that class; a
                        // mismatch throws ClassCastException instead of the missing-view error.
                        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_delete_barcodes);
                        if (extendedFloatingActionButton != null) {
                            i = R.id.fab_filter;
                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_filter);
                            if (floatingActionButton != null) {
                                i = R.id.filter_applied_chip;
                                Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.filter_applied_chip);
                                if (chip != null) {
                                    i = R.id.nested_scroll_view;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nested_scroll_view);
                                    if (nestedScrollView != null) {
                                        i = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            i = R.id.storage_search_input_layout;
                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.storage_search_input_layout);
                                            if (textInputLayout != null) {
                                                i = R.id.storage_search_text_field;
                                                // The search field is looked up from the fragment
                                                // root rather than from the input layout, so it is
                                                // found wherever it sits in the tree.
                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.storage_search_text_field);
                                                if (textInputEditText != null) {
                                                    i = R.id.stored_barcodes_progress_indicator;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stored_barcodes_progress_indicator);
                                                    if (frameLayout != null) {
                                                        i = R.id.view_root;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_root);
                                                        if (linearLayout2 != null) {
                                                            // Reached only when all thirteen lookups are
                                                            // non-null; the root cast happens here, inside the
                                                            // argument list.
                                                            return new StorageFragmentBinding((CoordinatorLayout) view, appBarBinding, textView, linearLayout, textView2, extendedFloatingActionButton, floatingActionButton, chip, nestedScrollView, recyclerView, textInputLayout, textInputEditText, frameLayout, linearLayout2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names whichever ID i held when the chain stopped, for example fab_filter
        // when the delete button was found but the filter button was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passing viewGroup with attachToRoot false lets the inflater build layout parameters for it
     * without attaching the view. The view is added only when attachToParent is true, which
     * requires a non-null viewGroup, and it is added before bind runs.
     */
    public static StorageFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_storage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
