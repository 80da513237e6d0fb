package app.generator;

/**
 * Passes the result on as a Boolean; any other type throws ClassCastException.
 */
public final class PermissionResultHandler implements e.b_2 {
    public final ContactPreviewFragment owner;

    public PermissionResultHandler(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        ContactPreviewFragment.forwardPermissionResult(owner, (Boolean) obj);
    }
}
