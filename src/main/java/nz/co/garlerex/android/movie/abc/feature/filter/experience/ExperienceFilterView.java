/*
 * Lets the presenter read the "All" label and the loaded attributes, and update the checkboxes of
 * rows on screen.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;

public interface ExperienceFilterView
{
    String getAllExperiencesOptionName();
    List<AttributeModel> getAttributes();
    void setCheckedAllAttributeTypesOption(Boolean checked);
    void uncheckAllSpecificAttributes();
}
