/*
 * Combines Marker and Annotated into one interface, declaring no members of its own.
 */
package unnamed

interface TypedAnnotated<out T> : Marker, Annotated
