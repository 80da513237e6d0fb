/*
 * Builds a new ga.d_2 from the value container.c returns for ga.j_2.
 */
package app.di.providers;

import ga.j_2;

public final class RepositoryProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new ga.d_2(container.c(j_2.class));
    }
}
