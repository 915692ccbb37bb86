package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.comparators.AttributeDescriptionComparator;
import nz.co.garlerex.android.movie.abc.comparators.AttributeShortNameComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import javax.inject.Inject;

/**
 * Keeps the selected attribute short names in FilterData and updates the view's checkboxes to
 * match.
 */
public class ExperienceFilterPresenterImpl implements ExperienceFilterPresenter
{
    public ExperienceFilterView mView;
    public final AppSettings mSettings;
    public final FilterData mFilterData;
    public final AttributesService mAttributesService;

    // Following the namespace - ExperienceFilterPresenter uses the term "attribute" - a broader term for each shown experience filter
    @Inject
    public ExperienceFilterPresenterImpl(final AppSettings AppSettings, final FilterData filterData, final AttributesService attributesService)
    {
        mSettings = AppSettings;
        mFilterData = filterData;
        mAttributesService = attributesService;
    }

    /**
     * True when at least one selected name matches an available short name, ignoring case. For
     * example, selected ["IMAX", "3D"] and available ["imax"] gives true. An empty selection gives
     * false.
     */
    private boolean areSelectedAttributesAvailable(List<String> selectedAttributes, List<AttributeModel> allAvailableAttributes)
    {
        for (String selected : selectedAttributes)
        {
            for (AttributeModel available : allAvailableAttributes)
            {
                if (available.getShortName() != null && available.getShortName().equalsIgnoreCase(selected))
                    return true;
            }
        }

        return false;
    }

    @Override
    public void clearAttributes()
    {
        mFilterData.clearSelectedAttributes();
        mView.uncheckAllSpecificAttributes();
    }

    /**
     * Determines whether or not the attribute should be ticked in the filter list view
     * @param attribute the attribute of the row
     * @return true if it should be ticked, false otherwise
     */
    @Override
    public boolean determineFilterOptionState(AttributeModel attribute)
    {
        if (attribute.isRepresentsAllAttributes())
        {
            // The "All" option is ticked when nothing is selected.
            // If the selected attributes are no longer available, the selection is cleared and "All" is ticked.
            if (getSelectedAttributes().isEmpty())
                return true;

            // A selection is kept while any part of it is still offered. It is cleared only when
            // none of it is, and this happens while the "All" row is being drawn.
            if (!areSelectedAttributesAvailable(getSelectedAttributes(), mView.getAttributes()))
            {
                clearAttributes();
                return true;
            }
        }
        // The match is exact and case-sensitive, unlike the availability check above.
        return isAttributeSelected(attribute);
    }

    /**
     * Determines the display name of the filter option in the list
     * @param attribute the attribute of the row
     * @return the description if the settings ask for it, otherwise the short name
     */
    @Override
    public String getAttributeDisplayName(AttributeModel attribute)
    {
        if (mSettings.getUseAttributeDescriptionForFilterList())
            return attribute.getDescription();
        else return attribute.getShortName();
    }

    /**
     * Retrieves the scheduled attributes, preceded by the "all attributes" option.
     * @return list of attributes with business logic performed.
     */
    @Override
    public Promise<List<AttributeModel>, VolleyError, String> getScheduledAttributes()
    {
        final List<AttributeModel> pseudoAttributesList = new ArrayList<>();
        // The "All" option goes in first so it lands at adapter position 0, which the fragment's
        // tag checks rely on.
        AttributeModel allAttributesListElement = AttributeModel.Companion.getAllAttributeDummy(mView.getAllExperiencesOptionName());
        pseudoAttributesList.add(allAttributesListElement);

        final Deferred<List<AttributeModel>, VolleyError, String> deferred = new DeferredObject<>();

        // Then continue to perform business logic
        mAttributesService.getScheduledAttributes()
            .subscribe((Consumer<List<AttributeModel>>) successfulAttributes -> {

                // Sorts by the same field getAttributeDisplayName shows, so the rows appear in
                // alphabetical order of their visible text.
                if (mSettings.getUseAttributeDescriptionForFilterList())
                {
                    Collections.sort(successfulAttributes, new AttributeDescriptionComparator());
                }
                else
                {
                    Collections.sort(successfulAttributes, new AttributeShortNameComparator());
                }

                // ... and add that to the list
                pseudoAttributesList.addAll(successfulAttributes);

                // Resolves the promise with the full list.
                deferred.resolve(pseudoAttributesList);
            },
            error -> {
                Timber.e(error, "getScheduledAttributes", new Object[0]);
                // Resolves rather than rejects, so the fragment's done() callback still runs and
                // shows at least the "All" row.
                deferred.resolve(pseudoAttributesList);   // Resolves with only the "all attributes" option.
            });

        return deferred.promise();
    }

    /**
     * Retrieves a list of selected attributes from FilterData
     * @return attributes currently in list
     */
    @Override
    public List<String> getSelectedAttributes()
    {
        return mFilterData.getSelectedAttributes();
    }

    /**
     * Checks if the attribute's short name is currently in the selected attribute list
     * @param attribute the attribute of the row
     * @return true if the attribute is in selected list, otherwise false
     */
    @Override
    public boolean isAttributeSelected(AttributeModel attribute)
    {
        List<String> currentSelectedAttributes = getSelectedAttributes();
        return currentSelectedAttributes.contains(attribute.getShortName());
    }

    /**
     * Saves the new attributes to filter's selected attributes
     * @param attributes a list of selected attributes
     */
    public void setSelectedAttributes(List<String> attributes)
    {
        mFilterData.setSelectedAttributes(attributes);
    }

    /**
     * Sets view context
     * @param experienceFilterView the view of current presenter
     */
    @Override
    public void setView(ExperienceFilterView experienceFilterView)
    {
        mView = experienceFilterView;
    }

    /**
     * Toggles selected attributes option appropriately within the filter
     * ONLY affects selected attributes, not available attributes
     * @param attribute the attribute of the row
     */
    @Override
    public void toggleAttribute(AttributeModel attribute)
    {
        List<String> selectedAttributes = getSelectedAttributes();

        if (attribute.isRepresentsAllAttributes())
        {
            clearAttributes();
        }
        else
        {
            // Short names are added only when absent, so the list never holds duplicates.
            if (selectedAttributes.contains(attribute.getShortName()))
            {
                selectedAttributes.remove(attribute.getShortName());
            }
            else
            {
                selectedAttributes.add(attribute.getShortName());
            }
        }

        // "All" is ticked exactly when no specific attribute remains selected.
        mView.setCheckedAllAttributeTypesOption(selectedAttributes.isEmpty());
        setSelectedAttributes(selectedAttributes);
    }
}
