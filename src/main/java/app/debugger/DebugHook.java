/*
 * Routes every template passed to onTemplate to a single hook that is chosen once, when the class
 * is initialised. That hook is either a do-nothing hook or the DebugHookImpl that registers
 * templates for remote debugging.
 */
package app.debugger;

import freemarker.template.Template;

import tc.o_2;

public abstract class DebugHook {
    private static final DebugHook instance = createInstance();

    // Debugging is active only when the debug password property is set
    private static DebugHook createInstance() {
        return o_2.c("freemarker.debug.password", null) == null ? new NoOpDebugHook() : new DebugHookImpl();
    }

    public static void onTemplate(Template template) {
        instance.handle(template);
    }

    abstract void handle(Template template);

    private static class NoOpDebugHook extends DebugHook {
        @Override
        void handle(Template template) {}
    }
}
