package nz.co.garlerex.android.movie.abc.feature.cinemadetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CinemaDetailView

/**
 * Dialog showing one cinema's call, location and favourite buttons. The cinema comes as the
 * "cinemaId" argument; the dialog closes from its buttons or a downward swipe.
 */
class CinemaDetailsDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a "cinemaId" argument no view is created.
        val cinemaId = arguments?.getString("cinemaId") ?: return null
        val cinemaDetailView = inflater.inflate(R.layout.dialog_cinema_details, container, false) as CinemaDetailView
        cinemaDetailView.setCinemaId(cinemaId)
        cinemaDetailView.setDialogFragment(this)
        cinemaDetailView.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeBottom() {
                dismiss()
            }
        })
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return cinemaDetailView
    }

    override fun onResume() {
        // Fill the parent's width and wrap the content's height.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        super.onResume()
    }

    companion object {
        @JvmField
        val TAG: String = CinemaDetailsDialogFragment::class.java.simpleName
    }
}
