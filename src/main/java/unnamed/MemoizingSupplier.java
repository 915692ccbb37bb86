/*
 * Wraps a supplier so that its result is computed once and then returned on every later call. It
 * uses double-checked locking on the volatile initialized flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * Creates a supplier that caches the value of an underlying supplier.
 */
public final class MemoizingSupplier<T> implements Supplier<T>, Serializable
{

    public final Supplier<T> delegate;
    /**
     * Being transient, the flag is false after deserialization, so the value is computed again
     * from the delegate.
     */
    public transient volatile boolean initialized;

    // "value" does not need to be volatile;
    // visibility piggy-backs on volatile read of "initialized".
    public transient T value;

    public MemoizingSupplier(Supplier<T> delegate)
    {

        if (delegate == null)
        {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override
    public final T get()
    {

        if (!initialized)
        {
            synchronized (this)
            {
                if (!initialized)
                {
                    // If the delegate throws, initialized stays false and a later call retries.
                    T t = delegate.get();
                    value = t;
                    // Set after value, so any thread that reads true here also sees the stored
                    // value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString()
    {

        Object delegateOrValue;
        if (initialized)
        {
            String valueString = String.valueOf(value);
            // The 25 covers the fixed text: 24 characters of prefix plus the closing bracket. The
            // 19 below works the same way: 18 plus 1.
            delegateOrValue = StringBuilders.concat(
                    valueString.length() + 25,
                    "<supplier that returned ",
                    valueString,
                    ">");
        }
        else
        {
            delegateOrValue = delegate;
        }

        String delegateOrValueString = String.valueOf(delegateOrValue);
        return StringBuilders.concat(delegateOrValueString.length() + 19, "Suppliers.memoize(", delegateOrValueString, ")");
    }
}
