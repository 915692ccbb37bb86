/*
 * Combines several transitions into one that is allowed only when every child allows it. The
 * constructor fills the deferred manager from the injector and checks that at least one child was
 * given. isAllowed starts every child check at once and waits on all of them through that manager,
 * then combines the results into one promise. toString joins the children's text with " and ".
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.promises.ConfigurableDeferredManager;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.OneResult;

public class AndTransition implements Transition {

	/**
	 * Filled by the injector call in the constructor, so it is set before isAllowed uses it.
	 */
	@Inject
	public ConfigurableDeferredManager defferedManager;
	
	public final Transition[] transitions;

	public AndTransition(Transition... transitions) {
		Injection.getInjector().injectMembers(this);
		
		// Zero children throws IllegalArgumentException; injection has already run by then.
		if (transitions.length == 0) {
			throw new IllegalArgumentException("Must pass at least one transition");
		}
		this.transitions = transitions;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		final Deferred<Boolean, String, Progress> deferred =
				new DeferredObject<Boolean, String, Progress>();

		List<Promise<Boolean, String, Progress>> promises = new ArrayList<>();
		// Every child is asked up front with no short-circuit, so each child's check runs even
		// when an earlier answer would decide the result.
		for (Transition t : transitions) {
			promises.add(t.isAllowed());
		}

		defferedManager.when(promises.toArray(new Promise[promises.size()]))
				.then(new DoneCallback<MultipleResults>() {
					@Override
					public void onDone(MultipleResults multipleResults) {
						// Scans the results in child order and resolves false at the first no;
						// children answering true, false, true give false.
						for (OneResult oneResult : multipleResults) {
                            if (!(boolean) oneResult.getResult()) {
								deferred.resolve(false);
								return;
							}
						}

						deferred.resolve(true);
					}
				})
				.fail(new FailCallback<OneReject>() {
					@Override
					public void onFail(OneReject oneReject) {
						// A rejecting child rejects the combined promise with its reason cast to
						// String; the pending check keeps an already settled promise from being
						// settled again.
						if (deferred.isPending()) {
							deferred.reject((String)oneReject.getReject());
						}
					}
				});

		return deferred.promise();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		for (Transition t : transitions) {
			// The separator goes before every piece but the first, so two constant children read
			// "allow and disallow".
			if (builder.length() > 0) {
				builder.append(" and ");
			}

			builder.append(t.toString());
		}

		return builder.toString();
	}
}
