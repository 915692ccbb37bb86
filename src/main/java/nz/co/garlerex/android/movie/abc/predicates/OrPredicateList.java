/*
 * A mutable list of predicates, combined with logical OR.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.ArrayList;

import com.google.common.base.Predicate;
import unnamed.PredicateBridge;

public class OrPredicateList<T> extends ArrayList<Predicate<T>> implements Predicate<T>
{
	public static final long serialVersionUID = 1L;

	@Override
	public boolean apply(final T item)
	{
		// Stops at the first predicate that accepts the item, so an empty list rejects every item.
		for (final Predicate<T> predicate : this)
		{
			if (predicate.apply(item))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean test(final T item)
	{
		return PredicateBridge.test(this, item);
	}

}
