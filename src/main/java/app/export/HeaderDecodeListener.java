/*
 * ImageDecoder header callback that forwards to BitmapUtils.configureDecoder, which makes the
 * decode use a software allocator before the pixels are read.
 */
package app.export;

import android.graphics.ImageDecoder;

public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {

    public final void onHeaderDecoded(ImageDecoder decoder,
                                      ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        GarriRelHelper.BitmapUtils.configureDecoder(decoder, info, source);
    }

}
