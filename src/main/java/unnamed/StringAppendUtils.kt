/*
 * Writes one element to an Appendable, using the caller's transform when given and otherwise the
 * append overload that matches the element's type.
 */
package unnamed

open class StringAppendUtils : StringUtilsBase() {

    companion object {
        @JvmStatic
        fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
            when {
                transform != null -> appendable.append(transform(element))
                // A null element matches here, so append receives null.
                element is CharSequence? -> appendable.append(element)
                element is Char -> appendable.append(element)
                else -> appendable.append(element.toString())
            }
        }
    }
}
