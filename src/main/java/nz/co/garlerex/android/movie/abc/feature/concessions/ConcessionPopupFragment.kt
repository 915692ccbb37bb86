/*
 * Shows a popup screen for editing one concession, driven by a view model built from the
 * serialized edit request in the fragment arguments. onCreate obtains and configures the view
 * model, onCreateView binds it to the layout, and onViewCreated fills the list from its row models
 * and sets up the toolbar and window background. Between onStart and onStop a subscription to the
 * view model's commit-succeeded event is live and finishes the hosting activity. The nested
 * behavior keeps the scrolling list clear of the total layout.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.ConcessionDetailAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.BottomSpaceDecoration
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPopupBinding
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import java.util.concurrent.Callable

class ConcessionPopupFragment : Fragment() {
    /**
     * Created once per fragment instance; onViewCreated gives it the rows and attaches it to the
     * list of whichever view binding is current.
     */
    private val adapter = ConcessionDetailAdapter()
    private lateinit var viewModel: IConcessionDetailViewModel
    private lateinit var binding: FragmentConcessionPopupBinding
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments or the entry is not a ConcessionEditRequest, so
        // the fragment has to be built through create.
        val editParams = arguments!!.getSerializable(ARG_EDIT_PARAMS) as ConcessionEditRequest
        // The Callable builds a new view model from the edit request; configure is then called
        // with that same request on whichever instance is returned.
        viewModel = ViewModelUtils.findOrCreateViewModel(this, TAG_CONCESSION_POPUP_VIEW_MODEL, Callable {
            ConcessionDetailViewModel.create(editParams)
        })
        viewModel.configure(editParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConcessionPopupBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A new CompositeDisposable is made on each start because the one disposed in onStop would
        // immediately dispose anything added to it later.
        disposable = CompositeDisposable()
        disposable.add(viewModel.commitSucceededEvent.subscribe {
            // A successful commit closes the whole hosting activity, not just this fragment.
            activity!!.finish()
        })
    }

    override fun onStop() {
        super.onStop()
        disposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureToolbar()
        // The rows come from the view model, so a recreated view shows the same rows without
        // rebuilding them.
        adapter.setRows(viewModel.rowModels)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(BottomSpaceDecoration(context!!))
        reassignDecorViewBackGround()
    }

    /**
     * The decor background is read before the window background is replaced, so the root keeps it
     * and the window itself becomes fully transparent (Color.TRANSPARENT).
     */
    private fun reassignDecorViewBackGround() {
        binding.root.background = activity!!.window.decorView.background
        activity!!.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun configureToolbar() {
        val d = ContextCompat.getDrawable(context!!, R.drawable.ic_close_black)
        // mutate gives this drawable its own state, so tinting it white does not alter other users
        // of the same drawable resource.
        d?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        binding.toolbar.navigationIcon = d
        binding.toolbar.setNavigationOnClickListener {
            activity!!.onBackPressed()
        }
        // Fades the badge by how much of the collapsing toolbar is still visible: with a height of
        // 600 and verticalOffset -450, 150 remains; if scrimVisibleHeightTrigger is 200 the badge
        // animates to alpha 0, and back to 1 once more than 200 remains.
        binding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
            val target = binding.badge.badgeContainer
            val collapsingToolbar = binding.collapsingToolbar
            val heightToDecide = collapsingToolbar.height - Math.abs(verticalOffset)
            val alpha = if (heightToDecide > collapsingToolbar.scrimVisibleHeightTrigger) 1F else 0F
            target.animate().alpha(alpha).start()
        }
    }

    companion object {
        const val ARG_EDIT_PARAMS = "arg-edit-params"
        const val TAG_CONCESSION_POPUP_VIEW_MODEL = "tag-concession-popup-view-model"
        const val TAG_LOYALTY_PROMPT = "tag-loyalty-prompt"

        /**
         * The request must be Serializable to go into the Bundle, and it is read back under
         * ARG_EDIT_PARAMS in onCreate.
         */
        fun create(editParams: ConcessionEditRequest): ConcessionPopupFragment {
            val fragment = ConcessionPopupFragment()
            val args = Bundle()
            args.putSerializable(ARG_EDIT_PARAMS, editParams)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Keeps the normal positioning below the AppBarLayout and also watches the view with id
     * total_layout, so the list's bottom padding tracks that view's height.
     */
    class TotalBehavior : AppBarLayout.ScrollingViewBehavior {
        constructor() : super()
        /**
         * This two-argument constructor is the one used when the behavior is named in a layout XML
         * file.
         */
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        val totalLayoutId = R.id.total_layout

        private fun adjustPaddingIfNeed(parent: CoordinatorLayout, child: View, dependency: View) {
            if (dependency.id == totalLayoutId) {
                // Sets all four sides, so any left, top or right padding on the child is reset to
                // 0.
                child.setPadding(0, 0, 0, dependency.height)
            }
        }

        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            return dependency is AppBarLayout || dependency.id == totalLayoutId
        }

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            super.onDependentViewChanged(parent, child, dependency)
            adjustPaddingIfNeed(parent, child, dependency)
            // Returns false, reporting to CoordinatorLayout that this call did not change the
            // child's size or position.
            return false
        }

    }
}
