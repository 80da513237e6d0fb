/*
 * Function1 holding two ints. invoke casts its argument to SizeInput and returns
 * BarcodeRenderer.renderSize for both ints, in constructor order, and that input.
 */
package drawing;

import render.SizeInput;

import id.Function1;

public final /* synthetic */ class SizeRenderStep implements Function1 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ SizeRenderStep(int i, int i2) {
        this.f$0 = i;
        this.f$1 = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeRenderer.renderSize(this.f$0, this.f$1, (SizeInput) obj);
    }
}
