/*
 * Creates a concessions list row from a full-width BigImageView with its line separator made
 * visible, and has a navigation controller injected on construction. Nothing here assigns the
 * public concessionsItem field; callers set it themselves.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;

import javax.inject.Inject;

public class ConcessionViewHolder extends RecyclerView.ViewHolder {

    public BookingListConcessionsItem concessionsItem;

    @Inject
    public INavigationController navigationController;

    public ConcessionViewHolder(View view) {
        super(view);
        // Fills the @Inject fields such as navigationController, so they are set before the
        // holder is returned.
        Injection.getInjector().injectMembers(this);
    }

    public static ConcessionViewHolder create(ViewGroup parent) {
        final BigImageView bigImageView = new BigImageView(parent.getContext());
        // Width matches the parent and height wraps the content, so the row spans the list and
        // sizes to its image.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bigImageView.setLayoutParams(layoutParams);

        // Relies on BigImageView's own layout containing a view with id line_separator; if
        // findViewById returned null, the next line would throw.
        final View viewById = bigImageView.findViewById(R.id.line_separator);
        viewById.setVisibility(View.VISIBLE);

        return new ConcessionViewHolder(bigImageView);
    }

}
