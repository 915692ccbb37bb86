package unnamed;

/**
 * A function that accepts a key with two values (inputs) and produces a result.
 */
@FunctionalInterface
public interface TriKeyValueFunction<K, V1, V2> {

    /**
     * Returns the result computed from {@code key}, {@code value1} and {@code value2}.
     */
    Object apply(K key, V1 value1, V2 value2);
}
