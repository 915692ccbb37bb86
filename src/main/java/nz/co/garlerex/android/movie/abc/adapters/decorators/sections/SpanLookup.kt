package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

/**
 * How the items of a list lie in its columns (spans).
 */
interface SpanLookup {

    fun getSpanCount(): Int

    fun getSpanIndex(position: Int): Int

    fun getSpanSize(position: Int): Int
}
