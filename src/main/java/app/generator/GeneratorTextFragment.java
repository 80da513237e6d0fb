/*
 * Shows a text field for a barcode's content and checks the entry against the rules of the chosen
 * format. The format comes from the fragment arguments and defaults to "qrcode". It drives
 * configureForFormat, which sets the input type, counter and help text, and it also selects the
 * checks in inputValid. The entered text lives in an activity-scoped GeneratorViewModel: onPause
 * writes it, and a LiveData observer writes it back into the field, so it survives a new view. A
 * second observer on premium state either hides the banner ad or loads one. inputValid and
 * getInputText are the public way to check and read the entry.
 */
package app.generator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.beltalia.michael.qrtools.R;

import startup.StartupInitializer;
import app.export.GarriRelHelper;
import app.ui.binding.TextGeneratorBinding;
import app.util.ClipboardHelper;
import app.util.FragmentTransitions;
import app.util.ThemeColors;
import drawing.BarcodeRenderer;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import viewmodel.GeneratorViewModel;
import viewmodels.PremiumViewModel;

public final class GeneratorTextFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreateView and never cleared here; every view helper reads it, so all of them
     * need onCreateView to have run first.
     */
    private TextGeneratorBinding binding;
    /**
     * Activity-scoped holder of the entered text; onCreate and onPause write it, and the content
     * observer reads it back into the field.
     */
    private GeneratorViewModel generatorViewModel;
    /**
     * Supplies the premium-state LiveData and isStatusChecked, which together decide whether the
     * ad is hidden or loaded.
     */
    private PremiumViewModel premiumViewModel;
    /**
     * Copied from the "data_share_text" argument; when present, onCreate pushes it into the view
     * model content once.
     */
    private String dataShareText;
    /**
     * Consulted only by setAdVisible: an ad is requested only while canRequestAds returns true.
     */
    private StartupInitializer adsHelper = new StartupInitializer();
    /**
     * Format key that selects both the field setup in configureForFormat and the validation branch
     * in inputValid; it stays "qrcode" unless the arguments name another.
     */
    private String format = "qrcode";

    /**
     * These public static forwards expose the private handlers below to code outside the class.
     */
    public static void forwardHelpClick(GeneratorTextFragment generatorTextFragment, View view) {
        toggleHelpText(generatorTextFragment, view);
    }

    public static Unit forwardPremiumChanged(GeneratorTextFragment generatorTextFragment, boolean premium) {
        return onPremiumChanged(generatorTextFragment, premium);
    }

    public static void forwardPasteClick(GeneratorTextFragment generatorTextFragment, View view) {
        pasteFromClipboard(generatorTextFragment, view);
    }

    /**
     * Lets the anonymous TextWatcher in onViewCreated reach the private setInputError.
     */
    public static final void access$setInputError(GeneratorTextFragment generatorTextFragment, boolean enabled, String error) {
        generatorTextFragment.setInputError(enabled, error);
    }

    /**
     * Tints the content container's background with the theme accent colour from ThemeColors;
     * onViewCreated calls it first.
     */
    private final void applyAccentColor() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        int color = new ThemeColors(context).getAccentColor();
        TextGeneratorBinding binding = this.binding;
        // throwUninitializedPropertyAccessException throws if the binding is read before
        // onCreateView has assigned it; every helper in this class uses the same guard.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.textContentContainer.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * With enabled true, any error is removed and a counter with the given maximum is shown. With
     * enabled false, only the counter is hidden and the error state is left as it is.
     */
    private final void configureCounter(boolean enabled, int maxLength) {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        if (enabled) {
            // Clearing the error before the counter is turned on means no old error message stays
            // next to the new counter.
            binding.contentInputLayout.setError(null);
            binding.contentInputLayout.setErrorEnabled(false);
            binding.contentInputLayout.setCounterMaxLength(maxLength);
            binding.contentInputLayout.setCounterEnabled(true);
            return;
        }
        binding.contentInputLayout.setCounterEnabled(false);
    }

    /**
     * Bit 1 of mask replaces enabled with true, and bit 2 replaces maxLength with 0. For example,
     * configureForFormat passes (false, 0, mask 2), which resolves to configureCounter(false, 0)
     * and hides the counter.
     */
    static void configureCounter$default(GeneratorTextFragment generatorTextFragment, boolean enabled, int maxLength, int mask, Object unused) {
        generatorTextFragment.configureCounter((mask & 1) != 0 ? true : enabled, (mask & 2) != 0 ? 0 : maxLength);
    }

    /**
     * Replaces the field text with GarriRelHelper's sample value for the current format;
     * onViewCreated wires it to randomContentButton.
     */
    private static final void fillExample(GeneratorTextFragment generatorTextFragment, View view) {
        TextGeneratorBinding binding = generatorTextFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.contentTextField.setText(GarriRelHelper.companion.generateSampleValue(generatorTextFragment.format));
    }

    private static final void toggleHelpText(GeneratorTextFragment generatorTextFragment, View view) {
        TextGeneratorBinding binding = generatorTextFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View helpText = binding.helpText;
        Intrinsics.checkNotNullExpressionValue(helpText, "helpText");
        // 0 is View.VISIBLE, so a visible help text is hidden, and an INVISIBLE or GONE one is
        // shown.
        if (helpText.getVisibility() == 0) {
            binding.helpText.setVisibility(View.GONE);
            return;
        }
        binding.helpText.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the content field to ClipboardHelper.pasteTextFromClipboard, which decides what is pasted.
     */
    private static final void pasteFromClipboard(GeneratorTextFragment generatorTextFragment, View view) {
        ClipboardHelper clipboardHelper = ClipboardHelper.instance;
        Context context = generatorTextFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        TextGeneratorBinding binding = generatorTextFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextInputEditText contentTextField = binding.contentTextField;
        Intrinsics.checkNotNullExpressionValue(contentTextField, "contentTextField");
        clipboardHelper.pasteTextFromClipboard(context, contentTextField);
    }

    /**
     * Setting empty text also fires the TextWatcher, so any shown error is removed along with the
     * content.
     */
    private static final void clearContent(GeneratorTextFragment generatorTextFragment, View view) {
        TextGeneratorBinding binding = generatorTextFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.contentTextField.setText("");
    }

    /**
     * Returns Unit so it can serve as the body of the content observer's function; each LiveData
     * value overwrites whatever is in the field.
     */
    private static final Unit showContent(GeneratorTextFragment generatorTextFragment, String content) {
        TextGeneratorBinding binding = generatorTextFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.contentTextField.setText(content);
        return Unit.INSTANCE;
    }

    /**
     * Premium hides the ad. For a non-premium state, the ad is loaded only once isStatusChecked
     * reports that the check is done; before that, nothing changes, so no ad is requested while
     * the status is unknown.
     */
    private static final Unit onPremiumChanged(GeneratorTextFragment generatorTextFragment, boolean premium) {
        if (premium) {
            generatorTextFragment.setAdVisible(true);
        } else {
            PremiumViewModel premiumViewModel = generatorTextFragment.premiumViewModel;
            if (premiumViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            }
            if (premiumViewModel.isStatusChecked()) {
                generatorTextFragment.setAdVisible(false);
            }
        }
        return Unit.INSTANCE;
    }

    // 131073 = multi-line text input, 2 = number input
    private final void configureForFormat(String format) {
        // Each case sets the input type and counter before the help text. The default case, which
        // covers "qrcode", keeps the layout's own input type and counter and only sets the generic
        // help. For example, "ean13" gives a number keyboard and a counter of 12, which matches
        // the exact 12-digit check in inputValid.
        TextGeneratorBinding binding = this.binding;
        switch (format) {
            case "code39":
                applyInputType(131073);
                configureCounter(true, 45);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_code39);
                return;
            case "code93":
                applyInputType(131073);
                configureCounter(true, 80);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_code93);
                return;
            case "itf":
                applyInputType(2);
                configureCounter(true, 0);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_itf);
                return;
            case "ean8":
                applyInputType(2);
                configureCounter(true, 7);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_ean8);
                return;
            case "upca":
                applyInputType(2);
                configureCounter(true, 11);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_upca);
                return;
            case "upce":
                applyInputType(2);
                configureCounter(true, 7);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_upce);
                return;
            case "ean13":
                applyInputType(2);
                configureCounter(true, 12);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_ean13);
                return;
            case "codabar":
                applyInputType(131073);
                configureCounter$default(this, false, 0, 2, null);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_codabar);
                return;
            case "code128":
                applyInputType(131073);
                configureCounter(true, 80);
                hideFormatOptions(true);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_code128);
                return;
            case "pdf417":
            case "aztec":
            case "datamatrix":
                applyInputType(131073);
                configureCounter$default(this, false, 0, 2, null);
                // pdf417, aztec and datamatrix have no case in inputValid, so for them only the
                // renderer size limit can reject text.
                hideFormatOptions(false);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_condition_any_text_input);
                return;
            default:
                hideFormatOptions(false);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.helpText.setText(R.string.help_generator_text);
        }
    }

    /**
     * inputValid calls this with true and a message, and the TextWatcher calls it with false and
     * null on every edit, so a failed check's message lasts until the text changes.
     */
    private final void setInputError(boolean enabled, String error) {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.contentInputLayout.setError(error);
        binding.contentInputLayout.setErrorEnabled(enabled);
    }

    /**
     * Receives the raw InputType constants that configureForFormat passes.
     */
    private final void applyInputType(int inputType) {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.contentTextField.setInputType(inputType);
    }

    /**
     * When hide is true, the ad view is set to GONE. When hide is false, a new AdRequest is built,
     * loaded and shown, but only if canRequestAds allows it; otherwise the view is left untouched.
     */
    private final void setAdVisible(boolean hide) {
        TextGeneratorBinding binding;
        if (hide) {
            if ((binding = this.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.adView.setVisibility(View.GONE);
        } else if (this.adsHelper.canRequestAds()) {
            // A fresh request is built on every call, so each non-premium update that reaches this
            // point loads the banner again.
            AdRequest adRequest = (new AdRequest.Builder()).build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
            if ((binding = this.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.adView.loadAd(adRequest);
            binding.adView.setVisibility(View.VISIBLE);
        }
    }

    // The button stays hidden for every format.
    private final void hideFormatOptions(boolean hide) {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.randomContentButton.setVisibility(View.GONE);
    }

    public static Unit forwardContent(GeneratorTextFragment generatorTextFragment, String content) {
        return showContent(generatorTextFragment, content);
    }

    public static void forwardExampleClick(GeneratorTextFragment generatorTextFragment, View view) {
        fillExample(generatorTextFragment, view);
    }

    public static void forwardClearClick(GeneratorTextFragment generatorTextFragment, View view) {
        clearContent(generatorTextFragment, view);
    }

    /**
     * The checks run in order: empty text, then the format rule, then BarcodeRenderer's size
     * limit. The first failure shows its message in the input layout and returns false. Formats
     * without a case, such as "qrcode", go straight to the size check.
     */
    public final boolean inputValid() {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        String text = String.valueOf(binding.contentTextField.getText());
        // Empty input is rejected before any format rule, so the ASCII patterns below, which would
        // also match "", never see it.
        if (text.length() == 0) {
            setInputError(true, getString(R.string.error_no_content));
            return false;
        }
        switch (this.format) {
            // Accepts either bare codabar data, or the same data between a lowercase a–d start and
            // stop character. Example: "a12-3b" has first "a", last "b" and inner "12-3", so
            // wrapped is true. "ab" fails because its inner part is empty and + needs at least one
            // character. "A123B" fails both tests.
            case "codabar": {
                boolean wrapped;
                boolean plain = new Regex("[0-9$+\\-:./]+").matches(text);
                if (text.length() > 1) {
                    String first = text.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(first, "substring(...)");
                    String last = text.substring(text.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(last, "substring(...)");
                    Regex startStop = new Regex("[abcd]");
                    if (startStop.matches(first) && startStop.matches(last)) {
                        String inner = text.substring(1, text.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(inner, "substring(...)");
                        wrapped = (new Regex("[0-9$+\\-:./]+")).matches(inner);
                    } else {
                        wrapped = false;
                    }
                } else {
                    wrapped = false;
                }
                if (!plain && !wrapped) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            }
            case "code39":
                // Any ASCII text shorter than 45 characters passes, so 44 is the longest accepted.
                // code93 and code128 use the same test with 80, which accepts up to 79.
                if (!(new Regex("^\\p{ASCII}*$")).matches(text) || text.length() >= 45) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "ean8":
                // Exactly 7 digits; ean13 needs 12 and upca 11. No check digit is computed or
                // verified in this method.
                if (text.length() != 7 || !(new Regex("\\d+")).matches(text)) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "ean13":
                if (text.length() != 12 || !(new Regex("\\d+")).matches(text)) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "code93":
                if (!(new Regex("^\\p{ASCII}*$")).matches(text) || text.length() >= 80) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "code128":
                if (!(new Regex("^\\p{ASCII}*$")).matches(text) || text.length() >= 80) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "upca":
                if (!(new Regex("\\d+")).matches(text) || text.length() != 11) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            // Digits only, with length 6, or length 7 when it starts with "0". Any other length
            // fails.
            case "upce":
                if (!(new Regex("\\d+")).matches(text) || text.length() != 6 && (text.length() != 7 || !StringsKt.startsWith(text, "0", false))) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            case "itf":
                // Digits with an even length of at least 2: "1234" passes, and "123" fails on
                // parity.
                if (!(new Regex("\\d+")).matches(text) || text.length() < 2 || text.length() % 2 != 0) {
                    setInputError(true, getString(R.string.error_condition_not_fulfilled));
                    return false;
                }
                break;
            default:
                break;
        }
        // Runs for every format that passed its own case, including the formats that have no case.
        if (BarcodeRenderer.INSTANCE.exceedsSizeLimit(text, this.format)) {
            setInputError(true, getString(R.string.error_input_exceeds_size_limit));
            return false;
        }
        return true;
    }

    /**
     * Returns the field text as a String without validating it; inputValid is the separate check.
     */
    public final String getInputText() {
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return String.valueOf(binding.contentTextField.getText());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity and outlive this fragment's view.
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.generatorViewModel = new ViewModelProvider(activity).get(GeneratorViewModel.class);
        FragmentActivity activity1 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity1, "requireActivity(...)");
        this.premiumViewModel = new ViewModelProvider(activity1).get(PremiumViewModel.class);
        if (getArguments() != null) {
            // A missing key yields "qrcode", the same as the field's initial value.
            String format = requireArguments().getString("format", "qrcode");
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            this.format = format;
            this.dataShareText = requireArguments().getString("data_share_text");
            if (this.dataShareText != null) {
                GeneratorViewModel generatorViewModel = this.generatorViewModel;
                if (generatorViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
                }
                String dataShareText = this.dataShareText;
                Intrinsics.checkNotNull(dataShareText);
                generatorViewModel.setContent(dataShareText);
                // Removing the key after copying it makes the shared text a one-time seed. A later
                // onCreate with the same arguments bundle finds no key, so content saved in
                // onPause is not replaced again.
                requireArguments().remove("data_share_text");
            }
        } else if (this.dataShareText != null) {
            requireArguments().clear();
        }
        // Registers the enter fade transition on this fragment through FragmentTransitions.
        FragmentTransitions.presets.applyEnterFade(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        TextGeneratorBinding binding = TextGeneratorBinding.inflate(inflater, container, false);
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Saving the current text here lets the content observer put it back when the view is
        // created again.
        super.onPause();
        GeneratorViewModel generatorViewModel = this.generatorViewModel;
        if (generatorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
        }
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        generatorViewModel.setContent(String.valueOf(binding.contentTextField.getText()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        applyAccentColor();
        TextGeneratorBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.randomContentButton.setOnClickListener(new GeneratorTextExampleClickListener(this));
        binding.clearChip.setOnClickListener(new GeneratorTextClearClickListener(this));
        binding.helpButton.setOnClickListener(new GeneratorTextHelpClickListener(this));
        binding.pasteChip.setOnClickListener(new GeneratorTextPasteClickListener(this));
        // Every edit clears the error, so a message from a failed inputValid stays only until the
        // user changes the text.
        binding.contentTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                GeneratorTextFragment.access$setInputError(GeneratorTextFragment.this, false, null);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        GeneratorViewModel generatorViewModel = this.generatorViewModel;
        if (generatorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
        }
        // The content observer is tied to the view lifecycle, so it stops with the view, and a new
        // view receives the current value again through showContent.
        LiveData content = generatorViewModel.getContent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        GeneratorTextContentFunction contentUpdate = new GeneratorTextContentFunction(this);
        content.observe(viewLifecycleOwner, new LiveDataObserver(contentUpdate));
        PremiumViewModel premiumViewModel = this.premiumViewModel;
        if (premiumViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
        }
        // Each premium-state value goes through onPremiumChanged and setAdVisible, for this view's
        // lifetime only.
        LiveData premiumState = premiumViewModel.getPremiumState();
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        GeneratorTextPremiumChangedFunction premiumStateUpdate = new GeneratorTextPremiumChangedFunction(this);
        premiumState.observe(viewLifecycleOwner1, new LiveDataObserver(premiumStateUpdate));
        // Format setup runs last, after the listeners and both observers are attached.
        configureForFormat(format);
    }

    /**
     * Holds no state or methods; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
