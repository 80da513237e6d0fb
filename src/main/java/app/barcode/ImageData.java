package app.barcode;

import android.net.Uri;

import java.io.Serializable;

/**
 * Data class pairing a URI with a text label.
 *
 * @property uri The URI
 * @property label A text label
 */
public final class ImageData implements Serializable {


    /**
     * Both fields stay null until their setters are called.
     */
    private Uri uri;
    private String label;

    public Uri getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }
    public void setUri(Uri uri){
        this.uri = uri;
    }
    public void setLabel(String label){
        this.label = label;
    }



}
