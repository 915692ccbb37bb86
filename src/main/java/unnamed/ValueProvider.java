/*
 * Shared source of ProvidedValue: get delegates to a CachingSupplier built over a fresh
 * ValueFactory, and instance is created at class initialization.
 */
package unnamed;

public final class ValueProvider implements Supplier {
    public final Supplier<ProvidedValue> provider;

    public ValueProvider() {
        super();
        ValueFactory factory = new ValueFactory();
        CachingSupplier cachingSupplier = new CachingSupplier<>(factory);
        provider = SupplierUtils.checkNotNull(cachingSupplier);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) provider.get();
    }

    public static ValueProvider instance = new ValueProvider();
}
