/*
 * Function1 holding three shape-and-float pairs: dot, ball and frame. invoke casts its argument to
 * ShapeInput, passes the pairs in that order with the input to BarcodeRenderer.renderShape and
 * returns its result. An argument of another type throws ClassCastException.
 */
package drawing;

import render.ShapeInput;

import id.Function1;

public final /* synthetic */ class ShapeRenderStep implements Function1 {
    public final /* synthetic */ BarcodeRenderer.DotShape f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ BarcodeRenderer.BallShape f$2;
    public final /* synthetic */ float f$3;
    public final /* synthetic */ BarcodeRenderer.FrameShape f$4;
    public final /* synthetic */ float f$5;

    public /* synthetic */ ShapeRenderStep(BarcodeRenderer.DotShape dotShape, float f, BarcodeRenderer.BallShape ballShape, float f2, BarcodeRenderer.FrameShape frameShape, float f3) {
        this.f$0 = dotShape;
        this.f$1 = f;
        this.f$2 = ballShape;
        this.f$3 = f2;
        this.f$4 = frameShape;
        this.f$5 = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeRenderer.renderShape(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, (ShapeInput) obj);
    }
}
