package pl.charmas.android.reactivelocation2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.ObservableEmitter;

/**
 * Base class listener for when something fails
 *
 * @param <T> emitted value type
 */
public class BaseFailureListener<T> implements OnFailureListener {

    private final ObservableEmitter<? super T> emitter;

    public BaseFailureListener(final ObservableEmitter<? super T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull final Exception e) {
        // skip when the emitter is already disposed
        if (emitter.isDisposed()) {
            return;
        }

        // onError is followed by onComplete on the same emitter; neither runs once the check above
        // returns true.
        emitter.onError(e);
        emitter.onComplete();
    }
}
