/*
 * Exposes a shared instance whose get returns the Result of a wrapped caching supplier built over
 * a ResultFactory.
 */
package unnamed;

public final class SingletonSupplier implements Supplier {
    public final Supplier<Result> supplier;
    
    public static SingletonSupplier instance = new SingletonSupplier();

    public SingletonSupplier() {

        supplier = Preconditions2.wrap(new CachingSupplier<>(new ResultFactory()));
    }

    @Override
    public final Object get() {
        
        return supplier.get();
    }
}
