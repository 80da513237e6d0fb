/*
 * Builds a new ea.a_2 from the ga.i_2 value that container.a returns, on each call.
 */
package app.di.providers;

import ga.i_2;

public final class DataSourceProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new ea.a_2((i_2) container.a(i_2.class));
    }
}
