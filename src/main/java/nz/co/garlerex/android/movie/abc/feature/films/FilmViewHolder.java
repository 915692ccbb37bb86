/*
 * Wraps one film row of a RecyclerView. create inflates the row layout without attaching it to the
 * parent, since RecyclerView attaches rows itself. The constructor injects a FilmViewModel, hands
 * it the click listener and attaches it to the row's data binding. bind then pushes each film and
 * its flags into that same view model.
 */
package nz.co.garlerex.android.movie.abc.feature.films;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;

public class FilmViewHolder extends RecyclerView.ViewHolder {

    public final ListItemFilmBinding binding;
    @Inject
    public FilmViewModel viewModel;

    public static FilmViewHolder create(ViewGroup parent, OnItemClickedListener<Film> filmOnItemClickedListener) {
        View filmListItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_film, parent, false);
        return new FilmViewHolder(filmListItemView, filmOnItemClickedListener);
    }

    public FilmViewHolder(View filmListItemView, OnItemClickedListener<Film> onItemClickedListener) {
        super(filmListItemView);
        // Injection has to run first, because viewModel stays null until injectMembers fills it
        // and the next line calls it.
        Injection.getInjector().injectMembers(this);
        viewModel.configure(onItemClickedListener);
        binding = (ListItemFilmBinding) DataBindingUtil.bind(filmListItemView);
        binding.setViewModel(viewModel);
    }

    public void bind(Film film, boolean nowShowing, boolean isFavourited) {
        viewModel.bind(film, nowShowing, isFavourited);
        // Applies the new values to the row's views at once rather than on the next frame, so a
        // recycled row never shows the previous film.
        binding.executePendingBindings();
    }
}
