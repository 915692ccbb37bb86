/*
 * Shows a grid of four concession help topics for one booking and turns taps into a single
 * selection shared with GetHelpViewModel. onCreate gets the view model and configures it with the
 * booking id passed through newInstance. onCreateView binds that view model, and onViewCreated
 * attaches the adapter and builds the item view models. Tap handling lives only between onStart
 * and onStop. The visibility subscription lives from onCreate to onDestroy and finishes the host
 * activity on any emission.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.BindingRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentGetHelpBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.plusAssign

import unnamed.ConcessionRequestType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import io.reactivex.functions.Consumer
import androidx.databinding.DataBindingUtil
import timber.log.Timber
import unnamed.toGetHelpTopic

class GetHelpFragment : Fragment() {
    /**
     * Holds the last tapped adapter position, which is the selected index plus one; 0 means
     * nothing is selected, which is what lets a second tap on the same item clear it.
     */
    private var preSelectItemPos = 0
    private lateinit var getHelpViewModel: GetHelpViewModel
    private lateinit var binding: FragmentGetHelpBinding
    private val adapter = GetHelpGridAdapter()
    private var disposables: CompositeDisposable? = null
    private var visibilityDisposable: Disposable? = null
    private lateinit var getHelpGridViewModel: ArrayList<GetHelpGridItemViewModel>

    /**
     * Grid order is food, seat, ice, condiments. Each setup reads the stored help form, so a topic
     * chosen earlier comes back selected.
     */
    private fun initialize(adapter: GetHelpGridAdapter) {
        val foodVm = Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java)
        foodVm.setup(ConcessionRequestType.FOOD_PROBLEM)
        val seatVm = Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java)
        seatVm.setup(ConcessionRequestType.SEAT_PROBLEM)
        val iceVm = Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java)
        iceVm.setup(ConcessionRequestType.EXTRA_ICE)
        val condimentsVm = Injection.getInjector().getInstance(GetHelpGridItemViewModel::class.java)
        condimentsVm.setup(ConcessionRequestType.EXTRA_CONDIMENTS)

        getHelpGridViewModel = arrayListOf(foodVm, seatVm, iceVm, condimentsVm)
        adapter.setItems(getHelpGridViewModel)
    }

    /**
     * Marks one item SELECTED and every other item UNSELECTED. Example: index 1 selects the seat
     * item, stores lastSelectedIndex 1 and preSelectItemPos 2, and the view model receives the
     * topic derived from 2.
     */
    private fun selectItemByIndex(index: Int) {
        getHelpGridViewModel.forEachIndexed { i, getHelpGridItemViewModel ->
            when (i) {
                index -> getHelpGridItemViewModel.updateState(GetHelpGridItemViewModel.SELECTED)
                else -> getHelpGridItemViewModel.updateState(GetHelpGridItemViewModel.UNSELECTED)
            }
        }
        getHelpViewModel.lastSelectedIndex = index
        preSelectItemPos = index + 1
        getHelpViewModel.updateState(GetHelpViewModel.GetHelpState.STATE_SELECTED, preSelectItemPos.toGetHelpTopic())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both non-null assertions throw unless the fragment has a booking id argument, which
        // newInstance supplies.
        val bookingId = arguments!!.getString(ARG_BOOKING_ID)!!

        // A failure is logged and rethrown, so the fragment never continues without a view model.
        try {
            getHelpViewModel = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(GetHelpViewModel::class.java as Class<ViewModel>) as GetHelpViewModel

        } catch (ex: Exception) {
            Timber.e(ex)
            throw RuntimeException("Can not instantiate view model: " + GetHelpViewModel::class.java)
        }

        getHelpViewModel.configure(bookingId)
        // The emitted value is ignored, so any emission closes the host activity; this
        // subscription is disposed in onDestroy.
        visibilityDisposable = getHelpViewModel.visibilityChangedEvent.subscribe(Consumer<Boolean> { activity?.finish() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentGetHelpBinding>(inflater, R.layout.fragment_get_help, container, false)
        // getHelpViewModel is already set, because onCreate runs before onCreateView.
        binding.viewModel = getHelpViewModel

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // A new container is made on each start because the one disposed in onStop would
        // immediately dispose anything added later.
        disposables = CompositeDisposable()

        // Each tap first resets the view model to idle. A tap on a different position selects
        // position minus one. A second tap on the same position sets every item to INITIAL and
        // sets lastSelectedIndex to -1. Example: tapping 3 selects ice, and tapping 3 again clears
        // it.
        disposables += adapter.positionClicked.subscribe(Consumer<Int> { position ->
            getHelpViewModel.updateState(GetHelpViewModel.GetHelpState.STATE_IDLE)
            if (position != preSelectItemPos) selectItemByIndex(position - 1)
            else {
                getHelpGridViewModel.forEach{
                    it.updateState(GetHelpGridItemViewModel.INITIAL)
                }
                preSelectItemPos = 0
                getHelpViewModel.lastSelectedIndex = -1
            }
        })
    }

    override fun onStop() {
        super.onStop()

        // Because of this reset, after a restart a tap on the item that is still selected selects
        // it again instead of clearing it.
        preSelectItemPos = 0
        disposables?.dispose()
    }

    override fun onDestroy() {
        visibilityDisposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Recycler view
        binding.helpMethods.adapter = adapter
        // Fills getHelpGridViewModel before onStart subscribes to taps, because the tap handler
        // reads that lateinit list.
        initialize(adapter)
    }

    companion object {
        const val ARG_BOOKING_ID = "arg-booking-id"

        /**
         * Supplies the booking id argument that onCreate reads.
         */
        fun newInstance(bookingId: String) =
            GetHelpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOOKING_ID, bookingId)
                }
            }
    }

    /**
     * Gives the generic binding adapter a concrete item type.
     */
    class GetHelpGridAdapter : BindingRecyclerViewAdapter<GetHelpGridItemViewModel>()
}
