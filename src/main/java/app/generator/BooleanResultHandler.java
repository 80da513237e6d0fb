package app.generator;

/**
 * Passes the result to PhoneInputFragment as a Boolean; other types throw ClassCastException.
 */
public final class BooleanResultHandler implements e.b_2 {
    public final PhoneInputFragment owner;

    public BooleanResultHandler(PhoneInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        PhoneInputFragment.forwardPermissionResult(owner, (Boolean) obj);
    }
}
