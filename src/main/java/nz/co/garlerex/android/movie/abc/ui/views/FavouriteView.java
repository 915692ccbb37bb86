/*
 * Shows a heart icon for one cinema and toggles that cinema's favourite status in the injected
 * UserSettings on each tap. Refreshing the icon is tied to invalidate(): setCinema and onClick
 * both call it, and the override picks the filled or outlined heart from CinemaUtils.isFavourite
 * before the normal invalidation. Every constructor inflates the layout, injects members and finds
 * the image view before anything else uses them.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils;

import javax.inject.Inject;
import androidx.core.content.res.ResourcesCompat;

public class FavouriteView extends LinearLayout implements View.OnClickListener {

    @Inject
    public UserSettings userSettings;
    public Cinema cinema;
    public ImageView imageView;

    public FavouriteView(Context context) {
        super(context);
        init();
    }

    public FavouriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FavouriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FavouriteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Injection has to happen before any click, because onClick and updateDrawable read
     * userSettings; the image view lookup has to come before setTint, which the attribute path
     * calls right after.
     */
    private void init() {
        inflate(getContext(), R.layout.favourite_layout, this);
        Injection.getInjector().injectMembers(this);
        imageView = (ImageView) findViewById(R.id.view_favourite_linear_layout_image_view);
        setOnClickListener(this);
    }

    private void init(Context context, AttributeSet attrs) {
        init();
        if (attrs == null) {
            return;
        }
        // White is the attribute default and also means no tint: only a non-white colour installs
        // a colour filter, so an untinted view keeps the drawable's own colours.
        final TypedArray a =
              context.obtainStyledAttributes(attrs, R.styleable.FavouriteView);
        final int tint = a.getColor(R.styleable.FavouriteView_favouriteTint, Color.WHITE);
        if (tint != Color.WHITE) {
            setTint(tint);
        }
    }

    private void updateDrawable() {
        // Until setCinema supplies a cinema, invalidations leave the current image as it is.
        if (cinema != null) {
            Drawable drawable = ResourcesCompat
                  .getDrawable(getResources(),
                        CinemaUtils.isFavourite(userSettings, cinema) ? R.drawable
                              .ic_favorite_white
                              : R.drawable.ic_favorite_border_white, null);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void invalidate() {
        updateDrawable();
        super.invalidate();
    }

    @Override
    public void onClick(View v) {
        // The check reads the state before the change, so a tap flips it: a favourite is removed
        // and anything else is added, then invalidate swaps the icon to match.
        String id = cinema.getId();
        if (CinemaUtils.isFavourite(userSettings, cinema)) {
            userSettings.removeFavorite(id);
        } else {
            userSettings.addFavorite(id);
        }
        invalidate();
    }

    public void setCinema(Cinema cinema) {
        this.cinema = cinema;
        invalidate();
    }

    public void setTint(int color) {
        imageView.setColorFilter(color);
    }
}
