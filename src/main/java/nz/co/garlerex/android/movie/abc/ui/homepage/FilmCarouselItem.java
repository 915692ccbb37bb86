/*
 * Builds one carousel page for a single film: the film id travels in the fragment arguments, the
 * film is looked up through FilmService, and the page shows its CDN poster and title. The layout
 * depends on the film's carousel category, and tapping the page opens the ticketing wizard for
 * that film. Injected fields are filled at the start of onCreateView, so they are not ready before
 * the view is created.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.inject.Inject;

public class FilmCarouselItem extends Fragment {
    public static final String KEY_FILM_ID = "filmId";

    @Inject
    public Picasso mPicasso;
    @Inject
    public INavigationController navigationController;
    @Inject
    public ICdnUrlFactory cdnUrlFactory;
    @Inject
    public FilmService mFilmService;
    @Inject
    public FilmCategorizer mFilmCategorizer;

    /**
     * Fragment.instantiate with an arguments bundle lets the film id be read back after the system
     * recreates the fragment.
     */
    public static FilmCarouselItem newInstance(Activity activity, String filmId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FILM_ID, filmId);

        FilmCarouselItem item = (FilmCarouselItem) Fragment.instantiate(activity, FilmCarouselItem.class.getName(), bundle);
        item.mFilmService = ServiceFactory.INSTANCE.createFilmService();
        return item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Injection runs on every view creation, before any injected field is used below.
        Injection.getInjector().injectMembers(this);

        if (container == null) {
            return null;
        }

        String filmId = getArguments().getString(KEY_FILM_ID);
        final Film film = mFilmService.getFilmForId(filmId);
        // An unknown film id yields no page view.
        if (film == null) {
            return null;
        }

        ViewGroup view = null;
        FilmCategorizer.CarouselCategory category = mFilmCategorizer.getCarouselCategory(film);
        // Coming-soon films get the tinted layout; now-showing films and films with no category
        // share the plain one.
        switch (category) {
            case NONE:
            case NOW_SHOWING:
                view = (ViewGroup) inflater.inflate(R.layout.fragment_component_film_carousel_item, container, false);
                break;
            case COMING_SOON:
                view = (ViewGroup) inflater.inflate(R.layout.fragment_component_film_carousel_tinted_item, container, false);
                break;
        }

        final ImageView imageView = (ImageView)view.findViewById(R.id.fragment_film_carousel_item_image);
        // The CDN image is requested at the image view's layout size, so the download matches the
        // space it fills; the default portrait poster shows while loading and after a failed load.
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        String url = cdnUrlFactory.createUrlForFilmImage(film.getId()).setSize(p.width, p.height).toString();
        mPicasso.load(url)
                .placeholder(R.drawable.movie_default_image_portrait)
                .error(R.drawable.movie_default_image_portrait)
                .into(imageView);

        TextView filmText = (TextView)view.findViewById(R.id.fragment_film_carousel_item_text);
        filmText.setText(film.getTitle());

        // The film is captured when the view is built, so a tap uses the id the page was created
        // with.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationController.showTicketingWizardWithFilmId(film.getId());
            }
        });

        return view;
    }
}
