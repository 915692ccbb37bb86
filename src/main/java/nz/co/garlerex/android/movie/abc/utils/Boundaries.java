package nz.co.garlerex.android.movie.abc.utils;

/**
 * Represents a linear range boundaries
 * <p/>
 */
public class Boundaries<T extends Comparable> {
    public T min;
    public T max;

    public T getMin() {
        return min;
    }

    public T getMax() {
        return max;
    }


    /**
     * Update the boundaries with the new element
     *
     * @param newValue new element
     */
    public void update(T newValue) {
        // TODO: Indicate if boundaries was updated ?

        if (newValue == null)
            return;

        // The first non-null value sets both min and max. Nulls are ignored, so both bounds stay
        // null until then.
        if (min == null) {
            min = newValue;
        } else {
            // Ties keep the earlier value, because only a strictly smaller or larger value
            // replaces a bound.
            if (newValue.compareTo(min) < 0) {
                min = newValue;
            }
        }

        if (max == null) {
            max = newValue;
        } else {

            if (newValue.compareTo(max) > 0) {
                max = newValue;
            }
        }

    }
}
