package app.generator;

/**
 * Casts the value to Boolean and returns whatever onPremiumStateChanged gives back.
 */
public final class ForwardingFunctionC implements functions.Function1 {
    public final GeneratorFragment3 fragment;

    public ForwardingFunctionC(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return GeneratorFragment3.onPremiumStateChanged(this.fragment, (Boolean) obj);
    }
}
