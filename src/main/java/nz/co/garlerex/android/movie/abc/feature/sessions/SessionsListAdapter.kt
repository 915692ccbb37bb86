/*
 * Backs a RecyclerView of mixed rows held in one untyped list. Each row object's runtime class
 * picks its view type; onCreateViewHolder builds a holder for that type, and onBindViewHolder
 * casts the holder and the row back and binds them. Position 0 always holds the film header view
 * model or, without one, the cinema placeholder. After setRows, position 1 holds the calendar
 * model and the caller's rows follow. The init block fills the injected fields, and setRows works
 * out change, removal and insertion notifications against the previous size.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import nz.co.garlerex.android.movie.abc.databinding.EmptyContainerBinding
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionFilmImageHeaderBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionsAdvancedBookingBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.SessionHeaderRowView
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CinemaDetailView

/**
 * Until the first setRows the list holds only the header and emptyContainerModel; setRows keeps an
 * empty container only if the given rows include one.
 */
internal class SessionsListAdapter(
    val calendarViewModel: SessionsCalendarViewModel,
    val listener: SessionAdapterListener,
    emptyContainerModel: EmptyContainerModel,
    var filmDetailsViewModel: FilmDetailsViewModel? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Each type maps one-to-one to a row class in getItemViewType; VIEW_TYPE_EMPTY_VIEW rows get a
   * bare View and have no bind branch.
   */
  companion object {
    const val VIEW_TYPE_HEADER_FILM = 1
    const val VIEW_TYPE_HEADER_CINEMA = 2
    const val VIEW_TYPE_EMPTY_CONTAINER = 3
    const val VIEW_TYPE_CALENDAR = 4
    const val VIEW_TYPE_ADVANCED_BOOKING = 5
    const val VIEW_TYPE_SESSION_HEADER = 6
    const val VIEW_TYPE_FILM_IMAGE = 7
    const val VIEW_TYPE_SESSION_TIME = 8
    const val VIEW_TYPE_EMPTY_VIEW = 9
  }

  /**
   * Filled by injectMembers in init; onCreateViewHolder hands it to the film header holder.
   */
  @Inject
  lateinit var stringResources: StringResources

  /**
   * Read at bind time to get the cinema id for the cinema header.
   */
  @Inject
  lateinit var orderState: OrderState

  //This will hold everything
  private val list = arrayListOf<Any>(filmDetailsViewModel ?: PageHeaderViewPlaceHolder, emptyContainerModel)

  /**
   * Must run before any holder is created or bound, or reading the lateinit fields throws.
   */
  init {
    Injection.getInjector().injectMembers(this)
  }

  /**
   * @return The total number of items in this adapter.
   */
  override fun getItemCount() = list.size

  /**
   * Return an integer to represent the view type of the list item in the adapter.
   */
  override fun getItemViewType(position: Int) = when (list[position]) {
    is FilmDetailsViewModel -> VIEW_TYPE_HEADER_FILM
    is PageHeaderViewPlaceHolder -> VIEW_TYPE_HEADER_CINEMA
    is SessionHeaderRowViewModelImpl -> VIEW_TYPE_SESSION_HEADER
    is EmptyContainerModel -> VIEW_TYPE_EMPTY_CONTAINER
    is SessionModel -> VIEW_TYPE_SESSION_TIME
    is FilmRowImageViewModel -> VIEW_TYPE_FILM_IMAGE
    is SessionsCalendarViewModel -> VIEW_TYPE_CALENDAR
    is AdvancedBookingModel -> VIEW_TYPE_ADVANCED_BOOKING
    is EmptyView -> VIEW_TYPE_EMPTY_VIEW
    else -> throw IllegalStateException("Unexpected object in SessionsListAdapter " + list[position].javaClass.name)
  }

  /**
   * Connect the view and viewmodels together for each item in the recyclerview. Binds the custom
   * headerViewholder, the calendar viewpager and everything else as "session rows"
   * (@see [SessionTileViewHolder]).
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // The holder's type was fixed at creation, so each branch's casts of holder and row depend on
    // getItemViewType and onCreateViewHolder using the same mapping.
    when (viewHolder.getItemViewType()) {
      VIEW_TYPE_HEADER_FILM -> {
        val viewModel = list[position] as FilmDetailsViewModel
        val binding = (viewHolder as FilmHeaderViewHolder).binding as FilmSessionsDetailBinding
        binding.viewModel = viewModel
      }
      VIEW_TYPE_HEADER_CINEMA -> {
        val view = (viewHolder as BindingViewHolder).itemView as CinemaDetailView
        // The list entry here is only a placeholder, so the cinema id comes from the order state
        // each time the row is bound.
        view.setCinemaId(orderState.cinemaId.value)
      }
      VIEW_TYPE_EMPTY_CONTAINER -> {
        val model = list[position] as EmptyContainerModel
        val binding = (viewHolder as BindingViewHolder).binding as EmptyContainerBinding
        binding.emptyContainer = model
      }
      VIEW_TYPE_CALENDAR -> {
        val model = list[position] as SessionsCalendarViewModel
        (viewHolder as BindingViewHolder).itemView.let {
          (it as CalendarView).setViewModel(model)
        }
      }
      VIEW_TYPE_ADVANCED_BOOKING -> {
        val advancedBookingModel = list[position] as AdvancedBookingModel
        val binding =
            (viewHolder as BindingViewHolder).binding as SessionsAdvancedBookingBinding
        binding.viewModel = advancedBookingModel
      }
      VIEW_TYPE_SESSION_HEADER -> {
        val sessionHeaderRowModel = list[position] as SessionHeaderRowViewModelImpl
        (viewHolder as BindingViewHolder).itemView.also {
          (it as SessionHeaderRowView).populateModel(sessionHeaderRowModel)
        }
      }
      VIEW_TYPE_FILM_IMAGE -> {
        val rowModel = list[position] as FilmRowImageViewModel
        val binding =
            (viewHolder as BindingViewHolder).binding as SessionFilmImageHeaderBinding
        binding.viewModel = rowModel
        binding.sessionListener = listener

        // A film-image row has four fixed tile slots, and slot i takes rowModel.sessions[i]. With
        // 2 sessions, slots zero and one get icons and slots two and three are left as they were.
        // Sessions past the fourth get no icons here, and null slot bindings are skipped.
        listOf(
            binding.sessionTileZero, binding.sessionTileOne, binding.sessionTileTwo,
            binding.sessionTileThree
        )
            .forEachIndexed { index, binding ->

              rowModel.sessions.getOrNull(index)?.let { sessionModel ->
                binding?.also {
                  // This is the same helper SessionTileViewHolder.setModel uses, so attribute
                  // icons look the same in both row kinds.
                  SessionTileViewHolder.addAllAttributes(
                      it.attributesContainer, sessionModel.uniqueAttributeUrls
                  )
                }
              }
            }
      }
      VIEW_TYPE_SESSION_TIME -> {
        val sessionModel = list[position] as SessionModel
        (viewHolder as SessionTileViewHolder).setModel(sessionModel, listener)
      }
    }
  }

  /**
   * Inflate a layout for the given viewtype and pass to the viewholder.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(viewGroup.context)
    // Binding-based types pass only the inflated root to BindingViewHolder; the cinema, calendar
    // and session-header rows are custom views built in code.
    return when (viewType) {
      VIEW_TYPE_HEADER_FILM -> FilmHeaderViewHolder(
          FilmSessionsDetailBinding.inflate(inflater, viewGroup, false), stringResources
      )
      VIEW_TYPE_HEADER_CINEMA -> BindingViewHolder(
          CinemaDetailView(viewGroup.context)
      )
      VIEW_TYPE_EMPTY_CONTAINER -> BindingViewHolder(
          EmptyContainerBinding.inflate(
              inflater, viewGroup, false
          ).root
      )
      VIEW_TYPE_CALENDAR -> BindingViewHolder(
          CalendarView(viewGroup.context)
      )
      VIEW_TYPE_ADVANCED_BOOKING -> BindingViewHolder(
          SessionsAdvancedBookingBinding.inflate(
              inflater, viewGroup, false
          ).root
      )
      VIEW_TYPE_SESSION_HEADER -> BindingViewHolder(
          SessionHeaderRowView(viewGroup.context))
      VIEW_TYPE_FILM_IMAGE -> BindingViewHolder(
          SessionFilmImageHeaderBinding.inflate(
              inflater, viewGroup, false
          ).root
      )
      VIEW_TYPE_SESSION_TIME -> SessionTileViewHolder(
          SessionTileBinding.inflate(
              inflater, viewGroup, false
          ).root
      )
      // Placeholder row: a bare View that nothing binds.
      VIEW_TYPE_EMPTY_VIEW -> BindingViewHolder(View(viewGroup.context))
      else -> throw IllegalStateException("Unexpected view type $viewType")
    }

  }

  fun setRows(rows: List<Any>) {
    // Taken before clearing, because every notification below is measured against the old length.
    val oldSize = list.size
    list.clear()
    list.add(filmDetailsViewModel ?: PageHeaderViewPlaceHolder)
    list.add(calendarViewModel)
    list.addAll(rows)

    // Shrinking tail, e.g. calendar already added, old size 6 and one row: size 3, so positions 3
    // to 5 are reported removed.
    if (list.size < oldSize) {
      notifyItemRangeRemoved(list.size, oldSize - list.size)
    }
    // On the first call, position 1 changes from whatever stood there (the empty container at
    // first) to the calendar. After that the calendar stays at 1 and is not re-notified, so
    // changes start at 2. The header at 0 is never notified here.
    val startChange = if (!calendarAdded) {
      calendarAdded = true
      1
    } else {
      2
    }

    // Example with the calendar already added and 4 rows after 2: size 6,
    // notifyItemRangeChanged(2, 2) and notifyItemRangeInserted(4, 2).
    // With no rows only the first call notifies, for the calendar at 1.
    if (list.size > startChange) {
      // Only positions that existed before count as changed. First call with 3 rows: old size 2,
      // new size 5, giving notifyItemRangeChanged(1, 1) and then notifyItemRangeInserted(2, 3).
      notifyItemRangeChanged(startChange, minOf(list.size, oldSize) - startChange)
    }
    if (list.size > oldSize) {
      notifyItemRangeInserted(oldSize, list.size - oldSize)
    }
  }

  /**
   * Set to true by the first setRows; no code here resets it.
   */
  var calendarAdded: Boolean = false
}
