/*
 * Shows first-run coach marks on the landing screen, pointing at the toolbar's navigation icon and
 * the floating action button. A mark is queued only if UserSettings says it has not been shown yet
 * and its view is found in the activity. The queued marks then run in order as one
 * TapTargetSequence. As the user steps past each mark, the listener maps it back to a
 * ShowcaseTarget and saves that mark's shown flag, so a later call does not queue it again.
 */
package nz.co.garlerex.android.movie.abc.feature.showcase

import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

import androidx.appcompat.app.AppCompatActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * The defaults fetch UserSettings and StringResources from the injector on each call, so a caller
 * can pass its own instead.
 */
fun showShowcaseForLandingScreen(activity: AppCompatActivity,
                                 userSettings: UserSettings = Injection.getInjector().getInstance(UserSettings::class.java),
                                 stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java))
{
    val resources = stringResources
    val sequence = ArrayList<TapTarget>()

    if (!userSettings.hasShownMenuButtonCoachMark()) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            val target = TapTarget.forToolbarNavigationIcon(toolbar,
                    resources.getString(R.string.coach_mark_heading),
                    resources.getString(R.string.coach_mark_tip_menu_button))
            target.cancelable(true)
            // The enum ordinal is stored as the id so onSequenceStep can turn it back into a
            // ShowcaseTarget; for example, MENU is 0 and FILTERS is 1, and reordering the enum
            // changes both ids together.
            target.id(ShowcaseTarget.MENU.ordinal)
            sequence.add(target)
        }
    }

    if (!userSettings.hasShownFilterBarCoachMark()) {
        val button = activity.findViewById<FloatingActionButton>(R.id.fab)
        button?.let {
            val target = TapTarget.forView(it,
                    resources.getString(R.string.coach_mark_heading),
                    resources.getString(R.string.coach_mark_tip_filter))
            target.cancelable(true)
            target.id(ShowcaseTarget.FILTERS.ordinal)
            sequence.add(target)
        }
    }

    TapTargetSequence(activity)
            .targets(sequence)
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {

                }
                override fun onSequenceCanceled(lastTarget: TapTarget) {

                }
                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                    // The target id holds the ordinal of its ShowcaseTarget
                    val target = ShowcaseTarget.values()[lastTarget.id()]
                    when (target) {
                        ShowcaseTarget.MENU -> userSettings.setHasShownMenuButtonCoachMark()
                        ShowcaseTarget.FILTERS -> userSettings.setHasShownFilterBarCoachMark()
                        // No mark is ever queued for CINEMAS here and it has no saved flag, so
                        // this branch only keeps the when covering every enum value.
                        ShowcaseTarget.CINEMAS -> {}
                    }
                }
            })
            .considerOuterCircleCanceled(true)
            .start()
}
