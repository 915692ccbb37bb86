/*
 * Empty marker interface; TypedAnnotated combines it with Annotated.
 */
package unnamed

interface Marker
