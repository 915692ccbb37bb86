/*
 * A vertical LinearLayout that inflates the third-party ticket layout into itself and sets up its
 * RecyclerView with a vertical layout manager. The adapter is created at once, but it is attached
 * only in setViewModel, after it has been given the view model it reads from. setViewModel also
 * shows each new informationMessage value as a short toast.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBinding;

public class ThirdPartyTicketsView extends LinearLayout {


    public ThirdPartyTicketBinding binding;
    public ThirdPartyTicketsAdapter adapter;

    public ThirdPartyTicketsViewModel thirdPartyTicketsViewModel;

    public ThirdPartyTicketsViewModel getViewModel() {
        return thirdPartyTicketsViewModel;
    }

    /**
     * This four-argument super constructor only exists from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThirdPartyTicketsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    public ThirdPartyTicketsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public ThirdPartyTicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ThirdPartyTicketsView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // When this view is inflated from XML, the parent assigns its own layout params on add,
        // which replace these.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // attachToParent is true, so the layout's root becomes a child of this LinearLayout.
        this.binding = ThirdPartyTicketBinding.inflate(inflater, this, true);

        // The adapter is held back from the RecyclerView until setViewModel, because its item
        // count dereferences the view model.
        this.adapter = new ThirdPartyTicketsAdapter(inflater);
        binding.thirdPartyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setViewModel(ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        this.thirdPartyTicketsViewModel = thirdPartyTicketsViewModel;
        // The view model is given to the adapter first, so the adapter's first count and bind
        // after attachment find it set.
        this.adapter.setViewModel(this.thirdPartyTicketsViewModel);
        this.binding.thirdPartyRecyclerView.setAdapter(adapter);

        // Each change event shows its new value as a short toast in this view's context.
        this.thirdPartyTicketsViewModel.informationMessage.changeEvent.addListener((oldValue, newValue) -> Toast.makeText(getContext(), newValue, Toast.LENGTH_SHORT).show());
    }
}
