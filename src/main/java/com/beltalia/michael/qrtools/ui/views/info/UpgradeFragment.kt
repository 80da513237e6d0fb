/*
 * Shows the upgrade page for the PRO product and starts its purchase. In onCreate it logs a page
 * view and takes the BillingViewModel from the activity scope, so it is the same instance any
 * other fragment of that activity gets. onViewCreated then tints the banner, wires insets and
 * scrolling, binds the upgrade button to startPurchase and observes the PRO product details to
 * fill in the price. The binding exists only from onCreateView on, so every method that uses it
 * must run after that.
 */
package com.beltalia.michael.qrtools.ui.views.info

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import billing.BillingViewModel
import billing.ProductType
import com.android.billingclient.api.ProductDetails
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import databinding.FragmentUpgradeBinding
import injection.Injector

class UpgradeFragment : Fragment() {

    private lateinit var binding: FragmentUpgradeBinding
    private lateinit var billingViewModel: BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingViewModel = ViewModelProvider(requireActivity()).get(BillingViewModel::class.java)
        // Log analytics event for viewing the upgrade page.
        Firebase.analytics.logEvent("view_page_upgrade", null)
        Injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTintColor()
        // Set the toolbar title.
        binding.toolbar.title.setText(R.string.title_upgrade_pro)

        // Set up navigation.
        binding.toolbar.navBar.setNavigationOnClickListener { findNavController().K() }
        // The bottom system inset becomes the scroll view's bottom padding. Returning CONSUMED
        // stops the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { _, windowInsets ->
            val insets = windowInsets.f(WindowInsetsCompat.n_2.e())
            binding.scrollView.setPadding(0, 0, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        binding.scrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            // Show the toolbar title only once the header title has scrolled out of view
            val rect = Rect()
            v.getHitRect(rect)
            // getLocalVisibleRect is true while any part of the header is on screen, so the
            // toolbar title stays hidden until the header has fully scrolled away.
            if (binding.headerTitle.getLocalVisibleRect(rect)) {
                binding.toolbar.title.visibility = View.GONE
            } else {
                binding.toolbar.title.visibility = View.VISIBLE
            }
        }
        binding.buttonUpgrade.setOnClickListener { startPurchase(it) }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches a binding from an old view.
        billingViewModel.getProductDetails(ProductType.PRO)
            .observe(viewLifecycleOwner) { applyProductDetails(it) }
    }


    private fun applyTintColor() {
        // Tint the banner background with the elevated surface color
        val surface1Resolved = SurfaceColors.SURFACE_1.getColor(requireContext())
        binding.banner.container.backgroundTintList =
            android.content.res.ColorStateList.valueOf(surface1Resolved)
    }





    private fun startPurchase(view: View?) {
        if (!billingViewModel.isBillingReady) {
            android.widget.Toast.makeText(
                requireContext(),
                "No connection to Google Play possible",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
        billingViewModel.launchPurchase(requireActivity(), ProductType.PRO, "default")
    }

    private fun applyProductDetails(details: ProductDetails?) {
        // When the details are null or have no one-time offer, the price text is left as the
        // layout set it.
        details?.oneTimePurchaseOfferDetails?.let {
            binding.textPrice.text = it.a()
        }
    }
}
