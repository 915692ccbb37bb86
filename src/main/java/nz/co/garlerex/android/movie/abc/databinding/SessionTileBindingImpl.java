/*
 * Fills a session tile from a SessionModel. It sets the time and its am/pm suffix, a hero
 * attribute image shown only when its url exists, a promoted attribute image, an almost-full
 * marker, a sold-out text and an alpha that dims full sessions. Card taps go, with the current
 * model, to the SessionAdapterListener. The setters mark bits 0x1 (model) or 0x2 (listener) in
 * mDirtyFlags, invalidateAll sets 0x4, and executeBindings takes and clears those bits under the
 * lock. View values are recomputed only for 0x1 or 0x4, and the card's click listener is attached
 * only for 0x4.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SessionTileBindingImpl extends SessionTileBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views with no bound expressions, the vertical guideline and the hero attribute
     * background, mapped to slots 11 and 12.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promoted_guideline_vertical, 11);
        sViewsWithIds.put(R.id.hero_attribute_background, 12);

    }
    /**
     * Pending bits: 0x1 model, 0x2 listener, 0x4 full invalidation. executeBindings ORs higher
     * bits into its local copy only, never into this field.
     */
    public long mDirtyFlags;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Frame layout whose visibility marks an almost-full session.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    /**
     * Inner layout whose alpha dims sold-out sessions.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback52;

    public SessionTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12; slots 11 and 12 are located through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SessionTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 2 and 4 are layouts kept here as mboundView2 and mboundView4
        // rather than in the base class.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.attributesContainer.setTag(null);
        this.heroAttribute.setTag(null);
        this.heroAttributeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.promotedAttribute.setTag(null);
        this.sessionCard.setTag(null);
        this.sessionTime.setTag(null);
        this.sessionTimeSuffix.setTag(null);
        this.soldOutText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Sets 0x4, so the first pass fills all views and attaches the card's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it is inside the 0x5 value mask and is the bit that
                // attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is model and 29 is sessionListener, matching the ids each setter reports; other
        // ids return false.
        if (13 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel) variable);
        }
        else if (29 == variableId) {
            setSessionListener((nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSessionListener(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener SessionListener) {
        // Bit 0x2 is outside every mask executeBindings tests, so a new listener updates no view;
        // the next tap reads it from the field.
        this.mSessionListener = SessionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a setter running during this pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSessionTimeString = null;
        java.lang.String modelSessionAmPmString = null;
        SoldOutStatus modelSessionAvailability = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel model = mModel;
        nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener = mSessionListener;
        float modelSessionAvailabilityNotFullFloat1Float03 = 0f;
        int promotedAttributeVisibility = 0;
        boolean isPromotedAttributePresent = false;
        boolean modelPromotedAttributeUrlIsNotNull = false;
        CdnUrl modelHeroAttributeUrl = null;
        CdnUrl modelPromotedAttributeUrl = null;
        boolean modelSessionAvailabilityFull = false;
        boolean modelHeroAttributeUrlIsNotNull = false;
        boolean modelSessionAvailabilityNo = false;
        boolean modelSessionAvailabilityNotFull = false;
        boolean modelSessionAvailabilityAlmostFull = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, availability stays null, which is not Full. The tile is
                // therefore treated as not full: it gets alpha 1.0 and hides the sold-out,
                // almost-full and promoted markers.
                if (model != null) {
                    // read model.heroAttributeUrl
                    modelHeroAttributeUrl = model.getHeroAttributeUrl();
                    // read model.sessionTimeString
                    modelSessionTimeString = model.getSessionTimeString();
                    // read model.promotedAttributeUrl
                    modelPromotedAttributeUrl = model.getPromotedAttributeUrl();
                    // read model.sessionAmPmString
                    modelSessionAmPmString = model.getSessionAmPmString();
                    // read model.sessionAvailability
                    modelSessionAvailability = model.getSessionAvailability();
                }


                modelHeroAttributeUrlIsNotNull = (modelHeroAttributeUrl) != (null);
                // Example: Full gives notFull false and Full true, so the sold-out text is shown,
                // the attributes container gets false and alpha is 0.3. AlmostFull gives notFull
                // true and AlmostFull true, showing mboundView2 at alpha 1.0.
                modelSessionAvailabilityNotFull = (SoldOutStatus.Full) != (modelSessionAvailability);
                modelSessionAvailabilityFull = (SoldOutStatus.Full) == (modelSessionAvailability);
                modelSessionAvailabilityNo = (modelSessionAvailability) == (SoldOutStatus.No);
                modelSessionAvailabilityAlmostFull = (modelSessionAvailability) == (SoldOutStatus.AlmostFull);
            if((dirtyFlags & 0x5L) != 0) {
                if(modelSessionAvailabilityNotFull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Bit 0x10 in the local copy records that availability is No; it is the only case
                // in which the promoted url is checked below.
                if(modelSessionAvailabilityNo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // sold out sessions are dimmed
                modelSessionAvailabilityNotFullFloat1Float03 = ((modelSessionAvailabilityNotFull) ? (1.0f) : (0.3f));
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Evaluated only when availability is No; otherwise it stays false.
                modelPromotedAttributeUrlIsNotNull = (modelPromotedAttributeUrl) != (null);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // the promoted attribute only shows for sessions that are not filling up
                isPromotedAttributePresent = ((modelSessionAvailabilityNo) ? (modelPromotedAttributeUrlIsNotNull) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(isPromotedAttributePresent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // The hidden state is INVISIBLE, not GONE, so the promoted image keeps its space.
                // Example: No with a non-null promoted url gives VISIBLE, while AlmostFull with
                // the same url gives INVISIBLE.
                promotedAttributeVisibility = ((isPromotedAttributePresent) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            Bindings.bindVisibility(this.attributesContainer, modelSessionAvailabilityNotFull);
            Bindings.bindVisibility(this.heroAttribute, modelHeroAttributeUrlIsNotNull);
            // loadImage is called even when the url is null; the hero group's visibility was set
            // from the same null check just above.
            Bindings.loadImage(this.heroAttributeImage, modelHeroAttributeUrl);
            Bindings.bindVisibility(this.mboundView2, modelSessionAvailabilityAlmostFull);
            this.promotedAttribute.setVisibility(promotedAttributeVisibility);
            // The promoted image is loaded even when it was just made INVISIBLE.
            Bindings.loadImage(this.promotedAttribute, modelPromotedAttributeUrl);
            TextViewBindingAdapter.setText(this.sessionTime, modelSessionTimeString);
            TextViewBindingAdapter.setText(this.sessionTimeSuffix, modelSessionAmPmString);
            Bindings.bindVisibility(this.soldOutText, modelSessionAvailabilityFull);
            // Alpha is applied only when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {

                this.mboundView4.setAlpha(modelSessionAvailabilityNotFullFloat1Float03);
            }
        }
        // Only a full invalidation attaches the card listener; model and listener changes leave it
        // in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sessionCard.setOnClickListener(mCallback52);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel model = mModel;
        // sessionListener
        nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener = mSessionListener;
        // sessionListener != null
        boolean sessionListenerJavaLangObjectNull1 = false;



        // With no listener set, the tap is dropped; otherwise the model, possibly null, is passed
        // as it stands at tap time.
        sessionListenerJavaLangObjectNull1 = (sessionListener) != (null);
        if (sessionListenerJavaLangObjectNull1) {




            sessionListener.onSessionSelected(model);
        }
    }
}
