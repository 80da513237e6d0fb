/*
 * Shows the details of one saved QR code inside its host activity: name, creation date with
 * weekday, content, optional description, a layout chosen by the code's type, and the code image.
 * The host activity must implement OnFragmentInteractionListener. It renders bitmaps, opens the
 * color and edit dialogs, and is told about deletions. This fragment writes color changes and
 * deletions to Database itself. Tapping the image or the indicator animates the image between a
 * fixed square and the container width. The floating action button shares the image as a cached
 * PNG, and the options menu exports, edits or deletes. Cached share images are removed in
 * onDestroy.
 */
package com.beltalia.michael.qrtools;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.qrtools.data.Database;
import com.beltalia.michael.qrtools.data.QrCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This {@link Fragment} serves as the details view for the {@link QrCode}s.
 */
public class QrCodeDetailsFragment extends Fragment {

    /**
     * Interface for listeners to interact with this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Listener for pushing a changed code back to the host at the given list position; nothing
         * in this fragment calls it.
         */
        void updateQrCode(QrCode qrCode, int position);

        /**
         * Called after the user confirms deletion and the row is already gone from Database, with
         * the stored adapterPosition.
         */
        void deleteQrCode(QrCode qrCode, int position);

        /**
         * The edit menu item passes the literal "edit" as shouldScan.
         */
        void openEditCodeDialog(QrCode qrCode, String shouldScan);
        /**
         * Used for picking a color for the {@link QrCode}.
         */
        void selectColor(int position, String colorscheme);

        /**
         * Not called from this fragment.
         */
        void showUpgradeForColorsDialog();
        /**
         * Encode a QrCode as bitmap.
         */
        Bitmap encodeAsBitmap(String content);
        /**
         * Encode a colored QrCode as bitmap.
         */
        Bitmap encodeAsBitmap(String content, int color);
    }

    /**
     * Binary literal for 1. It identifies the storage permission request in
     * onRequestPermissionsResult. The share chooser also uses 1, but that result goes to
     * onActivityResult, so the two do not collide.
     */
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 0b000000001;
    /**
     * Milliseconds for both the expand and collapse animators.
     */
    private static final int ANIMATOR_DURATION = 300;
    /**
     * Collapsed edge length in dp, converted to pixels at runtime: on a density of 2.0 the 230 dp
     * become 460 px.
     */
    private static final int QRCODE_SIZE = 230;

    /**
     * Set in onAttach and cleared in onDetach, so listener calls are only valid while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Read from the "qrcode" argument and mutated in place by updateQrCodeColor before being
     * written back to Database.
     */
    private QrCode qrCode;
    /**
     * Index from the "pos" argument. It is used both for listener callbacks and to pick the
     * element of the reversed list in reloadQrCode.
     */
    private int adapterPosition;
    private LinearLayout rootLayout;
    private LinearLayout layoutCodeContainer;
    private ImageView indicator;
    /**
     * True while the content text is limited to 8 ellipsized lines; toggled by tapping the
     * content.
     */
    private boolean contentIsCollapsed = true;
    /**
     * Flipped as soon as an expand starts or the options panel is hidden, not when the animation
     * ends.
     */
    private boolean qrCodeIsCollapsed = true;
    private boolean qrCodeWasEdited = false;
    private ImageView qrcodeImage;
    private TextView name;
    private TextView date;
    private TextView content;
    private TextView description;
    private LinearLayout layoutTypeContainer;
    private LinearLayout layoutQrCodeOptions;
    private LinearLayout layoutContent;
    private LinearLayout layoutQrCodeDetails;

    /**
     * Shared by getLocalBitmapUri and exportQrCode; it holds whichever file either method wrote
     * last.
     */
    private File file;

    /**
     * Requires an arguments Bundle with "qrcode", "pos" and "imageBytes". Also requires the
     * activity to contain nested_scroll_view, co_layout and fab, because those are looked up on
     * the activity rather than the inflated view. mListener is already set here, because onAttach
     * runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code_details, container, false);
        getActivity().setTitle(R.string.details);

        // The scroll view belongs to the activity layout, not to this fragment's view.
        NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        qrCode = (QrCode) getArguments().getSerializable("qrcode");
        adapterPosition = getArguments().getInt("pos");
        byte[] imageBytes = getArguments().getByteArray("imageBytes");

        description = view.findViewById(R.id.description);
        date = view.findViewById(R.id.date);
        content = view.findViewById(R.id.content);
        qrcodeImage = view.findViewById(R.id.qrcode);
        name = view.findViewById(R.id.name);
        indicator = view.findViewById(R.id.indicator);
        rootLayout = view.findViewById(R.id.layout_root);
        layoutContent = view.findViewById(R.id.layout_content);
        layoutQrCodeOptions = view.findViewById(R.id.layout_qrcode_options);
        layoutQrCodeDetails = view.findViewById(R.id.layout_qrcode_details);
        layoutTypeContainer = view.findViewById(R.id.layout_type_container);
        layoutCodeContainer = view.findViewById(R.id.layout_code_container);

        if (qrCode != null) {
            name.setText(qrCode.getName());
            content.setText(qrCode.getContent());
            Date mDate = qrCode.getDate();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(mDate);
            // The date is shown as day.month.year plus the weekday's full name in the device
            // locale; for example the weekday name and 03.05.2021 fill the two placeholders of
            // ph_qrcode_date_created.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String day = mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String date = format.format(mDate);
            this.date.setText(getString(R.string.ph_qrcode_date_created, day, date));
            setType(qrCode.getType());
            if (qrCode.getDescription() != null) {
                description.setText(qrCode.getDescription());
                description.setVisibility(View.VISIBLE);
            }
            // The stored color is a decimal int string as written by updateQrCodeColor, so
            // "-65536" parses back to the opaque red ARGB value. A colored code is re-encoded,
            // while an uncolored one is decoded from the passed image bytes.
            if(qrCode.getForegroundColor() != null) {
                Bitmap qrcode  = mListener.encodeAsBitmap(qrCode.getContent(), Integer.parseInt(qrCode.getForegroundColor()));
                qrcodeImage.setImageBitmap(qrcode);
            } else {
                // getImage reads imageBytes.length, so uncolored codes need the "imageBytes"
                // argument to be non-null.
                qrcodeImage.setImageBitmap(getImage(imageBytes));
            }
        } else {
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }

        //Expand the QrCode
        indicator.setOnClickListener(v -> {
            // Unlike the image click, this path does not check qrCodeIsCollapsed before expanding.
            expandQrCode();
            qrCodeIsCollapsed = false;
        });

        // Collapsing is driven by the layout transition rather than called directly. Hiding the
        // options panel starts a transition, and the shrink animation begins only once that
        // transition has ended.
        rootLayout.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                //nothing
            }
            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // Transition type 3 is LayoutTransition.DISAPPEARING, so only the options panel
                // finishing its disappearance triggers collapseQrCode.
                if (view.getId() == R.id.layout_qrcode_options) {
                    if ((transitionType == 3)) {
                        collapseQrCode();
                    }
                }
            }
        });

        qrcodeImage.setOnClickListener(v -> {
            if (qrCodeIsCollapsed) {
                //if QrCode is collapsed
                //Expand the QrCode
                expandQrCode();
                qrCodeIsCollapsed = false;
            } else {
                //If QrCode is expanded
                //Collapse the QrCode
                layoutQrCodeOptions.setVisibility(View.GONE);
                // Setting GONE above starts the disappearing transition that the listener turns
                // into collapseQrCode.
                qrCodeIsCollapsed = true;
            }
        });

        //Make QrCodeDetails transitionAnimated
        layoutContent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // Lets the details panel animate out when collapseQrCode sets it GONE.
        layoutQrCodeDetails.getLayoutTransition().enableTransitionType(LayoutTransition.DISAPPEARING);

        //Click feature for content
        content.setOnClickListener(v -> {
            if (contentIsCollapsed) {
                //Show full content
                content.setEllipsize(null);
                // 1000 lines serves as the expanded limit, so content up to that length shows in
                // full.
                content.setMaxLines(1000);
                contentIsCollapsed = false;
            } else {
                //Collapse content to 8 lines
                content.setEllipsize(TextUtils.TruncateAt.END);
                content.setMaxLines(8);
                contentIsCollapsed = true;
            }
        });
        //Longclick feature for content
        content.setOnLongClickListener(v -> {
            // A long press copies the full text of the content view to the clipboard even while it
            // is ellipsized, and returns true so the click toggle does not also fire.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.qrcode_content), content.getText().toString());
            clipboard.setPrimaryClip(clip);
            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_content_clipboard), Snackbar.LENGTH_SHORT).show();
            return true;
        });

        //Button "Change Color"
        Button colors = view.findViewById(R.id.button_change_color);
        // "details" tells the host which screen asked for a color. The chosen color is expected to
        // come back through updateQrCodeColor.
        colors.setOnClickListener(v -> mListener.selectColor(adapterPosition, "details"));

        Button apply = view.findViewById(R.id.button_apply_code);
        // Hands the raw content back to MainActivity with action "apply" in a new intent.
        apply.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("action", "apply");
            intent.putExtra("content", qrCode.getContent());
            startActivity(intent);
        });

        // The floating action button belongs to the activity, so this fragment makes it visible
        // and replaces any earlier click listener.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(v -> {
            // Share Bitmap via Fab
            Uri bmpUri = getLocalBitmapUri(qrcodeImage);
            if (bmpUri == null) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            // The chooser returns as soon as the target app starts, so the cached image is
            // deleted in onDestroy() rather than when the chooser returns.
            startActivityForResult(Intent.createChooser(shareIntent, getResources().getText(R.string.send_qrcode)), 1);
        });

        //This fragment can access the optionsmenu
        setHasOptionsMenu(true);
        return view;
    }

    //Set the QrCode using a QrCode object after the fragment has been initialized.
    private void setQrCode(QrCode qrCode) {
        // Mirrors the display logic of onCreateView, but the uncolored case re-encodes from
        // content instead of decoding stored bytes, so it needs no image argument.
        name.setText(qrCode.getName());
        content.setText(qrCode.getContent());
        Date mDate = qrCode.getDate();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String day = mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String date = format.format(mDate);
        TextView mDate2 = this.date;
        mDate2.setText(getString(R.string.ph_qrcode_date_created, day, date));
        setType(qrCode.getType());
        if (qrCode.getDescription() != null) {
            description.setText(qrCode.getDescription());
            description.setVisibility(View.VISIBLE);
        }
        if(qrCode.getForegroundColor() != null) {
            Bitmap qrcode  = mListener.encodeAsBitmap(qrCode.getContent(), Integer.parseInt(qrCode.getForegroundColor()));
            qrcodeImage.setImageBitmap(qrcode);
        } else {
            Bitmap qrcode  = mListener.encodeAsBitmap(qrCode.getContent());
            qrcodeImage.setImageBitmap(qrcode);
        }
        // The confirmation names the code that was just loaded, so it shows on every reloadQrCode
        // call.
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_updated, qrCode.getName()), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Grows the image to a square as wide as layoutCodeContainer. Starting from 460x460 in a 1000
     * px container, both sides animate to 1000 over 300 ms. The panels swap only after the height
     * animator ends, so the layout does not jump during the resize.
     */
    private void expandQrCode() {
        //Height and width of the qrCode, when it's expanded
        float px24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()); //24dp in pixel
        // Width is used for both dimensions, which keeps the expanded image square.
        int width = layoutCodeContainer.getWidth();
        // Animate qrCode height and width to the wanted width and height
        ValueAnimator animatorWidth = ValueAnimator.ofInt(qrcodeImage.getWidth(), width);
        ValueAnimator animatorHeight = ValueAnimator.ofInt(qrcodeImage.getHeight(), width);
        //Set duration of the animators
        animatorWidth.setDuration(ANIMATOR_DURATION);
        animatorHeight.setDuration(ANIMATOR_DURATION);

        //Listener for animator
        animatorWidth.addUpdateListener(animation -> {
            qrcodeImage.getLayoutParams().width = (int)animation.getAnimatedValue();
            qrcodeImage.requestLayout();
        });
        animatorHeight.addUpdateListener(animation -> {
            qrcodeImage.getLayoutParams().height = (int)animation.getAnimatedValue();
            qrcodeImage.requestLayout();
        });
        // The listener is attached to the height animator alone. Both animators share one duration
        // and start together, so they end at the same time.
        animatorHeight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                indicator.setVisibility(View.GONE);
                layoutQrCodeOptions.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.GONE);
                layoutQrCodeDetails.setVisibility(View.VISIBLE);
            }
        });
        //Start qrCode expand animator
        animatorWidth.start();
        // The width and height animators each call requestLayout on every frame to apply their new
        // size.
        animatorHeight.start();
    }

    /**
     * Reverses expandQrCode back to the fixed QRCODE_SIZE square. It is reached only through the
     * layout-transition listener. The options panel is already GONE at that point, so the end
     * callback restores only the indicator, the details panel and the content.
     */
    private void collapseQrCode() {
        // applyDimension multiplies the dp value by display density, and the result is truncated
        // to int below.
        float px230 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, QRCODE_SIZE, getResources().getDisplayMetrics()); //230dp in pixel

        // Animate qrCode height and width to the wanted width and height
        ValueAnimator animatorWidth = ValueAnimator.ofInt(qrcodeImage.getWidth(), (int) px230);
        ValueAnimator animatorHeight = ValueAnimator.ofInt(qrcodeImage.getHeight(), (int) px230);
        //Set duration of the animators
        animatorWidth.setDuration(ANIMATOR_DURATION);
        animatorHeight.setDuration(ANIMATOR_DURATION);

        //Listener for animator
        animatorWidth.addUpdateListener(animation -> {
            qrcodeImage.getLayoutParams().width = (int)animation.getAnimatedValue();
            qrcodeImage.requestLayout();
        });
        animatorHeight.addUpdateListener(animation -> {
            qrcodeImage.getLayoutParams().height = (int)animation.getAnimatedValue();
            qrcodeImage.requestLayout();
        });
        // Visibility changes wait for the end of the height animation, matching the order used in
        // expandQrCode.
        animatorHeight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                indicator.setVisibility(View.VISIBLE);
                layoutQrCodeDetails.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);

            }
        });
        //Start qrCode collapse animator
        animatorWidth.start();
        animatorHeight.start();
    }

    //Return the qrCode as bitmap
    private Bitmap getImage(byte[] imageBytes) {
        // Decodes the whole array; decodeByteArray returns null for bytes it cannot decode, which
        // leaves the image empty.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    //Save the QR Code to cache and retrieve the Uri.
    private Uri getLocalBitmapUri(ImageView imageView) {

        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        // Only bitmap-backed drawables can be written out. For anything else, including no
        // drawable, the method returns null and the caller shows an error toast.
        Bitmap bmp;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Cache the bitmap
        Uri bmpUri = null;
        try {
            // getExternalCacheDir can return null when external storage is unavailable; mkdirs
            // creates the directory if it is missing.
            File cacheDir = getActivity().getExternalCacheDir();
            cacheDir.mkdirs();
            // The timestamp makes each shared image a new file. The field keeps only the most
            // recent one; all cached share images are deleted in onDestroy().
            file =  new File(cacheDir,  "qr_code_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is ignored for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Pass on the Uri of the File
            if (Build.VERSION.SDK_INT < 24) {
                bmpUri = Uri.fromFile(file);
            } else {
                bmpUri = FileProvider.getUriForFile(getActivity(), "com.beltalia.michael.fileprovider", file);
            }
        } catch (IOException e) {
            // On a write failure the method returns null, so the share click shows an error toast.
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share chooser (request code 1) returns as soon as the target app starts, so the
        // cached bitmap is kept until onDestroy().
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Export the QrCode to external storage
    private void exportQrCode() throws IOException {
        // Writes whatever bitmap the image currently shows, so a color change made in this session
        // is included in the export.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) qrcodeImage.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        // The target is a fixed "QR Tools/QR Codes" folder under the external storage root; mkdirs
        // creates both levels if they are missing.
        File filePath = new File(Environment.getExternalStorageDirectory() +
                File.separator + "QR Tools" + File.separator + "QR Codes");
        filePath.mkdirs();
        // The file is named after the code, so exporting two codes with the same name overwrites
        // the earlier PNG.
        String filename = qrCode.getName() + ".png";
        // These files lack the "qr_code_" prefix, so the cleanup in onDestroy leaves them in
        // place.
        file = new File(filePath, filename);

        FileOutputStream fOut = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        fOut.close();

        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_exported), Snackbar.LENGTH_SHORT).show();
    }

    //Delete a QrCode from database and close the details screen
    public void deleteQrCode(final QrCode qrCode, final int position) {
        // The deletion happens only after the positive button is pressed; cancel just dismisses
        // the dialog.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
        mBuilder.setTitle(qrCode.getName());
        mBuilder.setMessage(R.string.dialog_delete_qrcode);
        mBuilder.setPositiveButton(getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The row is removed by id, and the connection is closed before the host is
                // notified.
                Database db = new Database(getActivity());
                db.deleteQrcode(qrCode.getId());
                db.closeDB();
                mListener.deleteQrCode(qrCode, adapterPosition);
                // Finishing the host activity closes the details screen after a deletion.
                getActivity().finish();
            }
        });
        mBuilder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //nothing happens
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    //Update the QrCode color
    public void updateQrCodeColor(int color) {
        // Re-encodes with the new ARGB color. It then stores the bitmap, the modification time and
        // the color string on the same QrCode object before persisting it.
        Bitmap qrcode = mListener.encodeAsBitmap(qrCode.getContent(), color);
        qrcodeImage.setImageBitmap(qrcode);
        qrCode.setLastModified(new Date());
        // Stored as a decimal string, for example -65536, which onCreateView and setQrCode read
        // back with Integer.parseInt.
        qrCode.setForegroundColor(String.valueOf(color));
        qrCode.setCode(qrcode);
        Database db = new Database(getActivity());
        db.updateQrcode(qrCode);
        db.closeDB();
        Snackbar.make(getActivity().findViewById(R.id.co_layout), R.string.snackbar_qrcode_color_updated, Snackbar.LENGTH_SHORT).show();
    }

    //Set the type of the QrCode content. It shows content like link, wifi parameters, vcard or just the default content.
    private void setType(String type) {
        // Clears any earlier type layout first, so repeated calls from setQrCode do not stack
        // layouts.
        layoutTypeContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null type hides the container. An unknown type string leaves it visible but empty,
        // because no case matches.
        if(type != null && inflater != null) {
            layoutTypeContainer.setVisibility(View.VISIBLE);
            // Passing the container as root attaches each inflated type layout directly to it.
            switch (type) {
                case "text":
                    inflater.inflate(R.layout.type_text, layoutTypeContainer);
                    break;
                case "wifi":
                    inflater.inflate(R.layout.type_wifi, layoutTypeContainer);
                    break;
                case "vcard":
                    inflater.inflate(R.layout.type_vcard, layoutTypeContainer);
                    break;
                case "link":
                    inflater.inflate(R.layout.type_link, layoutTypeContainer);
                    break;
                case "app":
                    inflater.inflate(R.layout.type_app, layoutTypeContainer);
                    break;
                case "phone":
                    inflater.inflate(R.layout.type_phone, layoutTypeContainer);
                    break;
                case "email":
                    inflater.inflate(R.layout.type_email, layoutTypeContainer);
                    break;
            }
        } else {
            layoutTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list from last element to first; for [a, b, c] it returns [c, b, a], and an
     * empty input gives an empty list.
     */
    private ArrayList<QrCode> reverseList(ArrayList<QrCode> qrcodes) {
        ArrayList<QrCode> result = new ArrayList<>();
        for (int i = qrcodes.size() - 1; i >= 0; i--) {
            result.add(qrcodes.get(i));
        }
        return result;
    }

    /**
     * Rereads every code from Database and shows the one at adapterPosition in reversed order.
     * With five codes and position 1, the code shown is index 3 of getAllQrCodes. Throws
     * IndexOutOfBoundsException if the position is beyond the list.
     */
    public void reloadQrCode() {
        Database db = new Database(getActivity());
        ArrayList<QrCode> qrCodes = db.getAllQrCodes();
        db.closeDB();
        qrCodes = reverseList(qrCodes);
        setQrCode(qrCodes.get(adapterPosition));
    }

    /**
     * Before API 23 the permission is granted at install time, so only M and later check at
     * runtime.
     */
    private boolean haveStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for any other request code.
        if (requestCode != PERMISSION_REQUEST_WRITE_STORAGE) {
            return;
        }
        // An empty result array occurs when the request is interrupted; in that case nothing is
        // exported and no message is shown.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            try {
                exportQrCode();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The items are looked up, not inflated here, so the host's menu must already contain them.
     * findItem returns null otherwise and the setEnabled call would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem delete = menu.findItem(R.id.action_delete);
        MenuItem export = menu.findItem(R.id.action_export);
        MenuItem edit = menu.findItem(R.id.action_edit);
        delete.setEnabled(true).setVisible(true);
        edit.setEnabled(true).setVisible(true);
        export.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns false for unhandled ids so the activity or other fragments can process them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The dialog's positive button reports the stored adapterPosition to the listener
                // rather than this 0.
                deleteQrCode(qrCode, 0);
                return true;
            case R.id.action_edit:
                // The host opens the edit dialog; reloadQrCode can then refresh this screen from
                // Database.
                mListener.openEditCodeDialog(qrCode, "edit");
                return true;
            case R.id.action_export:
                // With permission the export runs immediately; without it, the export is deferred
                // to onRequestPermissionsResult.
                if (haveStoragePermission()) {
                    try {
                        exportQrCode();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                } else if(!haveStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The result comes back in onRequestPermissionsResult with request code 1,
                    // which calls exportQrCode if the user grants it.
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_WRITE_STORAGE);
                }
                // Returns true even while the permission request is still pending.
                return true;
            default:
                return false;
        }
    }

    /**
     * Fails fast with a RuntimeException if the host context does not implement the listener,
     * because later code uses mListener without null checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any callback that reaches mListener after detach would throw a NullPointerException.
        mListener = null;
    }

    /**
     * Deletes every file in the external cache whose name starts with "qr_code_", including ones
     * left by earlier sessions, because the share target may still be reading a file when the
     * chooser returns. The result of each delete is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delete cached share images
        File cacheDir = getActivity() != null ? getActivity().getExternalCacheDir() : null;
        // listFiles returns null when the directory does not exist, and that case is skipped.
        File[] cached = cacheDir != null ? cacheDir.listFiles() : null;
        if (cached != null) {
            for (File f : cached) {
                if (f.getName().startsWith("qr_code_")) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Only delegates to the superclass; no state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
