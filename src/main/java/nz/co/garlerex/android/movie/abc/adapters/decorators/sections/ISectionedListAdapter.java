/*
 * Contract for an adapter that groups positions into sections: it gives a section id for a
 * position and creates and binds section view holders.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ISectionedListAdapter<VH extends RecyclerView.ViewHolder> {

    int getItemCount();

    long getSectionId(int i);

    void onBindSectionViewHolder(VH holder, int position);

    VH onCreateSectionViewHolder(ViewGroup parent);

}
