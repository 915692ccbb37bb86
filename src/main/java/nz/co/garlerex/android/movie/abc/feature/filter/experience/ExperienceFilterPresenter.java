/*
 * Selection logic behind the experience filter list. It supplies row labels and tick states, loads
 * the attribute list asynchronously, and toggles or clears the selected attributes.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;

import org.jdeferred.Promise;

public interface ExperienceFilterPresenter
{
    boolean determineFilterOptionState(AttributeModel attribute);
    String getAttributeDisplayName(AttributeModel attribute);

    /**
     * Resolves with the attributes to list and fails with a VolleyError; progress, if reported, is
     * a String.
     */
    Promise<List<AttributeModel>, VolleyError, String> getScheduledAttributes();

    void toggleAttribute(AttributeModel attribute);
    void setView(ExperienceFilterView experienceFilterView);

    boolean isAttributeSelected(AttributeModel attribute);

    void clearAttributes();

    List<String> getSelectedAttributes();
}
