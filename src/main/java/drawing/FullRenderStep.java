/*
 * Function1 that captures thirteen rendering values, among them a Drawable, a Context and dot,
 * ball and frame shapes each paired with a float. invoke forwards all of them with its argument to
 * BarcodeRenderer.renderFull and returns that result. The argument is cast to FullDrawInput, so
 * anything else throws ClassCastException.
 */
package drawing;

import android.content.Context;
import android.graphics.drawable.Drawable;

import render.FullDrawInput;

import id.Function1;

public final /* synthetic */ class FullRenderStep implements Function1 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ Drawable f$1;
    public final /* synthetic */ float f$10;
    public final /* synthetic */ BarcodeRenderer.FrameShape f$11;
    public final /* synthetic */ float f$12;
    public final /* synthetic */ float f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ Context f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;
    public final /* synthetic */ BarcodeRenderer.DotShape f$7;
    public final /* synthetic */ float f$8;
    public final /* synthetic */ BarcodeRenderer.BallShape f$9;

    /**
     * Field suffixes follow this constructor's argument order, not the order the fields are
     * declared in. invoke passes them back in suffix order, so renderFull receives the arguments
     * exactly as they were given here.
     */
    public /* synthetic */ FullRenderStep(float f, Drawable drawable, float f2, int i, Context context, int i2, int i3, BarcodeRenderer.DotShape dotShape, float f3, BarcodeRenderer.BallShape ballShape, float f4, BarcodeRenderer.FrameShape frameShape, float f5) {
        this.f$0 = f;
        this.f$1 = drawable;
        this.f$2 = f2;
        this.f$3 = i;
        this.f$4 = context;
        this.f$5 = i2;
        this.f$6 = i3;
        this.f$7 = dotShape;
        this.f$8 = f3;
        this.f$9 = ballShape;
        this.f$10 = f4;
        this.f$11 = frameShape;
        this.f$12 = f5;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeRenderer.renderFull(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, (FullDrawInput) obj);
    }
}
