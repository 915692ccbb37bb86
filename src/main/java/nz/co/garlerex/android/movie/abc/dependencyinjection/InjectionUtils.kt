/*
 * Resolves an instance of T from the global injector, either immediately or lazily on first
 * access.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection

inline fun <reified T> inject() = Injection.getInjector().getInstance<T>(T::class.java)

inline fun <reified T> lazyInject(): Lazy<T> = lazy { Injection.getInjector().getInstance<T>(T::class.java) }
