/*
 * Declares an empty class with nothing beyond Object's members.
 */
package unnamed;

public class EmptyPlaceholder {

}
