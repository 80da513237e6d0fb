package app.generator;

import kotlin.jvm.functions.Function1;

/**
 * Casts the value to String before forwarding. A null passes through; any other type throws
 * ClassCastException.
 */
public final class GeneratorTextContentFunction implements Function1 {
    public final GeneratorTextFragment fragment;

    public GeneratorTextContentFunction(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return GeneratorTextFragment.forwardContent(this.fragment, (String) obj);
    }
}
