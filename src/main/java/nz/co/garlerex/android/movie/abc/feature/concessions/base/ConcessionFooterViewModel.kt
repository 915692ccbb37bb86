/*
 * Backs the concession footer with bindable fields for the label, price, saving, points flag and
 * description, plus a commit event. The init block subscribes through toRx so that updates to
 * totalSaving or canPayWithPoints rebuild description, and updates to commitButtonLabel recompute
 * isAddMode. commit() reads that flag to decide on analytics, then emits this model on commitEvent
 * for whoever listens.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.base

import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackConcessionAdd
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.utils.toRx
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import unnamed.NullSafeStringUtils

class ConcessionFooterViewModel @Inject constructor(private val stringResources: StringResources) : IConcessionFooterViewModel {
    override val commitButtonLabel = ObservableField<String>()
    override val commitAllowed = ObservableBoolean(false)
    override val totalPrice = ObservableField<String>()
    override val canPayWithPoints = ObservableBoolean(false)
    override val totalSaving = ObservableField<String>()
    override val description = ObservableField<String>()
    override val commitEvent = PublishSubject.create<IConcessionFooterViewModel>()

    val analyticsService : IAnalyticsService
    // true while the commit button reads "add to order"
    private var isAddMode = true

    init {
        analyticsService = Injection.getInjector().getInstance(IAnalyticsService::class.java)

        // Both sources trigger the same rebuild, so description reflects the latest value of each;
        // errors are dropped by the empty handlers.
        totalSaving.toRx().subscribe({ updateDescription() }, {})
        canPayWithPoints.toRx().subscribe({ updateDescription() }, {})

        commitButtonLabel.toRx().subscribe({updateMode(it)}, {})
    }

    private fun updateDescription() {
        description.set(with(StringBuilder()) {
            if (canPayWithPoints.get()) {
                append(stringResources.getString(R.string.concession_details_pay_with_points_at_end))
            }

            if (!NullSafeStringUtils.isEmpty(totalSaving.get())) {
                // The newline only separates the two parts: with points on and a saving "Save $2"
                // the text has two lines, with points off it is just the saving, and with neither
                // it is "".
                if (length > 0) append("\n")
                append(totalSaving.get())
            }

            toString()
        })
    }

    private fun updateMode(label : String?) {
        // The mode comes from comparing the label text with the localized add-to-order string, so
        // any other label, or null, clears it.
        isAddMode = label == stringResources.getString(R.string.concession_add_to_order)
    }

    override fun commit() {
        if (isAddMode) {
            // Analytics runs before the event is emitted, and only in add mode.
            trackConcessionAdd()
        }

        commitEvent.onNext(this)
    }
}
