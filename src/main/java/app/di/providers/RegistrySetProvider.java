/*
 * Takes the raw Set that container.g returns for fa.c_2.a_2 and wraps it in a new fa.c_2, with no
 * check on its elements.
 */
package app.di.providers;

import java.util.Set;

public final class RegistrySetProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        Set set = container.g(fa.c_2.a_2.class);
        return new fa.c_2(set);
    }
}
