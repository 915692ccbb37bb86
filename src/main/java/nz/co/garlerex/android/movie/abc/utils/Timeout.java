package nz.co.garlerex.android.movie.abc.utils;

/**
 * Measures how long ago it was started. A timeout that is not running counts as timed out.
 */
public class Timeout {

    public static final long NOT_STARTED = -1;

    public long mStartMillis = NOT_STARTED;
    public int mTimeoutInMinutes;

    public Timeout() {
    }

    public Timeout(int timeoutInMinutes) {
        mTimeoutInMinutes = timeoutInMinutes;
    }

    public void start() {
        mStartMillis = System.currentTimeMillis();
    }

    public void stop() {
        mStartMillis = NOT_STARTED;
    }

    public boolean hasStarted() {
        return mStartMillis != NOT_STARTED;
    }

    /**
     * Timed out after the minutes it was started with.
     */
    public boolean hasTimedOut() {
        return hasTimedOut(mTimeoutInMinutes);
    }

    public boolean hasTimedOut(int timeoutInMinutes) {
        return !hasStarted() || System.currentTimeMillis() - mStartMillis >= timeoutInMinutes * 60000L;
    }
}
