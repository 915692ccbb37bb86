package unnamed;

/**
 * A {@link ValueSource} of {@link Long} values.
 */
abstract public interface LongValueSource extends ValueSource<Long> {
    // marker interface
}
