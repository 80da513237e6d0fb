package app.generator;

import kotlin.jvm.functions.Function1;

/**
 * Casts the value to String before forwarding. A null passes through; any other type throws
 * ClassCastException.
 */
public final class ForwardingFunction implements Function1 {
    public final GeneratorFragment3 fragment;

    public ForwardingFunction(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return GeneratorFragment3.forwardContent(this.fragment, (String) obj);
    }
}
