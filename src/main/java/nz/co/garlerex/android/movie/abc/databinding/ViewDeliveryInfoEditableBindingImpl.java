/*
 * Binds an order comment in both directions. setComment stores the string, sets bit 0x2 in
 * mDirtyFlags and requests a rebind, and executeBindings then copies the string into the edit
 * text. An inverse listener on that edit text calls setComment with whatever the user types. The
 * mask is read and cleared under the object's lock. invalidateAll sets 0x4, the only bit that
 * attaches the text watcher, and the constructor calls it so the first pass does this.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewDeliveryInfoEditableBindingImpl extends ViewDeliveryInfoEditableBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public ViewDeliveryInfoEditableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are mapped: index 0 is the root LinearLayout and index 1 is the comment edit text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ViewDeliveryInfoEditableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MultilineDoneButtonEditText) bindings[1]
        , (LinearLayout) bindings[0]
        );
    this.viewConcessionOrderCommentEditText.setTag(null);
    this.viewDeliveryInformationEditableRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 20 is the id of the visible variable, 62 the id of the comment variable
    if (20 == variableId) {
      // The unboxing cast expects a Boolean; a null variable here throws.
      setVisible((boolean) variable);
    }
    else if (62 == variableId) {
      setComment((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVisible(boolean visible) {
    this.mVisible = visible;
  }

  public void setComment(@Nullable String comment) {
    this.mComment = comment;
    // Sets only the comment bit, so the watcher already attached stays as it is.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a comment set during this pass marks the mask again for the
      // next one.
      mDirtyFlags = 0;
    }
    java.lang.String comment = mComment;

    // 0x6 is the comment bit plus the invalidateAll bit, so either a new comment or a full
    // invalidation rewrites the text.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.viewConcessionOrderCommentEditText, comment);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // attach the listener that writes edited text back to comment
        TextViewBindingAdapter.setTextWatcher(this.viewConcessionOrderCommentEditText, null, null, null, viewConcessionOrderCommentEditTextandroidTextAttrChanged);
    }
  }
  public InverseBindingListener viewConcessionOrderCommentEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of comment
      //         is setComment((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(viewConcessionOrderCommentEditText);
      // comment
      java.lang.String comment = mComment;
      // Typing sets the comment, marks 0x2 and requests a rebind, so the next pass writes that
      // same text back into the edit text.
      setComment(callbackArg_0);
    }
  };
}
