/*
 * Shows a dialog listing the feature manager's features in a vertical RecyclerView with gray
 * dividers. The dialog is created without a title bar, its layout is inflated in onCreateView and
 * filled once getFeatures emits, and onStart then stretches the window to match the parent in both
 * directions.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.adapters.FeatureSettingsRecyclerAdapter
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature
import io.reactivex.functions.Consumer

/**
 * Displays a full-screen dialog listing all features of the
 * [nz.co.garlerex.android.movie.abc.feature.featuremanager.IFeatureManager]
 */
class FeatureSettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features can only be requested before the dialog's content is set, so the title
        // bar is removed here, before onCreateView's view is attached.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_feature_settings, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val featureManager = VistaApplication.context.featureManager

        // The layout manager, divider and adapter are set only inside this callback, so the list
        // shows nothing until getFeatures emits a list.
        featureManager.getFeatures().subscribe(object : Consumer<List<Feature>> {
            override fun accept(features: List<Feature>) {
                recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                val dividerColor = ColorDrawable(Color.GRAY)
                dividerItemDecoration.setDrawable(dividerColor)
                recyclerView.addItemDecoration(dividerItemDecoration)
                recyclerView.adapter = FeatureSettingsRecyclerAdapter(features)
            }
        })

        return view
    }

    override fun onStart() {
        super.onStart()

        // The null check skips resizing when the fragment has no dialog; using MATCH_PARENT for
        // width and height makes the dialog cover the whole window.
        if (dialog != null) {
            val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.setLayout(matchParent, matchParent)
        }
    }
}
