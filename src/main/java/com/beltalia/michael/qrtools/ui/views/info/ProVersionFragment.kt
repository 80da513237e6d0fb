package com.beltalia.michael.qrtools.ui.views.info

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import databinding.FragmentProVersionBinding
import injection.Injector

/**
 * A [Fragment] subclass that displays information about the Pro version of the QR Tools app.
 */
class ProVersionFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    private lateinit var binding: FragmentProVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Log analytics event for viewing the Pro version page.
        Firebase.analytics.logEvent("view_page_pro_version", null)
        Injector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentProVersionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTintColor()
        // Set the toolbar title.
        binding.toolbar.title.setText(R.string.title_pro_version)

        // Set up navigation.
        binding.toolbar.navBar.setNavigationOnClickListener { findNavController().J() }
        // Bottom padding is replaced with the system bottom inset, and the other three sides are
        // set to zero, so the last content stays clear of the navigation bar.
        binding.scrollView.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            // The insets are returned unchanged, so they still reach the child views.
            insets
        }
        binding.scrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            // Show the toolbar title only once the header title has scrolled out of view
            val rect = Rect()
            v.getHitRect(rect)
            // This is true while any part of the header title is on screen, so the toolbar title
            // stays hidden until the header is fully scrolled away.
            if (binding.headerTitle.getLocalVisibleRect(rect)) {
                binding.toolbar.title.visibility = View.GONE
            } else {
                binding.toolbar.title.visibility = View.VISIBLE
            }
        }
    }



    private fun applyTintColor() {
        // Tint the banner background with the elevated surface color
        val surface1Resolved = SurfaceColors.SURFACE_1.getColor(requireContext())
        // valueOf gives a single-colour list, so the banner has the same tint in every state.
        binding.banner.container.backgroundTintList = android.content.res.ColorStateList.valueOf(surface1Resolved)
    }
}
