/*
 * Declares one method that takes a class, an Executor and an EventHandler.
 */
package tasks;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface TaskRegistrar {
    void registerListener(Class cls, Executor executor, EventHandler handler);
}
