/*
 * Kotlin one-argument function that casts its input to BarcodeContent.SmsMessage and returns
 * ContactQrFragment.onContentChanged's result for the captured host; input of any other type fails
 * the cast.
 */
package app.generator;

import drawing.BarcodeContent;

import kotlin.jvm.functions.Function1;

public final class ViewModelMapper implements Function1 {
    public final ContactQrFragment host;

    public ViewModelMapper(ContactQrFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object content) {
        return ContactQrFragment.onContentChanged(this.host, (BarcodeContent.SmsMessage)content);
    }
}
