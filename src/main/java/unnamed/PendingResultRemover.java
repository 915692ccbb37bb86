package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes a released pending result from its owner's set of pending results.
 * @see com.google.android.gms.common.api.internal.BasePendingResult
 */
public final class PendingResultRemover implements ResultReleaseCallback {
    public final PendingResultTracker owner;

    public PendingResultRemover(PendingResultTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onReleased(BasePendingResult<?> result) {
        // A result absent from the owner's set leaves the set unchanged, so a repeated release
        // call has no further effect.
        this.owner.pendingResults.remove(result);
    }
}
