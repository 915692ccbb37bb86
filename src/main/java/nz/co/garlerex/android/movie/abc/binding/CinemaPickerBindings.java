/*
 * Static helpers that bind a cinema-picker RecyclerView through its CinemaPickerListAdapter. They
 * pass checked cinema ids both ways, header texts and header visibility straight to that adapter.
 * setCheckedChangedListener wraps the caller's listener so that each change in the checked set
 * also fires an InverseBindingListener, which makes data binding read the ids back through
 * getCheckedItemIds.
 */
package nz.co.garlerex.android.movie.abc.binding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter;

import androidx.databinding.InverseBindingListener;

public class CinemaPickerBindings {

    public static List<String> getCheckedItemIds(RecyclerView view) {
        // Each method here casts the adapter without a check, so the RecyclerView must already
        // hold a CinemaPickerListAdapter; a null or different adapter throws.
        CinemaPickerListAdapter cinemaListAdapter = (CinemaPickerListAdapter) view.getAdapter();
        return cinemaListAdapter.getCheckedItemIds();
    }

    public static void headersText(RecyclerView view, String favourites, String others) {
        CinemaPickerListAdapter cinemaListAdapter = (CinemaPickerListAdapter) view.getAdapter();
        cinemaListAdapter.setFavouritesHeaderText(favourites);
        cinemaListAdapter.setOthersHeaderText(others);
    }

    public static void setCheckedChangedListener(RecyclerView view, final CinemaPickerListAdapter.IListener listener, final InverseBindingListener inverseBindingListener) {
        // The wrapper calls the caller's listener first and the inverse-binding listener second,
        // and either may be null; the checked set is passed along as the adapter reports it.
        CinemaPickerListAdapter.IListener listener2 = new CinemaPickerListAdapter.IListener() {
            @Override
            public void onCinemaCheckedChanged(Set<String> checkedCinemas) {
                if (listener != null) {
                    listener.onCinemaCheckedChanged(checkedCinemas);
                }

                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        };

        CinemaPickerListAdapter cinemaListAdapter = (CinemaPickerListAdapter) view.getAdapter();
        cinemaListAdapter.setCinemaCheckedListener(listener2);
    }

    public static void setCheckedItemIds(RecyclerView view, List<String> checkedItemIds) {
        CinemaPickerListAdapter cinemaListAdapter = (CinemaPickerListAdapter) view.getAdapter();
        cinemaListAdapter.setCheckedItemIds(checkedItemIds);
    }

    public static void shouldShowSectionHeaders(RecyclerView view,
                                                       boolean shouldShowSectionHeaders) {
        CinemaPickerListAdapter cinemaListAdapter = (CinemaPickerListAdapter) view.getAdapter();
        cinemaListAdapter.setHeadersVisible(shouldShowSectionHeaders);
    }
}
