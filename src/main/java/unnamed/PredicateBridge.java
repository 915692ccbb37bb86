package unnamed;

import com.google.common.base.Predicate;

/**
 * The body of a filter predicate's test: it answers what the predicate's apply answers for the
 * same input, so test and apply never disagree.
 */
public final class PredicateBridge {

    private PredicateBridge() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean test(Predicate predicate, Object input) {
        return predicate.apply(input);
    }
}
