/*
 * Adapts one Android Resources object to six narrow resource interfaces so that callers can depend
 * on only the lookups they need. Each method forwards straight to Resources, so an unknown id
 * throws Resources.NotFoundException.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class ResourceProvider implements StringResources, ColorResources, DrawableResources, IntegerResources, DimensionResources, RawResource {

    public ResourceProvider(Resources resources) {
        this.resources = resources;
    }

    public final Resources resources;

    @Override
    public Resources getResource() {
        return resources;
    }
    @Override
    public String getString(int stringId) {
        return resources.getString(stringId);
    }

    @Override
    public String[] getStringArray(int arrayId) {
        return resources.getStringArray(arrayId);
    }

    @Override
    public int getColor(int colorId) {
        // Resolves the color with no theme applied.
        return resources.getColor(colorId);
    }

    @Override
    public Drawable getDrawable(int drawableId) {
        // ResourcesCompat with a null theme loads the drawable the same way on each API level,
        // without resolving theme attributes.
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    @Override
    public String getPluralString(int pluralString, int amount, Object... params) {
        // amount selects the plural form, for example 1 versus 5 in English, and params fill the
        // format arguments; the two-argument variant below returns the chosen string without
        // formatting.
        return resources.getQuantityString(pluralString, amount, params);
    }

    @Override
    public String getPluralString(int pluralString, int amount) {
        return resources.getQuantityString(pluralString, amount);
    }

    @Override
    public String getString(int stringId, Object... params) {
        return resources.getString(stringId, params);
    }

    @Override
    public int getInteger(int integerId) {
        return resources.getInteger(integerId);
    }

    @Override
    public float getDimension(int dimensionId) {
        return resources.getDimension(dimensionId);
    }

    @Override
    public int getDimensionPixelOffset(int dimensionId) {
        return resources.getDimensionPixelOffset(dimensionId);
    }

    @Override
    public int getDimensionPixelSize(int dimensionId) {
        return resources.getDimensionPixelSize(dimensionId);
    }
}
