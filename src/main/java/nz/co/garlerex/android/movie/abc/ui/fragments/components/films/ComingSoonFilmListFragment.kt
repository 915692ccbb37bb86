/*
 * Shows the coming soon film list by handing the base fragment its view model, adapter and
 * binding. The adapter is created in onCreate and the binding in onCreateView, so getAdapter and
 * getBinding work only after those have run. The view model is looked up lazily on first access.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

class ComingSoonFilmListFragment : BaseFilmListFragment() {

    /**
     * Lazy, so the lookup happens only on first use, once the fragment exists. ViewModelUtils
     * either finds an existing instance or injects a new one.
     */
    private val comingSoonViewModel by lazy {
        ViewModelUtils.findOrInjectViewModel<IComingSoonFilmListViewModel>(
            this,
            IComingSoonFilmListViewModel::class.java,
            null)
    }

    override fun getViewModel(): IFilmListViewModel = comingSoonViewModel

    override fun getAdapter(): RecyclerView.Adapter<*> = filmListAdapter

    override fun getBinding(): FragmentFilmListBinding = filmListBinding

    private lateinit var filmListBinding: FragmentFilmListBinding
    private lateinit var filmListAdapter: FilmListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filmListAdapter = FilmListAdapter(this, true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToParent returns a root that is not yet attached, and the
        // fragment framework adds it to the container itself.
        filmListBinding = FragmentFilmListBinding.inflate(inflater, container, false)

        filmListBinding.viewModel = viewModel

        return filmListBinding.root
    }
}
