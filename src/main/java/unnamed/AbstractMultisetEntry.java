/*
 * Gives multiset entries value-based equality, hashing and text built only from getElement() and
 * getCount(), so entries of different classes with the same element and count compare equal.
 */
package unnamed;

public abstract class AbstractMultisetEntry<E> implements Multiset.MultisetEntry<E> {
    @Override
    public boolean equals(Object object) {
        boolean z = false;
        if (!(object instanceof Multiset.MultisetEntry)) {
            return false;
        }
        Multiset.MultisetEntry<?> that = (Multiset.MultisetEntry) object;
        if (getCount() == that.getCount() && Preconditions2.equal(getElement(), that.getElement())) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        E e = getElement();
        // A null element contributes 0, so (null, 3) hashes to 3.
        return (e == null ? 0 : e.hashCode()) ^ getCount();
    }

    @Override
    public String toString() {
        String text = String.valueOf(getElement());
        int n = getCount();
        // A count of 1 prints just the element; element "a" with count 3 prints "a x 3".
        return n == 1 ? text : text + " x " + n;
    }
}
