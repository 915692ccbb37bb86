/*
 * Binds one attribute row: the item's description becomes the image's content description, and its
 * image URL is passed to Bindings.loadImage. setAttributeItem sets a dirty bit and requests a
 * rebind. executeBindings reads both values in one pass and writes them together, and it treats a
 * null item as null for both.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel;

import androidx.databinding.DataBindingComponent;

public class AttributeItemBindingImpl extends AttributeItemBinding {

  /**
   * No includes and no id-mapped views; the single view is found by tag.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public AttributeItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // One slot: the root ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public AttributeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means the item is not observed. Only setAttributeItem or
    // invalidateAll trigger a rebind, so changes inside the model do not reach the view on their
    // own.
    super(bindingComponent, root, 0
        , (ImageView) bindings[0]
    );
    this.attributeImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit, included in the 0x3 mask below.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 44 is the attributeItem variable id, the same id passed to notifyPropertyChanged in the
    // setter; any other id returns false.
    if (44 == variableId) {
      setAttributeItem((nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAttributeItem(SessionAttributeModel AttributeItem) {
    this.mAttributeItem = AttributeItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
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
    nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel attributeItem = mAttributeItem;

    java.lang.String attributeItemDescription = null;
    nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl attributeItemImageUrl = null;

    // 0x3 is the item bit (0x1) plus full refresh (0x2), so either one reloads both values.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null item both values stay null, which clears the content description and passes
      // null to loadImage.
      if (attributeItem != null) {
        // read attributeItem.description
        attributeItemDescription = attributeItem.getDescription();
        // read attributeItem.imageUrl
        attributeItemImageUrl = attributeItem.getImageUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // setContentDescription is only called when the build SDK is 4 or higher.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.attributeImage.setContentDescription(attributeItemDescription);
      }
      nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.attributeImage,
          attributeItemImageUrl);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): attributeItem
      flag 1 (0x2L): null
  flag mapping end*/
}
