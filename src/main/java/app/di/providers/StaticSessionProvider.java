/*
 * Returns whatever the static ga.a_2.a() yields and never reads the container argument.
 */
package app.di.providers;

public final class StaticSessionProvider implements i8.g_2 {
    @Override
    public final Object a(i8.d_2 container) {
        return ga.a_2.a();
    }
}
