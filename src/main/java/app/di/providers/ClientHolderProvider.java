/*
 * Wraps the ga.i_2 value from container.a in a new ha.a_2 on each call.
 */
package app.di.providers;

import ga.i_2;

public final class ClientHolderProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new ha.a_2((i_2) container.a(i_2.class));
    }
}
