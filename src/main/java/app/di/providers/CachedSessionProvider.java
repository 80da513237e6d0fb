/*
 * Builds a new ga.b_2 around the ga.a_2 value that container.a returns.
 */
package app.di.providers;

public final class CachedSessionProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new ga.b_2((ga.a_2) container.a(ga.a_2.class));
    }
}
