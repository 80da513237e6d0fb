package app.generator;

import kotlin.jvm.functions.Function1;

/**
 * Casts the value to Boolean and returns whatever forwardPremiumChanged gives back.
 */
public final class GeneratorTextPremiumChangedFunction implements Function1 {
    public final GeneratorTextFragment fragment;

    public GeneratorTextPremiumChangedFunction(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return GeneratorTextFragment.forwardPremiumChanged(this.fragment, (Boolean) obj);
    }
}
