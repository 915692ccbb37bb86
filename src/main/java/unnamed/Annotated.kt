/*
 * Exposes the Java annotations attached to an element as a list.
 */
package unnamed

import java.lang.annotation.Annotation

interface Annotated {

    val annotations: List<Annotation>
}
