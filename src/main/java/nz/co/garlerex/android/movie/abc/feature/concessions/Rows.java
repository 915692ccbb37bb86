/*
 * Kinds of row a concession list can contain, from headers to footer.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

public enum Rows {
    Header,
    SectionHeader,
    MultipleSelectionRow,
    SingleSelectionRow,
    CheckBoxRow,
    DeliverySeats,
    Footer,
    ConcessionRow,
    Comment,
}
