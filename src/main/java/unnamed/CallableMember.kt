package unnamed

/**
 * R is covariant: a CallableMember<String> can stand where CallableMember<Any> is expected.
 */
interface CallableMember<out R> : Annotated {
    /**
     * @return whether the callable is `open`
     */
    val isOpen: Boolean

    /**
     * @return whether the callable is `abstract`
     */
    val isAbstract: Boolean

    /**
     * @return whether the callable is `final`
     */
    val isFinal: Boolean

    /**
     * @return whether this is a function declared as `suspend`
     */
    val isSuspend: Boolean

    /**
     * @return a type of value returned by calling this callable
     */
    val returnType: TypeRef

    /**
     * List of value parameters for this callable.
     */
    val parameters: List<Any>

    /**
     * List of type parameters for this callable.
     */
    val typeParameters: List<Any>

    val visibility: VisibilityLevel

    /**
     * call takes positional arguments; callBy takes them keyed by map; both return R.
     */
    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any?>): R
}
