package unnamed;

/**
 * Handler which will just print the encountered {@link Throwable}'s to {@link Throwable#printStackTrace()}.
 */
public final class PrintingThrowableHandler extends ThrowableHandler {

    @Override
    public final void suppress(Throwable exception, Throwable suppressed) {
        exception.addSuppressed(suppressed);
    }

    @Override
    public final void report(Throwable exception) {
        exception.printStackTrace();
    }
}
