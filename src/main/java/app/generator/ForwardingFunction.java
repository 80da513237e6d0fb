package app.generator;

/**
 * Casts the value to String before forwarding. A null passes through; any other type throws
 * ClassCastException.
 */
public final class ForwardingFunction implements functions.Function1 {
    public final GeneratorFragment3 fragment;

    public ForwardingFunction(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return GeneratorFragment3.onGeneratedTextChanged(this.fragment, (String) obj);
    }
}
