/*
 * Static helpers that apply values to Android views: images loaded through the injected Picasso
 * instance, visibility and selection, margins and padding, tints and colours resolved from theme
 * attributes, clickable text spans, fade animations, list items and form error states. Every image
 * load fetches Picasso from the injector through getDefaultPicasso. Several helpers treat 0 as a
 * sentinel: a colour attribute of 0 means transparent, a tint whose default colour is 0 removes
 * the tint, and an error attribute id that is not positive falls back to a given drawable.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Collection;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.base.BindingRecyclerViewAdapter;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.delivery.DeliverySeatsController;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;
import nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.widget.ImageViewCompat;
import jp.wasabeef.picasso.transformations.BlurTransformation;
import io.reactivex.CompletableEmitter;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

public class Bindings {
    /**
     * fit() waits until the view has been measured and scales the image to its bounds.
     */
    public static void loadImage(final ImageView view, final String url) {
        getDefaultPicasso().load(url).fit().into(view);
    }

    /**
     * Asks the CDN for an image at the view's layout-param width and height; a null URL leaves the
     * view's current image in place.
     */
    public static void loadImage(final ImageView view, final CdnUrl cdnUrl) {
        if (cdnUrl != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            getDefaultPicasso().load(cdnUrl.setSize(layoutParams.width, layoutParams.height).toString()).
                    into(view);
        }
    }

    /**
     * Sets the title with its rating code first. When an icon URL is given, the title followed by
     * the rating icon replaces it once the bitmap arrives, which drops the text code. A failed
     * load keeps the text version.
     */
    public static void loadImage(final TextView textView, String filmTitle, String categoryCode, CdnUrl url){
        if (categoryCode != null && !categoryCode.isEmpty()) {
            textView.setText(textView.getContext().getResources()
                    .getString(R.string.censor_rating_film_title, filmTitle, categoryCode));
        }

        if (url != null) {
            // The icon side is two thirds of the line height; for example, a 48 px line gives 32
            // px.
            final int textSize = Math.round(textView.getLineHeight() * 0.6666667F);
            String atString = url.setSize(textSize, textSize).
                    toString();
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    ImageSpan imageSpan = new ImageSpan(textView.getContext(), bitmap, ImageSpan.ALIGN_BASELINE);
                    // The rating icon replaces the last of the trailing spaces
                    final SpannableString spannableSpace = new SpannableString(filmTitle + "   ");
                    spannableSpace.setSpan(imageSpan, spannableSpace.length() - 1, spannableSpace.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableSpace);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Picasso keeps targets weakly, so the view holds the target until it is done.
            textView.setTag(target);
            // resize() makes the bitmap exactly the requested square, whatever size the CDN
            // returns.
            getDefaultPicasso().load(atString).resize(textSize, textSize).into(target);
        }
    }

    public static void onFocusChange(TextInputEditText editText, View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    /**
     * Same as the two-argument CDN load, plus resource ids to show while loading and on failure.
     */
    public static void loadImage(final ImageView view, final CdnUrl cdnUrl,
                                 final int placeHolder, final int error) {
        if (cdnUrl != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            getDefaultPicasso().load(cdnUrl.setSize(layoutParams.width, layoutParams.height).toString()).
                    placeholder(placeHolder).
                    error(error).
                    into(view);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    public static void bindVisibility(final View view, final boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void selected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Rounds only the right-hand corners, with a 10 px radius. A positive errorResId is treated as
     * a theme attribute and takes precedence over the error resource id.
     */
    public static void loadRoundImage(final ImageView view, final String url,
                                      final int placeHolder, final int error, final int errorResId) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                10, 0, RoundedCornersTransformation.CornerType.RIGHT);
        Drawable errorDrawable;
        if (errorResId > 0) {
            errorDrawable = ViewUtils.getDrawableFromAttribute(errorResId, view.getContext());
        } else {
            errorDrawable = view.getContext().getResources().getDrawable(error);
        }
        getDefaultPicasso().load(url).
                transform(transformation).
                placeholder(placeHolder).
                error(errorDrawable).
                into(view);
    }

    public static void setOnDismiss(AdvancedSpinner spinner, DialogInterface.OnDismissListener listener) {
        spinner.setDismissListener(listener);
    }

    public static void setDrawable(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Only views whose layout params carry margins are changed; others are left as they are. The
     * float is truncated, so 12.7 becomes 12.
     */
    public static void setMarginBottom(View view, float bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) bottom;
            view.setLayoutParams(params);
        }
    }

    /**
     * Same rules as setMarginBottom, applied to the top margin.
     */
    public static void setMarginTop(View view, float top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) top;
            view.setLayoutParams(params);
        }
    }

    /**
     * goneBottomMargin is the margin ConstraintLayout uses when the view this one is constrained
     * to is GONE; other parent types leave the view unchanged.
     */
    public static void setGoneMarginBottom(View view, float bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).goneBottomMargin = (int) bottom;
            view.setLayoutParams(params);
        }
    }

    /**
     * Keeps the existing left, top and right padding and replaces only the bottom.
     */
    public static void setPaddingBOttom(View view, float bottom) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();

        view.setPadding(left, top, right, (int) bottom);
    }

    /**
     * tintId is a theme attribute. SRC_IN keeps the drawable's shape and replaces its colour. Only
     * the indeterminate drawable is tinted, and a bar without one is left unchanged.
     */
    public static void setTint(ProgressBar progressBar, int tintId) {
        int tint = ViewUtils.getColorFromAttribute(tintId, progressBar.getContext());
        Drawable progress = progressBar.getIndeterminateDrawable();
        if (progress != null) {
            progress.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setTint(ImageView imageView, int tintId) {
        int tint = ViewUtils.getColorFromAttribute(tintId, imageView.getContext());
        imageView.setColorFilter(tint);
    }

    /**
     * A colorId of 0 gives a transparent background instead of resolving an attribute.
     */
    public static void setBackground(View view, int colorId) {
        view.setBackgroundColor(colorId == 0 ? Color.TRANSPARENT :
                ViewUtils.getColorFromAttribute(colorId, view.getContext()));
    }

    public static void bindTextColor(TextView textView, int colorId) {
        textView.setTextColor(ViewUtils.getColorFromAttribute(colorId, textView.getContext()));
    }

    /**
     * Only an explicit FALSE removes link handling; true and null both install LinkMovementMethod.
     */
    public static void setHtmlLinkClickable(final TextView textView, Boolean isClickable) {
        textView.setMovementMethod(Boolean.FALSE.equals(isClickable) ? null : LinkMovementMethod.getInstance());
    }

    /**
     * Starts the drawable when it is Animatable, so the animation plays right after binding.
     */
    public static void setAnimation(final ImageView imageView, int animationId) {
        imageView.setImageResource(animationId);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public interface OnClickableTextClickedListener {
        void onClick();
    }

    /**
     * Only the first occurrence of clickable becomes a link; when it is absent, the plain text is
     * set with no listener. Example: text "Read the terms" and clickable "terms" give index 9 and
     * a span from 9 to 14. ClickableSpan clicks are delivered only when the TextView has a link
     * movement method, such as the one set by setHtmlLinkClickable.
     */
    public static void clickableText(final TextView textView,
                                     final String text,
                                     final String clickable,
                                     final OnClickableTextClickedListener listener) {
        int index = text.indexOf(clickable);
        if (index < 0) {
            textView.setText(text);
            return;
        }

        final Context context = textView.getContext();
        final SpannableString spannableString = new SpannableString(text);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the accent colour without an underline, so the link looks like coloured
                // text.
                ds.setColor(ContextCompat.getColor(context, R.color.accent));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onClick();
            }
        };
        spannableString.setSpan(clickableSpan, index, index + clickable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Fades the view's alpha to 1 or 0. The start action first snaps alpha to the opposite end, so
     * the fade always covers the full range. When visibilityRequired is set, it also shows a
     * hidden view before a fade-in.
     */
    public static void fadeView(final View view, final boolean fadeIn,
                                final boolean visibilityRequired) {
        ViewPropertyAnimatorCompat builder = ViewCompat.animate(view);
        builder.setListener(new ViewPropertyAnimatorListenerAdapter());
        builder.alpha(fadeIn ? 1.0F : 0.0F);
        Runnable startAction = () -> {
            ViewCompat.setAlpha(view, fadeIn ? 0.0F : 1.0F);

            if (fadeIn && visibilityRequired) {
                view.setVisibility(View.VISIBLE);
            }
        };

        // view.animate() returns the same animator that ViewCompat.animate wraps, so these actions
        // attach to the alpha animation set up above, which starts on the next frame.
        View startView = view;
        if (startView != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            startView.animate().withStartAction(startAction);
        }

        // After a fade-out with visibilityRequired, the view becomes GONE, so it no longer takes
        // space or receives touches.
        Runnable endAction = () -> {
            if (!fadeIn && visibilityRequired) {
                view.setVisibility(View.GONE);
            }
        };

        View endView = view;
        if (endView != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            endView.animate().withEndAction(endAction);
        }
    }

    /**
     * A tint whose default colour is 0 (fully transparent) clears the background tint instead of
     * applying it.
     */
    public static void setBackgroundTintCompat(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint.getDefaultColor() == 0 ? null : tint);
    }

    /**
     * Same 0 rule as setBackgroundTintCompat, applied to the image tint.
     */
    public static void setTintCompat(ImageView imageView, ColorStateList tint) {
        ImageViewCompat.setImageTintList(imageView, tint.getDefaultColor() == 0 ? null : tint);
    }

    /**
     * quantity only selects the plural form; no format arguments are passed, so the chosen string
     * is shown exactly as written.
     */
    public static void setPluralText(final TextView textView, int stringRes, int quantity) {
        textView.setText(textView.getResources().getQuantityString(stringRes, quantity));
    }

    public static void setBitmap(ImageView imageView, Bitmap bm) {
        if (bm != null) {
            imageView.setImageBitmap(bm);
        }
    }

    /**
     * The adapter must be a BindingRecyclerViewAdapter, or the cast fails; with no adapter
     * attached, the items are dropped.
     */
    public static <T> void setItems(RecyclerView recyclerView, Collection<T> items) {
        BindingRecyclerViewAdapter<T> adapter =
                (BindingRecyclerViewAdapter<T>)recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Recurses through every descendant, so a whole form can be enabled or disabled from its root.
     */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * viewModel must not be null, since its seats are read here right after it is handed to the
     * container.
     */
    public static void setViewModel(
            BookingDetailsSeatListContainer seatListContainer,
            CinemaInformationViewModel viewModel
    ) {
        seatListContainer.setViewModel(viewModel);
        seatListContainer.initializeWithGroupRows(viewModel.getSeats());
    }

    /**
     * The controller receives the container together with an inflater built from the container's
     * context.
     */
    public static void setDeliverySeatsController(ViewGroup viewGroup, DeliverySeatsController controller) {
        controller.setView(viewGroup, LayoutInflater.from(viewGroup.getContext()));
    }

    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setImageResource(ImageView view, int resourceId) {
        view.setImageResource(resourceId);
    }

    /**
     * Looks Picasso up from the injector on each call rather than holding a reference.
     */
    public static Picasso getDefaultPicasso() {
        return Injection.getInjector().getInstance(
                Picasso.class);
    }

    /**
     * Loads imageUrl, optionally blurred, and reports the outcome to emitter when one is given:
     * completion on success, or an error after the fallback step below.
     */
    public static void loadImage(final ImageView view, final String imageUrl,
                                 final String imageNotFoundUrl,
                                 final Drawable placeHolderDrawable,
                                 final Drawable errorDrawable,
                                 final int errorResId,
                                 final CompletableEmitter emitter,
                                 final int radius) {
        // A positive errorResId is a theme attribute and overrides errorDrawable.
        final Drawable finalErrorDrawable = errorResId > 0 ?
                ViewUtils.getDrawableFromAttribute(errorResId, view.getContext()) : errorDrawable;
        RequestCreator requestCreator = getDefaultPicasso().load(imageUrl);

        // A radius of 0 or less skips the blur.
        if (radius > 0) {
            requestCreator = requestCreator.
                    transform(new BlurTransformation(view.getContext(), radius));
        }
        requestCreator.placeholder(placeHolderDrawable).
                error(finalErrorDrawable).
                into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (emitter != null) {
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failure retries once with the fallback URL, using the same transform,
                        // placeholder and error drawable. Without a fallback URL, the emitter gets
                        // the error.
                        if (!TextUtils.isEmpty(imageNotFoundUrl)) {
                            RequestCreator requestCreator = getDefaultPicasso().load(imageNotFoundUrl);
                            if (radius > 0) {
                                requestCreator = requestCreator.
                                        transform(new BlurTransformation(view.getContext(), radius));
                            }
                            requestCreator.
                                    placeholder(placeHolderDrawable).
                                    error(finalErrorDrawable).
                                    into(view, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            if (emitter != null) {
                                                emitter.onComplete();
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // The error names the first URL, not the fallback that
                                            // also failed.
                                            if (emitter != null) {
                                                emitter.onError(new Throwable("Can't load image with url: " + imageUrl));
                                            }
                                        }
                                    });
                        } else if (emitter != null) {
                            emitter.onError(new Throwable("Can't load image with url: " + imageUrl));
                        }
                    }
                });
    }

    /**
     * disabled must not be null, since it is unboxed. false leaves the spinner as it is, so this
     * method never clears the disabled colour.
     */
    public static void showDisableColor(final AdvancedSpinner spinner, Boolean disabled) {
        if (disabled) {
            spinner.showDisabledColor(true);
        }
    }

    /**
     * Same one-way rule: true greys the text with the medium colour and sets italics, while false
     * changes nothing.
     */
    public static void showDisableColor(final TextInputEditText textInputEditText, Boolean disabled) {
        if (disabled) {
            textInputEditText.setTextColor(textInputEditText.getContext().getResources().getColor(R.color.medium));
            textInputEditText.setTypeface(null, android.graphics.Typeface.ITALIC);
        }
    }

    public static void showPasswordToggle(TextInputLayout textInputLayout, Boolean enabled) {
        textInputLayout.setPasswordVisibilityToggleEnabled(enabled);
    }

    /**
     * Passing true disables the AppBarLayout and false enables it, the inverse of the argument.
     */
    public static void toolbarElevation(AppBarLayout appBarLayout, boolean enabled) {
        appBarLayout.setEnabled(!enabled);
    }

    /**
     * A null message also turns the error state off, so the layout drops its error space; a
     * non-null message is shown as the error.
     */
    public static void setErrorMessage(TextInputLayout textInputLayout, String message) {
        if (message == null) {
            textInputLayout.setErrorEnabled(false);
        }
        textInputLayout.setError(message);
    }

    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT
    }
}
