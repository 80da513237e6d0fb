/*
 * Shows a bottom sheet with the plain-text content of a scanned barcode and three actions on it:
 * copy to the clipboard, share, and open as a link. onCreate stores the "barcode_content"
 * argument. onViewCreated tints the content box, wires the buttons and shows the text. Each
 * handler works on the stored barcodeContent, not on the text in the view.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.beltalia.michael.qrtools.R;

import app.scan.BrowserHelper;
import app.ui.binding.TextSheetBinding;
import ui.sheets.listeners.TextSheetOpenLinkClickForwarder;
import ui.sheets.listeners.TextSheetCopyClickForwarder;
import ui.sheets.listeners.TextSheetShareClickForwarder;
import app.ui.listeners3.ExpandedBottomSheetFragment;
import app.util.ClipboardHelper;
import app.util.FileShare;
import app.util.SurfaceColorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetText extends ExpandedBottomSheetFragment {
    private TextSheetBinding binding;
    /**
     * Starts empty and is never null. A missing argument bundle keeps "", and getString with a
     * default returns "" when the key is absent or mapped to null.
     */
    private String barcodeContent = "";

    // Entry points used by the listener classes.
    public static void dispatchOpenLinkClick(BottomSheetText text, View view) {
        handleOpenLinkClick(text, view);
    }

    public static void dispatchCopyClick(BottomSheetText text, View view) {
        handleCopyClick(text, view);
    }

    public static void dispatchShareClick(BottomSheetText text, View view) {
        handleShareClick(text, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String content = requireArguments().getString("barcode_content", "");
            Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
            this.barcodeContent = content;
        }
        // Logged on every onCreate, including after recreation, whether or not arguments were
        // given.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_bottom_sheet_text", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TextSheetBinding inflated = TextSheetBinding.inflate(inflater, container, false);
        this.binding = inflated;
        TextSheetBinding textSheetBinding = this.binding;
        if (textSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textSheetBinding = null;
        }
        return textSheetBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The tint runs first and needs the binding set in onCreateView. The content is shown
        // last, after the listeners are attached.
        applyButtonTint();
        TextSheetBinding textSheetBinding = this.binding;
        if (textSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textSheetBinding = null;
        }
        textSheetBinding.copyContentButton.setOnClickListener(new TextSheetCopyClickForwarder(this));
        textSheetBinding.shareContentButton.setOnClickListener(new TextSheetShareClickForwarder(this));
        textSheetBinding.webSearchButton.setOnClickListener(new TextSheetOpenLinkClickForwarder(this));
        displayContent();
    }

    private final void applyButtonTint() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The surface2 colour becomes a single-colour tint for the content container.
        int surface2Color = new SurfaceColorProvider(context).getSurface2Color();
        TextSheetBinding textSheetBinding = this.binding;
        if (textSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textSheetBinding = null;
        }
        textSheetBinding.barcodeContentContainer.setBackgroundTintList(ColorStateList.valueOf(surface2Color));
    }

    private final void displayContent() {
        TextSheetBinding textSheetBinding = this.binding;
        if (textSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textSheetBinding = null;
        }
        textSheetBinding.barcodeContent.setText(this.barcodeContent);
    }

    private static final void handleCopyClick(BottomSheetText this$0, View it) {
        ClipboardHelper companion = ClipboardHelper.instance;
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // The localized barcode_content string becomes the clip label. The copied value is the
        // stored content, not the TextView text.
        companion.copyTextToClipboard(requireContext, this$0.getString(R.string.barcode_content), this$0.barcodeContent);
        // The snackbar depends on isAtMostAndroid12L(), but the copy above and the analytics event
        // below happen either way.
        if (companion.isAtMostAndroid12L()) {
            Snackbar.make(this$0.requireActivity().findViewById(R.id.snackbar_container), this$0.getString(R.string.message_content_copied_to_clipboard), Snackbar.LENGTH_SHORT).show();
        }
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("barcode_action_used_copy_content", null);
    }

    private static final void handleShareClick(BottomSheetText this$0, View it) {
        FileShare.FileShareHelpers companion = FileShare.factory;
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Shares the stored content using the same localized label as the copy action, then logs
        // the share event.
        companion.shareText(requireContext, this$0.getString(R.string.barcode_content), this$0.barcodeContent);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("barcode_action_used_share_content", null);
    }

    private static final void handleOpenLinkClick(BottomSheetText this$0, View it) {
        BrowserHelper companion = BrowserHelper.INSTANCE;
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Passes the raw content to openLink. Unlike copy and share, this action logs no analytics
        // event.
        companion.openLink(requireContext, this$0.barcodeContent);
    }
}
