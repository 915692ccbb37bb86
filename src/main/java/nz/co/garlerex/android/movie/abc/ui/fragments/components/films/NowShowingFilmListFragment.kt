/*
 * Shows the now-showing film list. It inflates a layout that wraps the shared film list binding
 * and hands the adapter, inner binding and view model to BaseFilmListFragment through its
 * overrides. In onStart it reacts to the calendar opening and to cinema-pick requests. In
 * onViewCreated it sets single-letter weekday labels and highlights today. Hiding the page closes
 * the calendar.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.content.Intent
import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prolificinteractive.materialcalendarview.CalendarDay

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBinding
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaPickerActivity
import nz.co.garlerex.android.movie.abc.observables.Event
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import com.prolificinteractive.materialcalendarview.format.CalendarWeekDayFormatter
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import androidx.databinding.Observable

class NowShowingFilmListFragment : BaseFilmListFragment() {
    /**
     * Looked up once, on first access, and reused after that. The binding assignment in
     * onCreateView is the first place this class touches it.
     */
    private val nowShowingViewModel
            by lazy {
                ViewModelUtils.findOrInjectViewModel(this, INowShowingFilmListViewModel::class.java, null)
            }

    private lateinit var nowShowingBinding: FragmentNowShowingFilmListBinding

    private lateinit var filmListAdapter: FilmListAdapter

    override fun getAdapter(): RecyclerView.Adapter<*> = filmListAdapter

    /**
     * Requires onCreateView to have run, or the lateinit binding throws. The !! also throws if the
     * layout provides no inner film list binding.
     */
    override fun getBinding(): FragmentFilmListBinding = nowShowingBinding.containerFilmList!!

    override fun getViewModel(): IFilmListViewModel = nowShowingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment instance in onCreate, before any view exists, so it survives
        // the view being rebuilt.
        filmListAdapter = FilmListAdapter(this, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nowShowingBinding = FragmentNowShowingFilmListBinding.inflate(inflater, container, false)
        // Setting the view model here also triggers its lazy lookup.
        nowShowingBinding.viewModel = nowShowingViewModel

        return nowShowingBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Each time the flag turns true, the calendar jumps to the selected date. The false
        // argument skips the scroll animation.
        subscribeTo(nowShowingViewModel.calendarOpened, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                if (nowShowingViewModel.calendarOpened.get()) {
                    nowShowingBinding.calendarView.setCurrentDate(nowShowingViewModel.selectedDate.get(), false)
                }
            }
        })

        on(nowShowingViewModel.pickCinemasEvent, object : Event.Listener<Void> {
            override fun onEvent(model: Void?) {
                // The event carries nothing, so the picker is started with no extras.
                val intent = Intent(context, CinemaPickerActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show only the first letter of each week day name
        nowShowingBinding.calendarView.setWeekDayFormatter(object : CalendarWeekDayFormatter() {
            override fun format(dayOfWeek: Int): CharSequence {
                // Keeps characters 0 to 1 of the default label, turning "Mon" into "M". This
                // requires every label to be at least one character long.
                return super.format(dayOfWeek).subSequence(0, 1)
            }
        })

        // Highlights today's date in the calendar
        nowShowingBinding.calendarView.addDecorator(object : DayViewDecorator {
            // Fixed when the decorator is built, so the highlighted day does not change while this
            // view exists.
            internal val TODAY: CalendarDay = CalendarDay.today()
            // One span instance is shared by every day that gets decorated.
            internal val FG_SPAN = TextAppearanceSpan(context, R.style.CalendarTodayText)

            override fun shouldDecorate(calendarDay: CalendarDay): Boolean {
                // Decorates exactly the one day equal to TODAY.
                return TODAY == calendarDay
            }

            override fun decorate(dayViewFacade: DayViewFacade) {
                dayViewFacade.addSpan(FG_SPAN)
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The isAdded check skips the reset while the fragment is not attached. Hiding the page
        // closes the calendar, so it is not still open when the page is shown again.
        if (!isVisibleToUser && isAdded) {
            nowShowingViewModel.calendarOpened.set(false)
        }
    }
}
