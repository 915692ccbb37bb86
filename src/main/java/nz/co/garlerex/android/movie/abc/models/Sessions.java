/*
 * Offers static helpers over session collections: merging their attribute names into one sorted
 * list, and picking out the sessions that fall in a date window.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.predicates.SessionDatePredicate;

import com.google.common.collect.Collections2;
import org.joda.time.DateTime;

public class Sessions {
    /**
     * Gives each attribute name once, sorted in natural order. For example, sessions with
     * ["VIP","3D"] and ["3D"] give ["3D","VIP"]. A null collection gives an empty list, and every
     * session's attribute array must be non-null.
     */
    public static List<String> getAttributesMerged(Collection<Session> sessions) {
        List<String> attributes = new ArrayList<>();
        if (sessions != null) {
            for (Session session : sessions) {
                for (String att : session.getAttributeShortNames()) {
                    if (attributes.contains(att))
                        continue;
                    attributes.add(att);
                }

                for (String att : session.getAttributeShortNames()) {
                    if (attributes.contains(att))
                        continue;
                    attributes.add(att);
                }
            }

            Collections.sort(attributes);
        }

        return attributes;
    }

    public static List<Session> getSessionsForDate(Collection<Session> sessions, DateTime startOfDay, DateTime endOfDay) {
        // Collections2.filter returns a live view, so copying it into an ArrayList makes the
        // result a fixed snapshot.
        return new ArrayList<>(Collections2.filter(sessions, new SessionDatePredicate(startOfDay, endOfDay)));
    }
}
