/*
 * Reports whether an item is currently in its expanded state.
 */
package unnamed;

public interface Expandable {

    boolean isExpanded();
}
