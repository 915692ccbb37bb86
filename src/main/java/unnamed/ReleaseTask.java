/*
 * Runs the owner's callback, if one is set, while holding the owner's lock, so the check and the
 * call happen under one hold.
 */
package unnamed;

public final class ReleaseTask implements java.lang.Runnable {

    public final CallbackHolder owner;

    public ReleaseTask(CallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.callback != null) {
                owner.callback.invoke();
            }
            return;
        }
    }
}
