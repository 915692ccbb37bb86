/*
 * Shows films in a list that can be grouped under date section headers, supplying item and section
 * view holders to the base list adapter and the sectioning contract. Stable ids come from the hash
 * of the film id. Each section id comes from the hash of the film's formatted opening date, so
 * films that share that formatted date share one section. When hasDateSection is false, every
 * section id is -1.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter
import nz.co.garlerex.android.movie.abc.adapters.viewholders.SectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.films.FilmViewHolder
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener

class FilmListAdapter(val clickListener: OnItemClickedListener<Film>,
                      val hasDateSection: Boolean,
                      val hasBookNowLabel: Boolean = false,
                      val dateFormatProvider: IDateFormatProvider = Injection.getInjector().getInstance(IDateFormatProvider::class.java))
    : WithInAppMessageListAdapter<Film, FilmViewHolder>(), ISectionedListAdapter<SectionViewHolder> {

    init {
        // Stable ids ask RecyclerView to match rows by id across data updates rather than by
        // position alone.
        setHasStableIds(true)
    }

    private fun getSectionTitle(position: Int): String {
        val date = getItem(position).openingDate
        // The formatted date is both the header text and, once hashed, the section id.
        return dateFormatProvider.EEEE_d_MMMM(date)
    }

    override fun getRealItemId(position: Int): Long {
        return getItem(position).id.hashCode().toLong()
    }

    override fun getSectionId(position: Int): Long {
        return if (hasDateSection) {
            // Math.abs makes the id non-negative for every hash except Int.MIN_VALUE. Either way,
            // a dated section id never equals the -1 returned when sectioning is off.
            Math.abs(getSectionTitle(position).hashCode()).toLong()
        } else -1
    }

    override fun getType() = Film::class.java

    override fun onBindItemViewHolder(holder: FilmViewHolder, position: Int) {
        // Every film is bound with false as its second argument, and the book-now flag comes from
        // the constructor.
        holder.bind(getItem(position), false, hasBookNowLabel)
    }

    override fun onBindSectionViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(getSectionTitle(position))
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FilmViewHolder =
            FilmViewHolder.create(parent, clickListener)

    override fun onCreateSectionViewHolder(parent: ViewGroup): SectionViewHolder =
            SectionViewHolder.create(parent)
}
