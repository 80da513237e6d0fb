/*
 * Runs the code generator screen, where a two-page pager offers QR code content types on page 0
 * and other barcode formats on page 1. Each page hosts a nested input fragment whose text is read
 * back when the activity's generate button is pressed. buildCode turns the selected chip and that
 * input into the shared Barcode2 model mCode, validating barcode input and appending check digits
 * where a format has one. generateCode then renders the model into the activity's bottom sheet,
 * and that sheet's save, export, share and print buttons act on the same model. Export, print and
 * share go to the hosting activity through OnGeneratorInteractionListener, while save and help go
 * through navigation.
 */
package com.beltalia.michael.qrtools.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.ContactCard;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.inputs.AppInputFragment;
import com.beltalia.michael.qrtools.inputs.ContactInputFragment;
import com.beltalia.michael.qrtools.inputs.EventInputFragment;
import com.beltalia.michael.qrtools.inputs.LocationInputFragment;
import com.beltalia.michael.qrtools.inputs.TextInputFragment;
import com.beltalia.michael.qrtools.inputs.WifiInputFragment;
import com.beltalia.michael.qrtools.support.AppUtils;
import com.beltalia.michael.qrtools.support.ChipHelper;

import java.util.Date;

public class GeneratorFragment extends Fragment {
    /**
     * Bottom system inset in pixels, stored by onApplyInsets and used as the bottom padding of
     * each page when the adapter inflates it; a page inflated before insets arrive gets zero.
     */
    private int bottomInset;
    private ViewPager viewPager;
    private OnGeneratorInteractionListener mListener;
    private TextView mQrErrorText;
    private TextView mBarcodeErrorText;
    private ChipGroup mQrTypeGroup;
    private ChipGroup mBarcodeFormatGroup;
    /**
     * Currently selected chips on each page; the checked-change listeners replace them, and
     * getTypeName and getFormatName derive the type and format names from their ids.
     */
    private Chip mCurrentTypeChip, mCurrentFormatChip;
    /**
     * The one model that generation, save, share, print and setCodeColor all work on; it is
     * recreated with defaults on every onCreateView.
     */
    private Barcode2 mCode;
    private LinearLayout mParentLayout;
    private Button mGenerateButton;
    private ConstraintLayout mBottomSheetLayout;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ImageView barcodeImage;
    private Chip mResultFormat, mResultType;
    private TextView mTitle;
    /**
     * Extra information taken from the last app, wifi, contact, location or event input, and
     * passed to the save screen; text and barcode builds do not touch it, so it keeps any earlier
     * value.
     */
    private String extraData = null;
    private AdView mAdView;
    /**
     * Set once the banner has been loaded, so onResume knows the ad view exists and may be shown
     * again.
     */
    private boolean shown = false;
    /**
     * True while a page is being set up, so its programmatic chip check gives no click feedback;
     * the adapter clears both flags after setup and the help action sets them again before
     * leaving.
     */
    private boolean typeWasInFragment = true;
    private boolean formatWasInFragment = true;
    private HorizontalScrollView mChipScrollType;
    private HorizontalScrollView mChipScrollFormat;
    private int[] layouts;
    /**
     * Index of the selected pager page, 0 for QR code and 1 for other formats; it decides which
     * branch getFormatName and getTypeName take.
     */
    private int currentPage = 0;
    private GeneratorPagerAdapter pagerAdapter;
    /**
     * Root view kept across view recreations, so coming back to this fragment reuses the layout
     * inflated the first time.
     */
    private View view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener because export, print and share are
        // delegated to it; any other host fails with a RuntimeException while attaching.
        if (context instanceof OnGeneratorInteractionListener) {
            mListener = (OnGeneratorInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Makes the help item available here; onOptionsItemSelected handles its click.
        menu.findItem(R.id.action_help).setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflates only on the first call; later calls reuse the kept root view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_generator, container, false);
        }
        getActivity().setTitle(R.string.title_generator);

        setHasOptionsMenu(true);

        // A fresh model with defaults is made each time the view is created, so a code built
        // earlier is not carried into the new view.
        mCode = new Barcode2();
        mCode.setDefaults();

        // The action buttons live in the activity layout, so they are looked up through the
        // activity and tied to this fragment's handlers.
        setupActionButtons();

        // Load the ad banner for the free version.
        if (Constants.proWasChecked && !Constants.isProVersion) {
            // Reached only when the pro status has been checked and the user is not pro; the shown
            // flag lets onResume restore the banner later.
            mAdView = getActivity().findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            shown = true;
        }

        // The sheet that shows the generated code belongs to the activity layout; generateCode
        // expands it, and the state callback below hides it once it has collapsed.
        mBottomSheetLayout = getActivity().findViewById(R.id.layout_bottomsheet_generate_code);
        mBottomSheetLayout.setVisibility(View.VISIBLE);

        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);
        mBottomSheetBehavior.b(false);
        mBottomSheetBehavior.e(true);
        mBottomSheetBehavior.d(true);
        mBottomSheetBehavior.c(0);

        // Hide the layout once the bottomsheet has collapsed.
        mBottomSheetBehavior.a(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // GONE keeps a collapsed sheet from taking space; generateCode sets it VISIBLE
                // again before expanding it.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Nothing to do
            }
        });

        // Result chips, image and title are found through the activity because they sit in the
        // activity's bottom sheet, not in this fragment's layout.
        mResultFormat = getActivity().findViewById(R.id.chip_barcode_format);
        mResultType = getActivity().findViewById(R.id.chip_barcode_type);
        barcodeImage = getActivity().findViewById(R.id.barcode_image_generator);
        mTitle = getActivity().findViewById(R.id.title);

        // Parent layout whose bottom padding is set to 64dp while the banner shows and reset to 0
        // in onPause.
        mParentLayout = (LinearLayout) view.findViewById(R.id.layout_root);

        viewPager = view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // One layout per page; this order makes page 0 the QR code page and page 1 the other
        // formats page, which getFormatName, getTypeName, onPageSelected and the adapter rely on.
        layouts = new int[]{
                R.layout.fragment_generator_qrcode,
                R.layout.fragment_generator_barcode
        };
        pagerAdapter = new GeneratorPagerAdapter();
        // A limit of 3 is more than the two pages need, so both pages get built and kept; the
        // error texts and chip fields set in instantiateItem are therefore filled whichever page
        // is showing.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stored first so that getFormatName, called below, already reads the new page.
                currentPage = position;
                AppUtils.hideKeyboard(getActivity());

                // The generate button and the sheet title follow the page: QR code on page 0,
                // barcode on page 1.
                if (position == 0) {
                    mGenerateButton.setText(R.string.title_generate_qrcode);
                    mTitle.setText(R.string.title_generate_qrcode);
                } else {
                    mGenerateButton.setText(R.string.title_generate_barcode);
                    mTitle.setText(R.string.title_generate_barcode);

                    // If datamatrix is already selected, directly select it.
                    if (getFormatName() != null && getFormatName()
                            .equals("datamatrix")) {
                        // Page 1 starts on the datamatrix chip, so each time that page is selected
                        // with the chip still current, its styling and format are applied to the
                        // barcode input again.
                        selectBarcodeFormat("datamatrix");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Assigned after the page listener above is registered; that listener only reads it when a
        // page is later selected. onStop hides this activity button and onResume shows it, so it
        // appears only while this fragment is started.
        mGenerateButton = getActivity().findViewById(R.id.button_generate);
        mGenerateButton.setVisibility(View.VISIBLE);
        mGenerateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGenerateClicked(view);
            }
        });

        // Manage Insets and padding of views.
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> onApplyInsets(v, insets));

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help:
                // Hides any result sheet and sets both setup flags again before moving to help, so
                // when the pages are rebuilt on return their first chip checks give no click
                // feedback.
                if (mBottomSheetBehavior.c() != BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                this.formatWasInFragment = true;
                this.typeWasInFragment = true;
                NavHostFragment.findNavController(GeneratorFragment.this)
                        .b(R.id.action_generatorFragment_to_nav_graph_help);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        // The banner and its 64dp padding are removed while paused; onResume brings both back if a
        // banner was loaded and the user is still not pro.
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mParentLayout.setPadding(0, 0, 0, 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown && !Constants.isProVersion) {
            mAdView.setVisibility(View.VISIBLE);
            mParentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(64));
        }
        // Undoes onStop, which hides the shared generate button.
        mGenerateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the activity's generate button so it does not remain visible on other screens.
        mGenerateButton.setVisibility(View.GONE);
    }

    /**
     * Maps the page and the format chip to the format string given to Barcode2. Page 0 always
     * gives qrcode; on page 1 the chip id decides, for example chip_format_ean13 gives ean13.
     * Returns null on page 1 when no format chip is set or its id is not listed, and
     * onPageSelected checks for that.
     */
    private String getFormatName() {
        if (currentPage == 0) {
            return "qrcode";
        } else if (mCurrentFormatChip != null && currentPage == 1) {
            switch (mCurrentFormatChip.getId()) {
                case R.id.chip_format_aztec:
                    return "aztec";
                case R.id.chip_format_codabar:
                    return "codabar";
                case R.id.chip_format_code128:
                    return "code128";
                case R.id.chip_format_code39:
                    return "code39";
                case R.id.chip_format_code93:
                    return "code93";
                case R.id.chip_format_data_matrix:
                    return "datamatrix";
                case R.id.chip_format_ean13:
                    return "ean13";
                case R.id.chip_format_ean8:
                    return "ean8";
                case R.id.chip_format_itf:
                    return "itf";
                case R.id.chip_format_pdf417:
                    return "pdf417";
                case R.id.chip_format_upca:
                    return "upca";
                case R.id.chip_format_upce:
                    return "upce";
            }
        }
        return null;
    }

    /**
     * On page 0, maps the type chip id to a content type name: the contact chip gives vcard and
     * the event chip gives calendar. Unlisted chips and every page 1 call fall back to text. It
     * reads mCurrentTypeChip, so page 0 must have been instantiated first.
     */
    private String getTypeName() {
        if (currentPage == 0) {
            switch (mCurrentTypeChip.getId()) {
                case R.id.chip_type_app:
                    return "app";
                case R.id.chip_type_contact:
                    return "vcard";
                case R.id.chip_type_event:
                    return "calendar";
                case R.id.chip_type_location:
                    return "location";
                case R.id.chip_type_wifi:
                    return "wifi";
                default:
                    return "text";
            }
        } else {
            return "text";
        }
    }

    /**
     * Used by export before handing the code on, and checked again on each click.
     */
    private boolean hasWritePermission() {
        return getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shown by generateCode when rendering returns no bitmap.
     */
    private void showInvalidInput() {
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(getActivity(), R.string.error_invalid_input, duration);
        toast.show();
    }

    /**
     * Fills mCode from the selected page and its input fragment, and returns true only when the
     * content passed its checks. The format and type are set first. For QR codes, the input
     * fragment in R.id.fragment_generator that matches the type is read; for other formats, the
     * barcode text input is validated for that format. Each failure shows an error and returns
     * false, and mCode may then be partly updated.
     */
    private boolean buildCode() {
        int type = -1;
        String input;

        mCode.setFormat(getFormatName());

        // Product formats always get the product type, whatever the chip says.
        if (mCode.isProductCode()) {
            mCode.setType("product");
        } else {
            mCode.setType(getTypeName());
        }

        // Understand QR Code type
        if (mCode.getFormat().equals("qrcode")) {

            // Turns the type string into an index; a type not listed here leaves -1, which the
            // default case rejects.
            switch (mCode.getType()) {
                case "text":
                    type = 0;
                    break;
                case "app":
                    type = 1;
                    break;
                case "wifi":
                    type = 2;
                    break;
                case "vcard":
                    type = 3;
                    break;
                case "location":
                    type = 4;
                    break;
                case "calendar":
                    type = 5;
                    break;
            }

            switch (type) {
                case 0:
                    // Each cast assumes that the fragment held in R.id.fragment_generator is the
                    // input fragment for the current type.
                    TextInputFragment textFragment = (TextInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    // When the fragment is missing, the build fails without showing any message.
                    if (textFragment != null) {
                        input = textFragment.getText();
                        if (!input.isEmpty()) {
                            mCode.setContent(input);
                            // Text that matches a web URL becomes a link; otherwise text that
                            // Barcode2 recognizes as a package name becomes a package; anything
                            // else stays text.
                            if (Patterns.WEB_URL.matcher(input).matches()) {
                                mCode.setType("link");
                            } else if (mCode.isPackageName(input)) {
                                mCode.setType("package");
                            }
                            textFragment.onCodeGenerated();
                            return true;
                        } else {
                            showQrError(getString(R.string.error_no_content));
                            return false;
                        }
                    }
                    return false;
                case 1:
                    AppInputFragment appFragment = (AppInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    // App input must report itself valid; its extra data is kept for the save
                    // screen.
                    if (appFragment != null && appFragment.isValid()) {
                        input = appFragment.getContent();
                        mCode.setContent(input);
                        extraData = appFragment.getExtra();
                    } else {
                        showQrError(getString(R.string.error_no_app));
                        return false;
                    }
                    break;
                case 2:
                    WifiInputFragment wifiFragment = (WifiInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    if (wifiFragment != null) {

                        // Wi-Fi needs both an SSID and a password; the extra data is stored as
                        // soon as an SSID exists, even when the password check then fails.
                        if (wifiFragment.hasSsid()) {
                            extraData = wifiFragment.getExtra();
                            if (wifiFragment.hasPassword()) {
                                input = wifiFragment.getContent();
                                mCode.setContent(input);
                            } else {
                                showQrError(getString(R.string.error_no_password));
                                return false;
                            }
                        } else {
                            showQrError(getString(R.string.error_no_ssid));
                            return false;
                        }
                    } else return false;
                    break;
                case 3:
                    ContactInputFragment contactFragment = (ContactInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    if (contactFragment != null && contactFragment.isValid()) {
                        input = contactFragment.getContent();
                        mCode.setContent(input);
                        extraData = contactFragment.getExtra();
                    } else {
                        showQrError(getString(R.string.error_no_contact));
                        return false;
                    }
                    break;
                case 4:
                    LocationInputFragment locationFragment = (LocationInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    if (locationFragment != null && locationFragment.isValid()) {
                        input = locationFragment.getContent();
                        mCode.setContent(input);
                        extraData = locationFragment.getExtra();
                    } else {
                        showQrError(getString(R.string.error_no_location));
                        return false;
                    }
                    break;
                case 5:
                    EventInputFragment eventFragment = (EventInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator);
                    if (eventFragment != null && eventFragment.isValid()) {
                        input = eventFragment.getContent();
                        mCode.setContent(input);
                        extraData = eventFragment.getExtra();
                        // Only the text, event and barcode inputs are told that a code was
                        // generated.
                        eventFragment.onCodeGenerated();
                    } else {
                        showQrError(getString(R.string.error_no_event_title));
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            // Every QR type that breaks out of the switch has already stored its content, so
            // reaching here means success.
            return true;
        } else // Understand barcode format
        {
            // Every non-QR format reads the text input that page 1 puts in
            // R.id.fragment_generator_barcode during setup.
            TextInputFragment barcodeInputFragment = (TextInputFragment) getFragmentManager()
                    .findFragmentById(R.id.fragment_generator_barcode);
            input = barcodeInputFragment.getText();

            // Check for empty input.
            if (input.isEmpty()) {
                // A null message keeps whatever text the error view already held.
                showBarcodeError((String) null);
                return false;
            } else {
                // Switch the proper format
                switch (mCode.getFormat()) {
                    // Formats not listed here (aztec, datamatrix, pdf417) leave type at -1, skip
                    // every check below, and keep the input exactly as typed.
                    case "ean8":
                        type = 0;
                        break;
                    case "ean13":
                        type = 1;
                        break;
                    case "code39":
                        type = 2;
                        break;
                    case "code93":
                        type = 3;
                        break;
                    case "code128":
                        type = 4;
                        break;
                    case "upca":
                        type = 5;
                        break;
                    case "upce":
                        type = 6;
                        break;
                    case "itf":
                        type = 7;
                        break;
                    case "codabar":
                        type = 8;
                        break;
                }
                switch (type) {
                    // Accepts exactly 7 digits, such as 1234567, and appends an eighth check digit
                    // from ChipHelper; 8 digits that already include a check digit are rejected.
                    case 0:
                        // Check for correct EAN8 format.
                        if (input.length() == 7 && input.matches("\\d+")) {
                            input += ChipHelper.getEanCheckDigit(input);
                            break;
                        } else {
                            return reportConditionFailure();
                        }
                    // Accepts exactly 12 digits and appends the thirteenth check digit; any other
                    // length or a non-digit fails.
                    case 1:
                        // Check for correct EAN13 format.
                        if (input.length() == 12 && input.matches("\\d+")) {
                            input += ChipHelper.getEanCheckDigit(input);
                            break;
                        } else {
                            return reportConditionFailure();
                        }
                    // Accepts any ASCII text shorter than 45 characters; 45 or more, or any
                    // non-ASCII character, fails. Empty input was already caught above.
                    case 2:
                        // Check for correct CODE39 format.
                        if (!input.matches("^\\p{ASCII}*$") || input.length() >= 45) {
                            return reportConditionFailure();
                        }
                        break;
                    // Same ASCII rule as CODE39, but the limit is under 80 characters.
                    case 3:
                        // Check for correct CODE93 format.
                        if (!input.matches("^\\p{ASCII}*$") || input.length() >= 80) {
                            return reportConditionFailure();
                        }
                        break;
                    // Same rule as CODE93: ASCII only and fewer than 80 characters.
                    case 4:
                        // Check for correct CODE128 format.
                        if (!input.matches("^\\p{ASCII}*$") || input.length() >= 80) {
                            return reportConditionFailure();
                        }
                        break;
                    // Accepts exactly 11 digits and appends the twelfth check digit.
                    case 5:
                        // Check for correct UPCA format.
                        if (!input.matches("\\d+") || input.length() != 11) {
                            return reportConditionFailure();
                        } else {
                            input += ChipHelper.getUpcaCheckDigit(input);
                        }
                        break;
                    // Seven digits starting with 0 keep that digit, and the check digit is
                    // computed from the last six. Six digits, such as 123456, become 0123456
                    // followed by the check digit of 123456. Any other length fails.
                    case 6:
                        // Check for correct UPCE format.
                        if (!input.matches("\\d+")) {
                            return reportConditionFailure();
                        } else {
                            if (input.length() == 7 && input.startsWith("0")) {
                                input += ChipHelper
                                        .getUpceCheckDigit(input.substring(1, 7));
                            } else if (input.length() == 6) {
                                input = "0" + input + ChipHelper.getUpceCheckDigit(input);
                            } else {
                                return reportConditionFailure();
                            }
                        }
                        break;
                    // Needs an even number of digits, at least two: 1234 passes, 123 fails.
                    case 7:
                        // Check for correct ITF format.
                        if (!input.matches("\\d+") || input.length() < 2 || input.length() % 2 != 0) {
                            return reportConditionFailure();
                        }
                        break;
                    // Input made only of digits and $+-:./ passes at once. Otherwise it must start
                    // and end with a lowercase a–d guard: either the two guards alone, like ab, or
                    // guards around an inner part from that same set, like a123b. Uppercase guards
                    // or any other character fail.
                    case 8:
                        // Check for correct Codabar format.
                        if (!input.matches("[0-9$+\\-:./]+")) {
                            // For extensive start-/stop-characters check.
                            if (input.length() > 1) {
                                // Char at first position.
                                String start = input.substring(0, 1);
                                // Char at the end.
                                String end = input.substring(input.length() - 1);

                                // Check the first and last content.
                                if (start.matches("[abcd]") && end.matches("[abcd]")) {
                                    // Check if there is only the beginning and the end, which is okay.
                                    if (input.length() == 2) {
                                        break;
                                    }
                                    // Checks if the INNER content between the starting- and the ending-char is OK.
                                    else if (input.substring(1, input.length() - 1).matches("[0-9$+\\-:./]+")) {
                                        break;
                                    } else {
                                        return reportConditionFailure();
                                    }
                                } else {
                                    return reportConditionFailure();
                                }
                            }
                            // Also reached by a single character outside the plain set, since the
                            // guard check needs at least two characters.
                            return reportConditionFailure();
                        }
                        break;
                }

                // Stored after any check digit was appended, so for example the EAN8 content has 8
                // digits.
                mCode.setContent(input);

                if (mCode.isPackageName(input)) {
                    mCode.setType("package");
                }

                // Any exception from the input fragment's onCodeGenerated turns the whole build
                // into a failure, even though the content is already stored.
                try {
                    barcodeInputFragment.onCodeGenerated();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * Each button in the activity's bottom sheet forwards its click to the matching public handler
     * below.
     */
    private void setupActionButtons() {

        // Save Code.
        ImageButton button_save = getActivity().findViewById(R.id.button_save);
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked(view);
            }
        });

        // Export Code.
        ImageButton button_export = getActivity().findViewById(R.id.button_export);
        button_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClicked(view);
            }
        });

        // Share Code.
        ImageButton button_share = getActivity().findViewById(R.id.button_share);
        button_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClicked(view);
            }
        });

        // Print Code.
        ImageButton button_print = getActivity().findViewById(R.id.button_print);
        button_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrintClicked(view);
            }
        });
    }

    /**
     * Without storage write permission, this only requests it, so the user has to press export
     * again once it is granted. With permission, the listener gets a copy of mCode rather than the
     * live model.
     */
    public void onDownloadClicked(View view) {
        // Download
        AppUtils.performClickFeedback(getActivity(), view, true);
        if (!hasWritePermission()) {
            getActivity().requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    46);
        } else if (hasWritePermission()) {
            Barcode2 copy = new Barcode2();
            copy.copyFrom(mCode);
            mListener.onDownloadRequested(copy);
        }
    }

    /**
     * Print and share pass mCode itself, not a copy.
     */
    public void onPrintClicked(View view) {
        AppUtils.performClickFeedback(getActivity(), view, true);
        mListener.onPrintRequested(mCode);
    }

    /**
     * The label is the qrcode string for QR codes and the barcode string for every other format.
     */
    public void onShareClicked(View view) {
        // Share
        AppUtils.performClickFeedback(getActivity(), view, true);
        String type = getString(R.string.qrcode);
        if (!mCode.getFormat().equals("qrcode")) {
            type = getString(R.string.barcode);
        }
        mListener.onShareRequested(type, mCode);
    }

    /**
     * The common failure path for barcode checks; generateCode also uses it when rendering throws.
     */
    private boolean reportConditionFailure() {
        showBarcodeError(getString(R.string.error_condition_not_fulfilled));
        return false;
    }

    /**
     * Shows the QR page error and schedules its hiding after 2000 ms; a null message keeps the
     * earlier text.
     */
    private void showQrError(String string) {
        if (string != null) {
            mQrErrorText.setText(string);
        }
        mQrErrorText.setVisibility(View.VISIBLE);
        // A Handler made with no arguments uses the current thread's looper; these callers run
        // from UI events, so the hide runs on the UI thread.
        android.os.Handler mHandler = new android.os.Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideQrError();
            }
        }, 2000);
    }

    /**
     * Builds the model, stamps the current date, renders it, and on success fills the result chips
     * and expands the sheet. An exception while rendering is reported as a barcode condition
     * error, and a null bitmap as invalid input; in both cases the sheet is not opened.
     */
    private void generateCode() {
        if (buildCode()) {
            // Generate the code image.
            try {
                mCode.setDate(new Date());
                Bitmap barcode = mCode.createBitmap();
                barcodeImage.setImageBitmap(barcode);
                if (barcode == null) {
                    showInvalidInput();
                    return;
                }
            } catch (Exception e) {
                reportConditionFailure();
                return;
            }

            ChipHelper.setResultFormatChip(getActivity(), mResultFormat, mCode);
            ChipHelper.setResultTypeChip(getActivity(), mResultType, mCode.getType());
            // Visibility has to be restored first, because the collapse callback leaves the layout
            // GONE.
            mBottomSheetLayout.setVisibility(View.VISIBLE);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void hideQrError() {
        mQrErrorText.setVisibility(View.GONE);
    }

    /**
     * Styles the new current type chip, scrolls the chip row to the start (0) for text, wifi and
     * app, or further right (1000) for the others, and builds the matching input fragment for the
     * R.id.fragment_generator transaction.
     */
    private void switchInputFragment(String type) {

        ChipHelper.applyTypeStyle(getActivity(), mCurrentTypeChip, type);

        // Intent coming With Extra
        String extraType = null;
        // The arguments can carry shared data; their type key decides whether the text or vcard
        // branch passes it to the new fragment.
        if (getArguments() != null) {
            extraType = getArguments().getString("type");
        }

        Fragment fragment = null;

        switch (type) {
            case "text":
                mChipScrollType.smoothScrollTo(0, 0);
                fragment = new TextInputFragment();

                // If it comes From Extra pass the extra data to the Fragment
                if (extraType != null && extraType.equals("text")) {
                    // The shared text reaches the text input as shared_content. The arguments are
                    // then cleared, so the data is used only once and later switches back to text
                    // start empty.
                    Bundle bundle = new Bundle();
                    String data = getArguments().getString("content");
                    bundle.putString("shared_content", data);
                    fragment.setArguments(bundle);
                    getArguments().clear();

                }
                break;
            case "wifi":
                mChipScrollType.smoothScrollTo(0, 0);
                fragment = new WifiInputFragment();
                break;
            case "location":
                mChipScrollType.smoothScrollTo(1000, 0);
                fragment = new LocationInputFragment();
                break;
            case "calendar":
                mChipScrollType.smoothScrollTo(1000, 0);
                fragment = new EventInputFragment();
                break;
            case "app":
                mChipScrollType.smoothScrollTo(0, 0);
                fragment = new AppInputFragment();
                break;
            case "vcard":
                mChipScrollType.smoothScrollTo(1000, 0);
                fragment = new ContactInputFragment();

                // If it comes From Extra pass the extra data to the Fragment

                if (extraType != null && extraType.equals("vcard")) {
                    // The contact goes to the contact input under the same key, and the arguments
                    // are cleared so it is applied only once.
                    ContactCard contact =
                            (ContactCard) getArguments().getSerializable("vcard_contact");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vcard_contact",
                            getArguments().getSerializable("vcard_contact"));
                    fragment.setArguments(bundle);
                    getArguments().clear();
                }
                break;

        }
        // An unknown type name leaves fragment null, so nothing happens beyond the chip styling.
        if (fragment != null) {
            // Show the input fragment for the chosen type.
            FragmentTransaction transaction =
                    getFragmentManager().beginTransaction();

            transaction.b(R.id.fragment_generator, fragment);
            transaction.a();
        }

    }

    /**
     * Barcode page version of showQrError: a null message keeps the earlier text, and the error
     * hides after 2000 ms.
     */
    private void showBarcodeError(String string) {
        if (string != null) {
            mBarcodeErrorText.setText(string);
        }
        mBarcodeErrorText.setVisibility(View.VISIBLE);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBarcodeError();
            }
        }, 2000);
    }

    /**
     * Gives click feedback, then runs the whole build-and-render path.
     */
    public void onGenerateClicked(View view) {
        AppUtils.performClickFeedback(getActivity(), view, true);
        generateCode();
    }

    /**
     * Puts the generate button above the bottom inset and stores that inset for page padding. For
     * example, with a bottom inset of 48px, a top inset of 24px and 12dp equal to 36px, the
     * sheet's bottom padding comes to 48 + 24 + 36 = 108px. The insets are returned unchanged, so
     * they still reach other views.
     */
    public WindowInsets onApplyInsets(View view,
            WindowInsets insets) {

        CoordinatorLayout.LayoutParams mGenerateButtonParams =
                (CoordinatorLayout.LayoutParams) mGenerateButton.getLayoutParams();
        mGenerateButtonParams.bottomMargin =
                (int) (getResources().getDimension(R.dimen.padding_default_bottom) +
                        insets.getSystemWindowInsetBottom());

        bottomInset = insets.getSystemWindowInsetBottom();
        mBottomSheetBehavior.b(insets.getSystemWindowInsetTop() + AppUtils.dpToPx(12));
        mBottomSheetLayout.setPadding(0, 0, 0,
                insets.getSystemWindowInsetBottom() + insets.getSystemWindowInsetTop() +
                        AppUtils.dpToPx(12));

        return insets;
    }

    /**
     * Colors the current format chip with the primary colors, then tells the barcode text input
     * which format is selected, if the barcode container holds a TextInputFragment.
     */
    private void selectBarcodeFormat(String format) {

        mCurrentFormatChip.setChipBackgroundColor(
                ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        mCurrentFormatChip.setTextColor(getResources().getColor(R.color.colorOnPrimary));
        int scrollToPosition = mChipScrollFormat.getMaxScrollAmount() / 12;
        Fragment nestedFragment = getFragmentManager().findFragmentById(R.id.fragment_generator_barcode);
        if (nestedFragment instanceof TextInputFragment) {
            TextInputFragment textFragment =
                    (TextInputFragment) getFragmentManager()
                            .findFragmentById(R.id.fragment_generator_barcode);
            if (textFragment != null) {
                textFragment.setFormat(format);
            }
        }
    }

    /**
     * Returns the live model, not a copy.
     */
    public Barcode2 getCodeModel() {
        return mCode;
    }

    /**
     * Collapsing fires the sheet callback that hides its layout. The model goes to the save screen
     * serialized, with mode new and the extra data from the last build, which may be null.
     */
    public void onSaveClicked(View view) {
        // Save
        AppUtils.performClickFeedback(getActivity(), view, true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Bundle dataHolder = new Bundle();

        // Pass the Code object, the mode and the extra data to the save screen.
        dataHolder.putSerializable("qrcode", mCode);
        dataHolder.putString("mode", "new");
        dataHolder.putString("extra", extraData);

        NavHostFragment.findNavController(GeneratorFragment.this)
                .a(R.id.action_generatorFragment_to_saveBarcodeFragment, dataHolder);
    }

    /**
     * Stores the color int as its decimal string and renders again straight away, without running
     * buildCode.
     */
    public void setCodeColor(int i) {
        mCode.setColor(String.valueOf(i));
        barcodeImage.setImageBitmap(mCode.createBitmap());
    }

    public void hideBarcodeError() {
        mBarcodeErrorText.setVisibility(View.GONE);
    }

    // This is the interface for communication between GeneratorFragment and
    // the activity it is attached to.
    public interface OnGeneratorInteractionListener {
        /**
         * Receives a copy of mCode made by onDownloadClicked.
         */
        void onDownloadRequested(Barcode2 code);

        void onPrintRequested(Barcode2 code);

        /**
         * The label is the localized qrcode or barcode string chosen in onShareClicked.
         */
        void onShareRequested(String label, Barcode2 code);
    }

    /**
     * Builds each page from layouts and sets the page fields of the outer fragment: page 0 sets up
     * the QR type chips, page 1 the format chips and the barcode text input.
     */
    public class GeneratorPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Any result sheet that is not already hidden is hidden whenever a page is built.
            if (mBottomSheetBehavior != null && mBottomSheetBehavior.c() != BottomSheetBehavior.STATE_HIDDEN)
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            // The page view is added to the container and also returned as the page key, which
            // isViewFromObject compares by identity.
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);

            LinearLayout mLinearLayout = view.findViewById(R.id.page_container);
            // Keeps the page's own side and top padding and sets only the bottom to the stored
            // inset.
            mLinearLayout.setPadding(mLinearLayout.getPaddingLeft(),
                    mLinearLayout.getPaddingTop(),
                    mLinearLayout.getPaddingRight(),
                    bottomInset);
            if (position == 0) {

                mQrErrorText = view.findViewById(R.id.error_message_qrcode);
                mChipScrollType = view.findViewById(R.id.scroll_view_type);

                // The text chip is the first current chip, which matches the text fallback of
                // getTypeName.
                mCurrentTypeChip = view.findViewById(R.id.chip_type_text);
                mQrTypeGroup = view.findViewById(R.id.chip_group_qrcode_type);
                mQrTypeGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(ChipGroup group, int checkedId) {
                        // No feedback while the page is being set up.
                        if (!typeWasInFragment) {
                            // Feedback comes only from changes made after setup, while
                            // typeWasInFragment is false.
                            AppUtils.performClickFeedback(getActivity(), group, true);
                        }

                        // Only run when fragment is not in transition state.
                        if (GeneratorFragment.this.getView() == null
                                || getActivity() == null
                                || mCurrentTypeChip == null) {
                            return;
                        }

                        // -1 means the group has no checked chip, so the current chip is checked
                        // again and one type always stays selected.
                        if (checkedId == -1) {
                            // Keep the current chip checked.
                            group.check(mCurrentTypeChip.getId());
                        } else {
                            // disable old chip
                            ChipHelper.setChipActive(getActivity(), mCurrentTypeChip, false);
                            // The new chip becomes current before getTypeName reads it, and the
                            // old chip was styled inactive just above.
                            mCurrentTypeChip = (Chip) getView().findViewById(checkedId);
                            String type = getTypeName();
                            switchInputFragment(type);
                            // Error Message disappear if a new chip is selected
                            if (mQrErrorText.getVisibility() != View.GONE)
                                mQrErrorText.setVisibility(View.GONE);
                        }
                    }
                });

                // A type argument of text or vcard checks the matching chip, and any other value
                // checks nothing here; with no arguments, text is checked. A change of checked
                // chip runs the listener above, which sets up the input fragment.
                if (getArguments() != null) {
                    final String type = getArguments().getString("type");
                    if (type != null) {
                        switch (type) {
                            case "text":
                                mQrTypeGroup.check(R.id.chip_type_text);
                                break;
                            case "vcard":
                                mQrTypeGroup.check(R.id.chip_type_contact);
                                break;
                        }
                    }
                } else {
                    mQrTypeGroup.check(R.id.chip_type_text);
                }

                // Setup is done; from now on, user chip changes give click feedback.
                typeWasInFragment = false;
            }

            // If layout is not qrcode type must be barcode type.
            else if (position == 1) {
                mBarcodeErrorText = view.findViewById(R.id.error_message_barcode);
                mChipScrollFormat = view.findViewById(R.id.scroll_view_format);

                // Datamatrix is the starting format chip and the one checked below.
                mCurrentFormatChip = view.findViewById(R.id.chip_format_data_matrix);
                mBarcodeFormatGroup = view.findViewById(R.id.chip_group_barcode_format);
                mBarcodeFormatGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(ChipGroup chipGroup, int i) {
                        // No feedback while the page is being set up.
                        if (!formatWasInFragment) {
                            AppUtils.performClickFeedback(getActivity(), chipGroup, true);
                        }

                        // Only run when fragment is not in transition state.
                        if (GeneratorFragment.this.getView() == null
                                || getActivity() == null
                                || mCurrentFormatChip == null) {
                            return;
                        }

                        if (i == -1) {
                            // Keep the current chip checked.
                            chipGroup.check(mCurrentFormatChip.getId());
                        } else {
                            // disable old chip
                            ChipHelper.setChipActive(getActivity(), mCurrentFormatChip, false);
                            // The new chip becomes current before getFormatName reads it inside
                            // selectBarcodeFormat.
                            mCurrentFormatChip = (Chip) getView().findViewById(i);
                            selectBarcodeFormat(getFormatName());
                            // Error Message disappear if a new chip is selected
                            if (mBarcodeErrorText.getVisibility() != View.GONE)
                                mBarcodeErrorText.setVisibility(View.GONE);
                        }
                    }
                });

                // The listener is already in place, so this first check can run
                // selectBarcodeFormat.
                mBarcodeFormatGroup.check(R.id.chip_format_data_matrix);

                // Show the text input for barcodes.
                FragmentTransaction nestedFragmentTransaction =
                        getFragmentManager().beginTransaction();

                // A fresh TextInputFragment for R.id.fragment_generator_barcode, the container
                // that buildCode and selectBarcodeFormat read from.
                nestedFragmentTransaction.b(R.id.fragment_generator_barcode,
                        new TextInputFragment());
                nestedFragmentTransaction.a();

                formatWasInFragment = false;
            }
            return view;
        }

        @Override
        public int getCount() {
            // Two pages, one for each entry in layouts.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes the
            // addView there.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles shown by the tab layout; any other position gets the superclass default.
            switch (position) {
                case 0:
                    return getString(R.string.qrcode);
                case 1:
                    return getString(R.string.other_formats);
            }
            return super.getPageTitle(position);
        }
    }
}
