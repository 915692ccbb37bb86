package nz.co.garlerex.android.movie.abc.predicates;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemaTextPredicate implements Predicate<Cinema> {
    public final List<String> query;

    /**
     * The query is split into lower-case words here, once, and not on each call.
     */
    public CinemaTextPredicate(final String fullQuery) {
        this.query = splitIntoWords(fullQuery);
    }

    /**
     * The words are used as given. They are not lower-cased or split.
     */
    public CinemaTextPredicate(final List<String> query) {
        this.query = query;
    }

    /**
     * Splits on spaces only, so tabs and other whitespace stay inside a word. Example: "  Star
     * Wars " gives ["star", "wars"]. A null query gives an empty list.
     */
    public static List<String> splitIntoWords(final String fullQuery) {

        final List<String> resultList = new ArrayList<String>();
        final String delims = " ";

        if (fullQuery != null) {
            final StringTokenizer tokenizer = new StringTokenizer(fullQuery, delims);

            while (tokenizer.hasMoreTokens()) {
                final String nextToken = tokenizer.nextToken();

                if (nextToken.length() > 0) {
                    resultList.add(nextToken.toLowerCase());
                }
            }
        }

        return resultList;
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the query is empty or the cinema
     * matches its words, otherwise returns `false`
     *
     * @param cinema The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Cinema cinema) {
        // An empty word list, from a null or blank query, lets every cinema pass.
        return query.isEmpty() || cinema.isTextMatch(query);
    }
}
