package pl.charmas.android.reactivelocation2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import h.a.f_2;

/**
 * Base class listener for when something fails
 *
 * @param <T> emitted value type
 */
public class BaseFailureListener<T> implements OnFailureListener {

    private final f_2<? super T> emitter;

    public BaseFailureListener(final f_2<? super T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull final Exception e) {
        // skip when the emitter is already disposed
        if (emitter.a()) {
            return;
        }

        // onError is followed by onComplete on the same emitter; neither runs once the check above
        // returns true.
        emitter.onError(e);
        emitter.onComplete();
    }
}
