package nz.co.garlerex.android.movie.abc

/**
 * Marks a class that tests may mock.
 */
@Target(AnnotationTarget.CLASS)
annotation class Mockable
