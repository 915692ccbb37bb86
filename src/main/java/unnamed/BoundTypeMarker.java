/*
 * Memberless final marker type tied to BoundTypes.Bound through the Marker interface.
 */
package unnamed;

public final class BoundTypeMarker implements Marker<BoundTypes.Bound> {}
