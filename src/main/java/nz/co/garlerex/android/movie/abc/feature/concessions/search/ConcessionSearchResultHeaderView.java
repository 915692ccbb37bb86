/*
 * Inflates the header layout into itself through data binding, then shows a header model by
 * handing it to that binding. Both constructors inflate, so the binding exists before
 * populateModel is called.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultHeaderViewBinding;

/**
 * Header row that starts a group of concession search results.
 */
public class ConcessionSearchResultHeaderView extends LinearLayout {

    public ConcessionSearchResultHeaderViewBinding binding;

    public ConcessionSearchResultHeaderView(final Context context) {
        super(context);
        initView();
    }

    public ConcessionSearchResultHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing true attaches the inflated layout as a child of this LinearLayout, so the
        // header's content sits inside this view.
        binding = ConcessionSearchResultHeaderViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void populateModel(ConcessionSearchResultHeaderModel model) {
        // The layout's bound expressions read the header text from this model.
        binding.setModel(model);
    }
}
