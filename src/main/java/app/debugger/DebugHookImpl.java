/*
 * Keeps a name-keyed registry of templates for a remote debugger, holding each template only
 * through a weak reference so that registering it does not keep it alive. The constructor exports
 * a DebugRemote and starts a DebugStub built from that object's RMI stub. handle then files each
 * template under its key while holding the entriesByName lock. Every bucket lookup first drains
 * the reference queue, so buckets whose templates have all been collected are dropped.
 */
package app.debugger;

import freemarker.template.Template;
import freemarker.template.utility.UndeclaredThrowableException;

import java.io.Serializable;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DebugHookImpl extends DebugHook
{
    private final Map entriesByName = new HashMap();

    private final HashSet pending = new HashSet();

    private final Map<Object, Object> byKey = new HashMap();

    /**
     * The garbage collector enqueues a TemplateRef here once its template has been collected;
     * expungeStale drains it.
     */
    private final ReferenceQueue refQueue = new ReferenceQueue();

    private final DebugRemote remote;

    private DebugStub stub;

    DebugHookImpl() {
        try {
            remote = new DebugRemote(this);
            // RemoteObject.toStub needs remote to be exported already, which the
            // UnicastRemoteObject constructor does. A RemoteException is printed and rethrown
            // unchecked, so creating the hook in DebugHook's static initialiser fails.
            stub = new DebugStub((Serializable) RemoteObject.toStub(remote));
            stub.start();
        } catch (RemoteException exc) {
            exc.printStackTrace();
            throw new UndeclaredThrowableException(exc);
        }
    }

    /**
     * Returns the stored bucket for name, or creates, stores and returns an empty one, so each
     * name maps to exactly one bucket.
     */
    private Bucket getOrCreate(String name) {
        Bucket entry = find(name);
        if (entry != null) {
            return entry;
        }
        entry = new Bucket();
        entriesByName.put(name, entry);
        return entry;
    }

    private Bucket find(String name) {
        expungeStale();
        return (Bucket) entriesByName.get(name);
    }

    // Always ends by throwing a NullPointerException
    private static void failDebug(Template template, lc.a_2 environment) {
        template.n1();
        throw null;
    }

    // Drops references to collected templates and removes buckets left empty
    private void expungeStale() {
        for (; ; ) {
            // poll does not block, so the loop ends as soon as no more collected references are
            // waiting.
            TemplateRef ref = (TemplateRef) refQueue.poll();
            if (ref == null) return;
            Bucket entry = find(ref.key);
            if (entry == null) continue;
            entry.templates.remove(ref);
            // A bucket is removed only when both its templates and listeners lists are empty, so a
            // name that still has listeners keeps its bucket.
            if (entry.isUnused()) {
                entriesByName.remove(ref.key);
            }
        }
    }

    @Override
    void handle(Template template) {
        String key = template.i1();

        // Make templates known

        synchronized (entriesByName) {
            Bucket entry = getOrCreate(key);
            // Each call adds a new weak reference, so handing the same template in twice leaves
            // two entries in the bucket.
            entry.templates.add(new TemplateRef(key, template, refQueue));
            for (Iterator iter = entry.listeners.iterator(); iter.hasNext(); ) {
                android.support.v4.media.session.b_2.a(iter.next());
                failDebug(template, null);
            }
        }
    }

    /**
     * Per-name record holding the weak references to registered templates and the listeners for
     * that name.
     */
    private static final class Bucket {
        final List templates = new ArrayList();

        final List listeners = new ArrayList();

        boolean isUnused() {
            return templates.isEmpty() && listeners.isEmpty();
        }
    }

    /**
     * Weak reference that also stores its key, because after collection the template is gone and
     * the key is the only way expungeStale can find the bucket.
     */
    private static final class TemplateRef extends WeakReference {
        final String key;

        TemplateRef(String key, Template template, ReferenceQueue queue) {
            super(template, queue);
            this.key = key;
        }
    }
}
