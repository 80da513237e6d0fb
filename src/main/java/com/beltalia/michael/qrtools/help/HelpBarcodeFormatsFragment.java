/*
 * Fills a help screen with one sample image for each supported barcode format. onCreateView
 * inflates the layout, sets the host activity's title, and finds thirteen ImageViews by id. It
 * then builds a matching Barcode model for each view, gives it fixed sample content and a format
 * key, and puts the model's bitmap into the view. onAttach only checks that the host implements
 * the empty nested listener interface, and fails otherwise. No state is kept between lifecycle
 * calls.
 */
package com.beltalia.michael.qrtools.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.Barcode;

public class HelpBarcodeFormatsFragment extends Fragment {
    /**
     * Public no-argument constructor, which the Fragment framework needs so it can re-create the
     * fragment, for example after a configuration change.
     */
    public HelpBarcodeFormatsFragment() {
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException whose
        // message names the host; the cast value is not stored anywhere.
        if (context instanceof OnFragmentInteractionListener) {
            final OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Only defers to the superclass; no arguments or saved state are read.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_help_barcode_formats, container, false);
        // Sets the host activity's title each time the view is created; getActivity() is non-null
        // here because the fragment is attached.
        getActivity().setTitle(R.string.title_help_barcode_formats);

        // Each id must exist in fragment_help_barcode_formats, otherwise findViewById returns null
        // and the matching setImageBitmap call below throws a NullPointerException.
        final ImageView qrcodeBarcode = view.findViewById(R.id.qrcode_barcode);
        final ImageView datamatrixBarcode = view.findViewById(R.id.data_matrix_barcode);
        final ImageView aztecBarcode = view.findViewById(R.id.aztec_barcode);
        final ImageView pdf417Barcode = view.findViewById(R.id.pdf417_barcode);

        final ImageView ean8Barcode = view.findViewById(R.id.ean8_barcode);
        final ImageView ean13Barcode = view.findViewById(R.id.ean13_barcode);
        final ImageView itfBarcode = view.findViewById(R.id.itf_barcode);
        final ImageView code39Barcode = view.findViewById(R.id.code39_barcode);
        final ImageView code93Barcode = view.findViewById(R.id.code93_barcode);
        final ImageView code128Barcode = view.findViewById(R.id.code128_barcode);
        final ImageView upcaBarcode = view.findViewById(R.id.upca_barcode);
        final ImageView upceBarcode = view.findViewById(R.id.upce_barcode);
        final ImageView codabarBarcode = view.findViewById(R.id.codabar_barcode);


        // One Barcode per ImageView; the blocks that follow give each model its content and then
        // its format key before any bitmap is requested.
        final Barcode qrcodeBitmap = new Barcode();
        final Barcode datamatrixBitmap = new Barcode();
        final Barcode aztecBitmap = new Barcode();
        final Barcode pdf417Bitmap = new Barcode();

        final Barcode ean8Bitmap = new Barcode();
        final Barcode ean13Bitmap = new Barcode();
        final Barcode itfBitmap = new Barcode();
        final Barcode code39Bitmap = new Barcode();
        final Barcode code93Bitmap = new Barcode();
        final Barcode code128Bitmap = new Barcode();
        final Barcode upcaBitmap = new Barcode();
        final Barcode upceBitmap = new Barcode();
        final Barcode codabarBitmap = new Barcode();


        // The four two-dimensional formats share one text sample.
        qrcodeBitmap.setData("Codora is awesome");
        datamatrixBitmap.setData("Codora is awesome");
        aztecBitmap.setData("Codora is awesome");
        pdf417Bitmap.setData("Codora is awesome");

        // Numeric samples have the lengths these symbologies fix: 8 digits for EAN-8, 13 for
        // EAN-13, and an even count (here 12) for ITF, which encodes digits in pairs.
        ean8Bitmap.setData("23758827");
        ean13Bitmap.setData("7204568937508");
        itfBitmap.setData("799892292470");

        code39Bitmap.setData("delicata");
        code93Bitmap.setData("HIS ACCOMMODARE CONTENTIONES DELECTUS FERMENTUM");
        code128Bitmap.setData("commune omnesque aliquid graecis maecenas");

        // UPC-A takes 12 digits, and this UPC-E sample has 8.
        upcaBitmap.setData("280465660739");
        upceBitmap.setData("09127685");
        // Codabar data is framed by start and stop characters from A to D, given here in lowercase
        // at both ends.
        codabarBitmap.setData("d5969996063a");


        // Format keys are lowercase strings that Barcode interprets; nothing here checks that a
        // key is recognised.
        qrcodeBitmap.setFormat("qrcode");
        datamatrixBitmap.setFormat("datamatrix");
        aztecBitmap.setFormat("aztec");
        pdf417Bitmap.setFormat("pdf417");

        ean8Bitmap.setFormat("ean8");
        ean13Bitmap.setFormat("ean13");
        itfBitmap.setFormat("itf");
        code39Bitmap.setFormat("code39");
        code93Bitmap.setFormat("code93");
        code128Bitmap.setFormat("code128");
        upcaBitmap.setFormat("upca");
        upceBitmap.setFormat("upce");
        codabarBitmap.setFormat("codabar");


        // Bitmaps are fetched inside onCreateView, on the main thread, only after every model has
        // both its data and its format.
        qrcodeBarcode.setImageBitmap(qrcodeBitmap.getBitmap());
        datamatrixBarcode.setImageBitmap(datamatrixBitmap.getBitmap());
        aztecBarcode.setImageBitmap(aztecBitmap.getBitmap());
        pdf417Barcode.setImageBitmap(pdf417Bitmap.getBitmap());

        ean8Barcode.setImageBitmap(ean8Bitmap.getBitmap());
        ean13Barcode.setImageBitmap(ean13Bitmap.getBitmap());
        itfBarcode.setImageBitmap(itfBitmap.getBitmap());
        code39Barcode.setImageBitmap(code39Bitmap.getBitmap());
        code93Barcode.setImageBitmap(code93Bitmap.getBitmap());
        code128Barcode.setImageBitmap(code128Bitmap.getBitmap());
        upcaBarcode.setImageBitmap(upcaBitmap.getBitmap());
        upceBarcode.setImageBitmap(upceBitmap.getBitmap());
        codabarBarcode.setImageBitmap(codabarBitmap.getBitmap());


        return view;
    }

    /**
     * Only defers to the superclass; the fragment holds no listener reference that would need
     * clearing.
     */
    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Declares no methods; a host only has to implement it to pass the check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
