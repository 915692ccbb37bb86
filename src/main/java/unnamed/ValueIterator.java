/*
 * Maps each KeyValueMap.Entry from the wrapped entry iterator to its value.
 */
package unnamed;

import java.util.Iterator;

public class ValueIterator extends TransformingIterator {

    public ValueIterator(ValueCollection map, Iterator whereIterator) {
        super(whereIterator);
    }

    @Override
    public Object transform(Object entry) {
        return ((KeyValueMap.Entry)entry).getValue();
    }
}
