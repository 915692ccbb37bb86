/*
 * Mutable holder grouping an int tag, a long timestamp and any value.
 */
package unnamed;

public final class TaggedValue {
    public int tag;
    public long timestamp;
    public Object value;
}
