/*
 * Provides the row view for one concession search result. It inflates its generated binding into
 * itself and lets the layout expressions draw a model and forward events.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultViewBinding;

public class ConcessionSearchResultView extends LinearLayout {

    public ConcessionSearchResultViewBinding binding;

    /**
     * Every constructor ends in initView, so binding exists whichever constructor the layout
     * inflater uses.
     */
    public ConcessionSearchResultView(final Context context) {
        super(context);
        initView();
    }

    public ConcessionSearchResultView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConcessionSearchResultView(final Context context, final AttributeSet attrs,
                                      final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConcessionSearchResultView(final Context context, final AttributeSet attrs,
                                      final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attach set to true puts the inflated layout inside this LinearLayout,
        // so no extra parent is needed.
        binding = ConcessionSearchResultViewBinding.inflate(inflater, this, true);
        // setElevation exists only from Lollipop on, so older devices keep the badge flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.textViewBadge.setElevation(getContext().getResources()
                .getDimension(R.dimen.concession_grid_item_badge_elevation));
        }

        binding.textViewBadge.setBackgroundResource(R.drawable.circle);
    }

    /**
     * Hands both variables to the binding; the layout reads its text and visibility from the model
     * and routes clicks through events.
     */
    public void populateModel(ConcessionSearchResultModel model,
                              ConcessionSearchResultEvents events) {
        binding.setModel(model);
        binding.setEvents(events);
    }

}
