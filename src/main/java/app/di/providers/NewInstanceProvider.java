/*
 * Returns a fresh ga.j_2 on each call and never reads the container argument.
 */
package app.di.providers;

import ga.j_2;

public final class NewInstanceProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return new j_2();
    }
}
