/*
 * Map entry with a Comparable key that is ordered by key alone and keeps a reference to its owning
 * zS. Replacing the value calls zS.a on the owner first, then swaps in the new value and returns
 * the old one.
 */
package unnamed;

import java.util.Map;

public final class ES implements Comparable, Map.Entry {
    public final Comparable a;
    public Object            b;
    public final zS c;

    public ES(zS owner, final Comparable key, final Object value) {
        this.c = owner;
        this.a = key;
        this.b = value;
    }

    /**
     * Values are not compared, so two entries with the same key compare as 0 even when equals
     * returns false.
     */
    @Override
    public final int compareTo(final Object o) {
        final ES comparableEntry = (ES) o;
        return this.a.compareTo(comparableEntry.a);
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof Map.Entry && ((this.a == null) ? (((Map.Entry) o).getKey() == null) : this.a.equals(((Map.Entry) o).getKey())) && ((this.b == null) ? (((Map.Entry) o).getValue() == null) : this.b.equals(((Map.Entry) o).getValue())));
    }

    @Override
    public final Object getKey() {
        return this.a;
    }

    @Override
    public final Object getValue() {
        return this.b;
    }

    @Override
    public final int hashCode() {
        // equals and hashCode follow the Map.Entry contract, with the hash being the key hash XOR
        // the value hash, so an ES equals any other Map.Entry with an equal key and value.
        return ((this.a == null) ? 0 : this.a.hashCode()) ^ ((this.b == null) ? 0 : this.b.hashCode());
    }

    @Override
    public final Object setValue(final Object value) {
        zS.a(this.c);
        final Object value2 = this.b;
        this.b = value;
        return value2;
    }

    @Override
    public final String toString() {
        final String valueOf = String.valueOf(this.a);
        final String valueOf2 = String.valueOf(this.b);
        return Bm.a(valueOf.length() + 1 + valueOf2.length(), valueOf, "=", valueOf2);
    }
}
