/*
 * Function1 holding one Drawable. invoke casts its argument to DrawableInput and returns
 * BarcodeRenderer.renderDrawable for that Drawable and input.
 */
package drawing;

import android.graphics.drawable.Drawable;

import render.DrawableInput;

import id.Function1;

public final /* synthetic */ class DrawableRenderStep implements Function1 {
    public final /* synthetic */ Drawable f$0;

    public /* synthetic */ DrawableRenderStep(Drawable drawable) {
        this.f$0 = drawable;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeRenderer.renderDrawable(this.f$0, (DrawableInput) obj);
    }
}
