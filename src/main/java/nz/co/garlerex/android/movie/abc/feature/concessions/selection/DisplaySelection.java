/*
 * Pairs a selection with the selection shown for it, which by default is the same one, and orders
 * pairs by the shown concession's description, ignoring case.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

public class DisplaySelection implements Comparable<DisplaySelection> {
    public final Selection original;
    public final Selection display;

    public DisplaySelection(Selection original, Selection display) {
        this.original = original;
        this.display = display;
    }

    public DisplaySelection(Selection original) {
        this.original = original;
        this.display = original;
    }

    @Override
    public int compareTo(DisplaySelection another) {
        final String thisDescription = this.display.getConcession().getDescription().toLowerCase();
        final String otherDescription = another.display.getConcession().getDescription().toLowerCase();
        return thisDescription.compareTo(otherDescription);
    }
}
