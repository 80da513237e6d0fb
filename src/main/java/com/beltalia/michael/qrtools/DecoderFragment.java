package com.beltalia.michael.qrtools;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalia.michael.qrtools.data.QrCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DecoderFragment extends Fragment {
    private String result = "";

    private View v;

    private OnFragmentInteractionListener mListener;
    private ImageView qrcodeImage;
    private TextView content;
    private File file;
    private ImageButton save, export, share;
    private Button applyCodeButton;

    /**
     * This is passed to the activity's requestPermissions, so the grant result goes to the
     * activity, not to this fragment.
     */
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 1;

    private static final int WIDTH = 1000;
    private static final int HEIGHT = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_decoder, container, false);

        //Set title
        getActivity().setTitle(R.string.title_decoder);

        //enable nested scrolling
        ((NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view)).setNestedScrollingEnabled(true);

        // The fragment must be created with an arguments bundle holding the decoded text under
        // "result".
        Bundle args = getArguments();
        this.result = args.getString("result");

        this.content = (TextView) v.findViewById(R.id.content);
        this.qrcodeImage = (ImageView) v.findViewById(R.id.qrcode);
        this.content.setText(result);

        // The host encodes the text again so the same content can be saved, exported and shared as
        // an image. Export and share expect a BitmapDrawable in this view.
        Bitmap encodedResult = mListener.encodeAsBitmap(result);
        qrcodeImage.setImageBitmap(encodedResult);

        //register button events
        this.save = (ImageButton) v.findViewById(R.id.button_save);
        this.export = (ImageButton) v.findViewById(R.id.button_export);
        this.share = (ImageButton) v.findViewById(R.id.button_share);

        //save action
        this.save.setOnClickListener(v -> {
            // Only the content is set on the new QrCode. The host dialog receives it with the type
            // "new".
            QrCode qrCode = new QrCode();
            qrCode.setContent(result);

            //open edit fragment using the mListener
            mListener.openEditCodeDialog(qrCode, "new");
        });

        //export to storage action
        this.export.setOnClickListener(v -> {
            // The permission request is asynchronous, so the second check still fails on the click
            // that asks. Export happens on a later click once permission is granted. Below API 23
            // the permission comes with installation and the check passes.
            if (!haveStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_STORAGE);
            }
            if(haveStoragePermission()) try {
                exportQrCode();
            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(getActivity().findViewById(R.id.co_layout), e.toString(), Snackbar.LENGTH_LONG).show();
            }
        });

        //open share intent
        this.share.setOnClickListener(v -> {
            //export current qr code to local storage
            Uri imageUri = getLocalBitmapUri(qrcodeImage);

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.setType("image/*");

            // The cached PNG is deleted in onDestroy(), not when the chooser returns.
            startActivityForResult(Intent.createChooser(sharingIntent, getResources().getText(R.string.send_qrcode)), 1);
        });

        //copy content to clipboard
        this.content.setOnLongClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);

            // Copies the shown text, with the resource string as the clip's label.
            ClipData clipData = ClipData.newPlainText(getString(R.string.qrcode_content), this.content.getText().toString());
            clipboardManager.setPrimaryClip(clipData);

            //show snackbar
            Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_content_clipboard), Snackbar.LENGTH_SHORT).show();
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        });

        //Register the applyQrCode function to the apply button
        applyCodeButton = (Button) v.findViewById(R.id.button_apply_code);

        applyCodeButton.setOnClickListener(v -> {
            //Send back the content as string to main activity
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("action", "apply");
            intent.putExtra("content", this.content.getText().toString());
            startActivityForResult(intent, 1);
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The share chooser returns as soon as the target app starts, so the cached image is
        // deleted only here. file stays null until a share has written one.
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Writes the shown bitmap as a PNG into "QR Tools/QR Codes" under the external storage root,
     * creating the folders as needed. The millisecond timestamp in the name keeps repeated exports
     * from overwriting each other.
     */
    private void exportQrCode() throws IOException {
        //Export bitmap to File
        Bitmap localBitmap = ((BitmapDrawable) qrcodeImage.getDrawable()).getBitmap();

        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "QR Tools" + File.separator + "QR Codes");
        f.mkdirs();

        // Save the image
        String name = "qr_code_" + System.currentTimeMillis() + ".png";
        File file = new File(f, name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect.
        localBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        //show snackbar
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_exported), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Returns null when the image is not a BitmapDrawable or writing fails. Each call writes a new
     * PNG named by the current millisecond into the app's external cache and keeps it in file.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }

        // Store image to local path
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            File cacheDir = getActivity().getExternalCacheDir();
            cacheDir.mkdirs();
            file = new File(cacheDir, "qr_code_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // file:// uris only below API 24, a FileProvider uri from then on
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                bmpUri = Uri.fromFile(file);
            } else {
                // The authority must match a provider declared by the app whose paths cover the
                // external cache directory. Otherwise getUriForFile throws
                // IllegalArgumentException.
                bmpUri = FileProvider.getUriForFile(getActivity(), "com.example.fileprovider", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    private boolean haveStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void setWindowStyle() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background_grey));
        } else {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background_grey));
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        //Encode QR code
        public Bitmap encodeAsBitmap(String str);

        public void openEditCodeDialog(QrCode qrCode, String type);
    }
}
