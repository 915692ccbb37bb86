/*
 * A LinearLayout that inflates the film ratings data-binding layout into itself and shows a
 * FilmDetailsRatingsModel through that binding. Every constructor runs initView, so binding is set
 * before any call to setViewModel.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

public class FilmDetailsRatingsView extends LinearLayout {

    /**
     * Public, so callers can reach the bound child views, and set by every constructor.
     */
    public FilmDetailsRatingsBinding binding;

    public FilmDetailsRatingsView(Context context) {
        super(context);
        initView();
    }

    public FilmDetailsRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilmDetailsRatingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilmDetailsRatingsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Passing this with attachToRoot true places the layout's views as children of this
     * LinearLayout. Member injection runs after the inflate.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = FilmDetailsRatingsBinding.inflate(layoutInflater, this, true);
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Only hands the model to the binding, which drives the layout's expressions. The view keeps
     * no other copy of the model.
     */
    public void setViewModel(FilmDetailsRatingsModel ratings) {
        binding.setRating(ratings);
    }

}
