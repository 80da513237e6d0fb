/*
 * Scanner contract: fetchTask returns a Task for a ScanImage, and as a lifecycle observer, close
 * runs when the owner is destroyed.
 */
package app.scanner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import image.ScanImage;

import java.io.Closeable;

public interface ScannerApi extends Closeable, LifecycleObserver, OptionalModuleApi {
    Task fetchTask(ScanImage image);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
