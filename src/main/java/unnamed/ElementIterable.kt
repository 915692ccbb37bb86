/*
 * Adapts any Iterable into an ElementSource by delegating iteration to it.
 */
package unnamed

internal class ElementIterable(val iterable: Iterable<Any?>) : ElementSource<Any?> {
    override fun iterator(): Iterator<Any?> = iterable.iterator()
}
