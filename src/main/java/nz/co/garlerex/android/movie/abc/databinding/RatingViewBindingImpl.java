/*
 * Binds the rating overlay. It has no observables, so executeBindings only attaches three click
 * listeners on a full refresh, and the film and vote callback stored by the setters are read only
 * when a click arrives. Each listener carries a source id that _internalCallbackOnClick maps to
 * one callback method: 1 the container background, 2 thumbs down, 3 thumbs up. A click with no
 * vote callback set is dropped.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;

public class RatingViewBindingImpl extends RatingViewBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final View.OnClickListener mCallback49;
    public final View.OnClickListener mCallback48;
    public final View.OnClickListener mCallback50;
    /**
     * Bits: 1 film, 2 rating vote, 4 full refresh; only bit 4 changes any view.
     */
    public long mDirtyFlags = -1L;

    public RatingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three view slots, read by the constructor as 0 container, 1 thumbs down, 2 thumbs up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RatingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageButton) bindings[1], (ImageButton) bindings[2]);
        ratingContainer.setTag(null);
        thumbsDownButton.setTag(null);
        thumbsUpButton.setTag(null);
        setRootTag(root);
        // Field numbers differ from source ids: mCallback48 is id 1 (container), mCallback49 id 2
        // (thumbs down), mCallback50 id 3 (thumbs up).
        mCallback49 = new OnClickListener(this, 2);
        mCallback48 = new OnClickListener(this, 1);
        mCallback50 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings checks, so this is what attaches the
            // listeners.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        switch (variableId) {
            // Id 2 sets the vote callback and 25 the film; any other id returns false.
            case 2:
                setRatingVote((nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks) variable);
                break;
            case 25:
                setFilm((nz.co.garlerex.android.movie.abc.models.Film) variable);
                break;
            default:
                varSet = false;
                break;
        }
        return varSet;
    }

    @Override
    public void setFilm(nz.co.garlerex.android.movie.abc.models.Film Film) {
        // Setting the film rebinds nothing visible; the new value takes effect on the next thumbs
        // click, because the handler reads mFilm then.
        this.mFilm = Film;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setRatingVote(nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks RatingVote) {
        this.mRatingVote = RatingVote;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.models.Film film = mFilm;
        nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks ratingVote = mRatingVote;

        // The listeners depend on neither variable, so they are attached on a full refresh rather
        // than on film or callback changes.
        if ((dirtyFlags & 0x4) != 0) {

            this.ratingContainer.setOnClickListener(mCallback48);
            this.thumbsDownButton.setOnClickListener(mCallback49);
            this.thumbsUpButton.setOnClickListener(mCallback50);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor.
        switch (sourceId) {
            case 2: {
                nz.co.garlerex.android.movie.abc.models.Film film = mFilm;
                nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks ratingVote = mRatingVote;
                boolean ratingVoteJavaLangObjectNull = false;



                ratingVoteJavaLangObjectNull = (ratingVote) != (null);
                if (ratingVoteJavaLangObjectNull) {



                    // The film is passed as stored, possibly null; only the callback is
                    // null-checked.
                    ratingVote.onThumbsDown(film);
                }
                break;
            }
            case 1: {
                nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks ratingVote = mRatingVote;
                boolean ratingVoteJavaLangObjectNull = false;


                ratingVoteJavaLangObjectNull = (ratingVote) != (null);
                if (ratingVoteJavaLangObjectNull) {


                    // The container click sends no film, only the background-click notice.
                    ratingVote.onTrailerRatingOverlayBackgroundClick();
                }
                break;
            }
            case 3: {
                nz.co.garlerex.android.movie.abc.models.Film film = mFilm;
                nz.co.garlerex.android.movie.abc.feature.youtube.IRatingVoteCallbacks ratingVote = mRatingVote;
                boolean ratingVoteJavaLangObjectNull = false;



                ratingVoteJavaLangObjectNull = (ratingVote) != (null);
                if (ratingVoteJavaLangObjectNull) {



                    ratingVote.onThumbsUp(film);
                }
                break;
            }
        }
    }
}
