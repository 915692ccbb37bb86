/*
 * Drives the cinema picker popup: it loads cinemas and site groups together, expands them into
 * sorted picker rows, filters those rows by a search query and exposes the result for data
 * binding. The observables it exposes cover loading, empty, header and error state. A successful
 * load fills cinemaPickerItemModels in prepareList, which sorts the rows and then calls
 * applySearchFilter to rebuild cinemasToDisplay and the headers. The checked cinema ids are
 * written to FilterData on every selection change and again on stop, and start restores them
 * before any load.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import androidx.databinding.ObservableBoolean

import com.android.volley.VolleyError
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.inject.Inject

import java.util.concurrent.Executors

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.SiteGroup
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils

import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.android.AndroidDeferredManager
import org.jdeferred.android.AndroidExecutionScope
import org.jdeferred.multiple.MasterProgress
import org.jdeferred.multiple.MultipleResults
import org.jdeferred.multiple.OneReject

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import android.text.TextUtils
import com.google.common.base.Predicate

internal class CinemaPickerViewModel
@Inject
constructor(
        private val cinemaService: CinemaService,
        private val siteGroupData: SiteGroupData,
        private val filterData: FilterData,
        private val userSettings: UserSettings,
        private val stringResources: StringResources,
        private val oDataApi: ODataApi
) : ICinemaPickerViewModel {

    // Cached thread pool behind the deferred manager that joins the cinema and site group promises
    // in loadData.
    private val deferredManager = AndroidDeferredManager(Executors.newCachedThreadPool())
    // Full sorted row list from the last successful load; cinemasToDisplay is rebuilt from it on
    // each search change.
    private val cinemaPickerItemModels = ArrayList<CinemaPickerItemModel>()
    // Null means no search is active and every row is shown.
    private var searchPredicate: CinemaPickerTextPredicate? = null

    override val loading = ObservableBoolean(true)
    override val empty = ObservableBoolean(false)
    override val retryMessage = ObservableBindingSnackbar()
    override val anyCinemasSelected = ObservableBoolean(false)
    override val shouldShowSectionHeaders = ObservableBoolean(false)
    override val cinemasToDisplay: ObservableList<CinemaPickerItemModel> = ObservableArrayList<CinemaPickerItemModel>()
    override val checkedIds: ObservableList<String> = ObservableArrayList<String>()
    override val favouritesHeaderText = ObservableField<String>()
    override val othersHeaderText = ObservableField<String>()

    init {
        favouritesHeaderText.set(stringResources.getString(R.string.list_cinema_favourites_heading))
    }

    // Clears before refilling, so repeated calls never duplicate rows. Headers and the empty flag
    // come after the refill because updateHeaders reads cinemasToDisplay.
    private fun applySearchFilter() {
        cinemasToDisplay.clear()

        val filteredList = if (searchPredicate == null) {
            cinemaPickerItemModels
        } else {
            cinemaPickerItemModels.filter { searchPredicate!!.apply(it) }
        }

        cinemasToDisplay.addAll(filteredList)

        updateHeaders()
        empty.set(cinemasToDisplay.isEmpty())
    }

    // Fetches cinemas and site groups in parallel and continues once both settle. Loading is
    // cleared in the always callback whether the load succeeded or failed, and refresh is passed
    // through to the cinema service.
    private fun loadData(refresh: Boolean, showProgress: Boolean): Promise<MultipleResults, OneReject, MasterProgress> {
        if (showProgress) {
            loading.set(true)
        }

        // Cached site groups are wrapped in a promise on the UI scope so both branches yield the
        // same promise type. A missing-data exception becomes a VolleyError so the fail callback's
        // cast still holds.
        val otherPromise = if (siteGroupData.hasData()) {
            val deferred = StandaloneAndroidDeferredObject<List<SiteGroup>, VolleyError, Void>(AndroidExecutionScope.UI)
            try {
                deferred.resolve(siteGroupData.data)
            } catch (e: NoDataAvailableException) {
                deferred.reject(VolleyError(e))
            }
            deferred.promise()
        } else {
            oDataApi.siteGroups
        }

        return deferredManager.`when`(cinemaService.getCinemas(refresh), otherPromise)
                .then(DoneCallback<MultipleResults> { results ->
                    val cinemas = results[0].result as List<Cinema>
                    val siteGroups = results[1].result as List<SiteGroup>
                    prepareList(cinemas, siteGroups)
                })
                .fail(FailCallback<OneReject> { result -> showRetryMessage(TaskSuccessState.from(result.reject as VolleyError)) })
                .always(AlwaysCallback<MultipleResults, OneReject> { _, _, _ -> loading.set(false) })
    }

    // A cinema yields one row for each site group listing its id, or a single ungrouped row if no
    // group lists it, plus an extra favourite row without a site group. For example, a favourite
    // cinema in groups A and B gives three rows.
    private fun prepareList(cinemas: List<Cinema>, siteGroups: List<SiteGroup>) {
        cinemaPickerItemModels.clear()
        cinemas.forEach { cinema ->
            var cinemaInASiteGroup = false
            siteGroups.forEach { siteGroup ->
                if (siteGroup.cinemaIds.contains(cinema.id)) {
                    val model = CinemaPickerItemModel(siteGroup = siteGroup, cinema = cinema)
                    cinemaInASiteGroup = true
                    cinemaPickerItemModels.add(model)
                }
            }

            if (!cinemaInASiteGroup) {
                val model = CinemaPickerItemModel(cinema = cinema)
                cinemaPickerItemModels.add(model)
            }

            if (CinemaUtils.isFavourite(userSettings, cinema)) {

                val model = CinemaPickerItemModel(cinema = cinema, isFavourite = true)
                cinemaPickerItemModels.add(model)
            }
        }

        // Sorted before filtering so the displayed list keeps the row ordering.
        cinemaPickerItemModels.sort()
        applySearchFilter()
    }

    private fun showRetryMessage(state: TaskSuccessState) {
        // Bad-data and server failures ask the user to contact the cinema; every other state
        // suggests checking the connection.
        val errorMessage = when (state) {
            TaskSuccessState.FailedBadData,
            TaskSuccessState.FailedServerError -> R.string.list_empty_problem_contact_cinema

            else -> R.string.list_empty_check_connection
        }
        // Indefinite length keeps the message up until the user acts; its retry action reloads
        // with progress but without forcing a refresh.
        val snackbar = BindingSnackbar
                .builder(errorMessage, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(R.string.label_retry) { retry() }
                .build()
        retryMessage.set(snackbar)
    }

    // Favourite rows carry no site group, so they add null to the set just as ungrouped rows do.
    private fun updateHeaders() {
        // Collect the distinct site groups shown (null for cinemas without a site group)
        val siteGroupIds = HashSet<Any?>()
        var favourites = false

        for ((siteGroup, _, isFavourite) in cinemasToDisplay) {
            siteGroupIds.add(siteGroup?.id)

            if (isFavourite) {
                favourites = true
            }
        }

        shouldShowSectionHeaders.set(siteGroupIds.isNotEmpty() || favourites)

        // Example: favourites plus ungrouped cinemas give the set {null}, size 1, so the others
        // header reads as all cinemas. Favourites plus rows from group A give {null, A}, size 2,
        // so it reads as other cinemas.
        if (favourites) {
            if (siteGroupIds.size == 1) {
                othersHeaderText.set(stringResources.getString(R.string.list_cinema_all_cinemas_heading))
            } else {
                othersHeaderText.set(stringResources.getString(R.string.label_other_cinemas))
            }
        } else {
            // One site group, or only ungrouped rows, without favourites needs no separating
            // header text.
            if (siteGroupIds.size == 1) {
                // Just be blank...
                othersHeaderText.set("")
            } else {
                othersHeaderText.set(stringResources.getString(R.string.label_other_cinemas))
            }
        }
    }

    override fun clearSelection() {
        selectionChanged(ArrayList())
    }

    override fun retry() {
        loadData(false, true)
    }

    // The incoming collection is copied into checkedIds. clearSelection passes an empty list,
    // which clears the ids and the flag and stores an empty preference.
    override fun selectionChanged(checkedIds: Collection<String>) {
        this.checkedIds.clear()
        this.checkedIds.addAll(checkedIds)
        anyCinemasSelected.set(checkedIds.isNotEmpty())
        filterData.setPreferredCinemaIds(this.checkedIds)
    }

    // Restores the saved selection first, then loads with refresh and progress only when nothing
    // is displayed, so a picker that already has rows keeps them.
    override fun start() {
        selectionChanged(filterData.getPreferredCinemaIds())

        if (cinemasToDisplay.isEmpty()) {
            loadData(true, true)
        }
    }

    // Writes the current selection to FilterData again as the picker stops.
    override fun stop() {
        filterData.setPreferredCinemaIds(checkedIds)
    }

    override fun updateSearchQuery(query: String) {
        // When TextUtils.isEmpty(query) holds, the search is cleared and every item shows.
        searchPredicate = if (TextUtils.isEmpty(query)) {
            null
        } else {
            CinemaPickerTextPredicate(query)
        }
        applySearchFilter()
    }

    // An empty query produces no inner predicate, and the predicate then accepts every row.
    // Otherwise favourite rows are rejected and the remaining rows are matched on their cinema.
    private class CinemaPickerTextPredicate(query: String) : Predicate<CinemaPickerItemModel> {
        private val cinemaTextPredicate: Predicate<Cinema>? =
                if (TextUtils.isEmpty(query)) null else CinemaTextPredicate(query)

        override fun apply(item: CinemaPickerItemModel?): Boolean {
            return cinemaTextPredicate?.let {
                // Don't allow searching on favourites
                !item!!.isFavourite && cinemaTextPredicate.apply(item.cinema)
            } ?: true
        }
    }
}
