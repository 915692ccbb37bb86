package nz.co.garlerex.android.movie.abc.predicates;

import java.util.ArrayList;

import unnamed.FilterPredicate;
import unnamed.PredicateBridge;

/**
 * True if any contained predicate accepts the item. Checks run in list order and stop at the first
 * match.
 */
public class OrPredicateList<T> extends ArrayList<FilterPredicate<T>> implements FilterPredicate<T>
{
	public static final long serialVersionUID = 1L;

	@Override
	public boolean apply(final T item)
	{
		for (final FilterPredicate<T> predicate : this)
		{
			if (predicate.apply(item))
			{
				return true;
			}
		}
		// An empty list rejects every item.
		return false;
	}

	@Override
	public boolean test(final T item)
	{
		return PredicateBridge.test(this, item);
	}

}
