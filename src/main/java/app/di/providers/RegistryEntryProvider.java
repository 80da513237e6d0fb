/*
 * Pairs the fa.a_2 class with container.c(ea.a_2.class) in a new fa.c_2.a_2 entry.
 */
package app.di.providers;

public final class RegistryEntryProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new fa.c_2.a_2(fa.a_2.class, container.c(ea.a_2.class));
    }
}
