/*
 * Shows the card wallet screen. onCreate obtains the wallet view model from a cached factory and
 * registers it as a lifecycle observer, so its ON_START handler runs while the fragment starts.
 * The layout binding receives the view model for its state and error fields. From onStart to
 * onStop the fragment mirrors the view model's observable items into a private RecyclerView
 * adapter, subscribing again on every start.
 */
package nz.co.garlerex.android.movie.abc.feature.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.databinding.FragmentCardWalletBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.toRx

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import androidx.lifecycle.ViewModelProviders

class CardWalletFragment : Fragment() {

    private val adapter = Adapter()
    private lateinit var viewModel: CardWalletViewModel
    private lateinit var binding: FragmentCardWalletBinding
    private var disposables: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.setTitle(R.string.menu_heading_card_wallet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure from the provider is logged and then rethrown as a RuntimeException whose
        // message names the view model class.
        viewModel = try {
            @Suppress("UNCHECKED_CAST")
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                    .get(CardWalletViewModel::class.java as Class<ViewModel>) as CardWalletViewModel
        } catch (ex: Exception) {
            Timber.d(ex)
            throw RuntimeException(
                    "Can not instantiate view model: ${CardWalletViewModel::class.java}")
        }
        // Registering here lets the view model's ON_START method load cards without the fragment
        // calling it.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCardWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding.viewModel is set here rather than in onCreateView; onCreate has already assigned
        // the lateinit viewModel.
        binding.viewModel = viewModel

        binding.list.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The current contents are copied directly before subscribing, so the list is filled even
        // if no change is published after start.
        adapter.setItems(viewModel.items)
        adapter.notifyDataSetChanged()
        // A fresh CompositeDisposable is created on each start and disposed and nulled in onStop,
        // so while stopped the adapter receives no updates and subscriptions do not pile up across
        // start/stop cycles.
        disposables = CompositeDisposable().apply {
            add(
                    viewModel.items.toRx().subscribe {
                        adapter.setItems(it)
                        adapter.notifyDataSetChanged()
                    }
            )
        }
    }

    override fun onStop() {
        super.onStop()
        disposables?.dispose()
        disposables = null
    }

    /**
     * Holds its own copy of the items, and every row is bound from that copy.
     */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = ArrayList<ISavedCardPaymentOptionViewModel>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder instances are bound; any other holder type would be left showing
            // stale content.
            if (holder is ItemViewHolder<*>) {
                holder.bind(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // getItemViewType is not overridden, so viewType is always 0 and every row uses the
            // saved-card layout.
            return ItemViewHolder.create(parent, R.layout.list_item_payment_saved_card, viewType)
        }

        /**
         * Replaces the contents without notifying RecyclerView; callers must call
         * notifyDataSetChanged afterwards, as onStart does.
         */
        fun setItems(newItems: List<ISavedCardPaymentOptionViewModel>) {
            items.clear()
            items.addAll(newItems)
        }
    }
}
