/*
 * Function1 that holds a float, an int and a Context from its constructor. invoke casts its
 * argument to ContextInput and returns BarcodeRenderer.renderContext for the three values and that
 * input, so any other argument type throws ClassCastException.
 */
package drawing;

import android.content.Context;

import render.ContextInput;

import id.Function1;

public final /* synthetic */ class ContextRenderStep implements Function1 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Context f$2;

    public /* synthetic */ ContextRenderStep(float f, int i, Context context) {
        this.f$0 = f;
        this.f$1 = i;
        this.f$2 = context;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeRenderer.renderContext(this.f$0, this.f$1, this.f$2, (ContextInput) obj);
    }
}
