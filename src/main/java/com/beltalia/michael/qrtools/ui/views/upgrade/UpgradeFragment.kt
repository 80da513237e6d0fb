/*
 * Presents the upgrade screen for the one-time pro purchase and connects its view to billing.
 * onCreate gets the BillingViewModel from the activity and reads the launch origin from the
 * arguments. onViewCreated tints the feature card, sets the toolbar title and attaches listeners.
 * Each listener calls a companion function that takes the fragment as an explicit parameter. The
 * price comes later from observed product details, so the price text keeps its layout value until
 * those details arrive.
 */
package com.beltalia.michael.qrtools.ui.views.upgrade

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.billing.UpgradeProduct
import app.ui.binding.FragmentUpgradeBinding
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.beltalia.michael.qrtools.R
import common.ComponentRegistrar
import common.ThemeColorProvider
import state.ShapeStateHolder

class UpgradeFragment : Fragment() {

    /**
     * Set in onCreateView, and the companion helpers read it through the fragment, so they must
     * only run after the view has been inflated.
     */
    private lateinit var binding: FragmentUpgradeBinding
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Stays UNDEFINED when the fragment is opened without an arguments bundle.
     */
    private var origin = Origin.UNDEFINED

    enum class Origin {
        UNDEFINED,
        HOME_MENU,
        MAIN_MENU,
        HISTORY_BANNER,
        SAVE_FROM_GENERATOR,
        SAVE_FROM_DECODER,
        CHANGE_COLOR,
        SELECT_FAST_SCAN,
        APP_THEME_PREFERENCE,
    }

    companion object {
        private const val KEY_ORIGIN = "origin"

        // Shows the toolbar title only while the header has scrolled out of view
        private fun onScrollChanged(
            fragment: UpgradeFragment,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // The scroll offsets are not used, so the choice depends only on whether any part of
            // the expanded title lies inside the scroll view's hit rectangle. For example, once
            // that title scrolls fully past the top, getLocalVisibleRect returns false and the
            // collapsed title appears.
            val scrollBounds = Rect()
            view.getHitRect(scrollBounds)
            if (fragment.binding.expandedToolbarTitle.getLocalVisibleRect(scrollBounds))
                fragment.binding.appBar.collapsedToolbarTitle.visibility = View.GONE
            else
                fragment.binding.appBar.collapsedToolbarTitle.visibility = View.VISIBLE
        }

        private fun updatePrice(fragment: UpgradeFragment, retrievedProduct: ProductDetails?) {
            // A null product, or one without one-time offer details, leaves the current price text
            // unchanged.
            retrievedProduct?.oneTimePurchaseOfferDetails?.let {
                fragment.binding.priceText.text = it.formattedPrice
            }
        }

        private fun showPurchaseDetails(fragment: UpgradeFragment, view: View) {
            fragment.binding.supporterVersionName.visibility = View.VISIBLE
            fragment.binding.summaryText.visibility = View.VISIBLE
            // Because the button is hidden, the details can be revealed only once per view, and
            // nothing here hides them again.
            fragment.binding.proFeatures.showAllFeaturesButton.visibility = View.GONE
        }

        private fun navigateBack(fragment: UpgradeFragment, view: View) {
            fragment.findNavController().navigateUp()
        }

        private fun startPurchase(fragment: UpgradeFragment, view: View) {
            if (!fragment.billingViewModel.isConnected())
                Toast.makeText(
                    fragment.requireContext(),
                    "No connection to Google Play possible",
                    Toast.LENGTH_SHORT
                ).show()
            // The host activity is passed to the flow, together with the PRO product and "default"
            // as the last argument.
            fragment.billingViewModel.launchBillingFlow(
                fragment.requireActivity(),
                UpgradeProduct.PRO,
                "default"
            )
        }

        private fun applyWindowInsets(fragment: UpgradeFragment, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            )
            // Only the bottom inset of the navigation bar becomes padding, so a 48px bar gives
            // 48px of bottom padding and the last content can scroll above it. Returning CONSUMED
            // stops these insets from reaching the scroll view's children.
            fragment.binding.scrollView.setPadding(0, 0, 0, systemBars.bottom)
            return WindowInsetsCompat.CONSUMED
        }
    }

    private fun applyButtonTint() {
        val manager = ThemeColorProvider(requireContext())
        val color = manager.getPrimaryColor()
        // The tint covers the whole feature card background, not only the button inside it.
        binding.proFeatures.root.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the same instance, and its billing
        // connection, with other fragments in that activity.
        billingViewModel = ViewModelProvider(requireActivity())[BillingViewModel::class.java]
        if (arguments != null) {
            origin = requireArguments().getSerializable(KEY_ORIGIN) as Origin
        }
        ShapeStateHolder
        origin.name
        ComponentRegistrar.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUpgradeBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        applyButtonTint()
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_upgrade_pro)

        //apply toolbar navigation listener navigate up
        binding.appBar.toolbar.setNavigationOnClickListener {
            navigateBack(this, it)
        }

        //apply windows insets listener
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, insets ->
            applyWindowInsets(this, v, insets)
        }

        //apply scroll change listener
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                this,
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        //apply purchase details listener
        binding.proFeatures.showAllFeaturesButton.setOnClickListener {
            showPurchaseDetails(
                this, it
            )
        }

        //apply start purchase listener
        binding.upgradeButton.setOnClickListener {
            startPurchase(
                this, it,
            )
        }
        val retrievedProduct = billingViewModel.getProductDetails(UpgradeProduct.PRO)
        // Bound to the view lifecycle, so price updates stop once the view is destroyed and never
        // reach a stale binding.
        retrievedProduct.observe(viewLifecycleOwner) {
            updatePrice(this, it)
        }
    }
}
