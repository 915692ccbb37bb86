/*
 * Shows the experience filter as a ListView of checkbox rows under a fixed header, and passes taps
 * to an injected ExperienceFilterPresenter that owns the selection. onCreateView registers the
 * fragment with the presenter, builds the adapter over an empty list, and fills it when the
 * presenter's promise resolves, with the "All" option as the first entry. Each row is tagged with
 * its adapter position. The presenter's callbacks use that tag to find the "All" row (position 0)
 * and the specific rows (positions above 0) among the visible children, then tick or untick them.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class ExperienceFilterFragment extends Fragment implements ExperienceFilterView, AdapterView.OnItemClickListener
{
    /**
     * Tag key for storing a row's adapter position on its view; View.setTag(int, Object) needs a
     * resource id as the key.
     */
    public static final int POSITION = R.id.position;

    @Inject public ExperienceFilterPresenter mExperienceFilterPresenter;

    @Inject public Picasso mPicasso;
    @Inject public ICdnUrlFactory cdnUrlFactory;

    public ListView mListView;
    /**
     * Starts empty so the adapter can be built before the attributes load; it is later replaced by
     * the loaded list, which getAttributes hands to the presenter.
     */
    public List<AttributeModel> mAttributes = new ArrayList<>();
    public ArrayAdapter<AttributeModel> mListViewAdapter;

    private void updateAdapterWithNewData(List<AttributeModel> attributes)
    {
        // Keeps the loaded list for getAttributes, then swaps the adapter's entries for it and
        // redraws the rows.
        mAttributes = attributes;

        mListViewAdapter.clear();
        mListViewAdapter.addAll(mAttributes);
        mListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public String getAllExperiencesOptionName()
    {
        return getString(R.string.filter_attributes_all);
    }

    @Override
    public List<AttributeModel> getAttributes()
    {
        return mAttributes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onCreateView uses the presenter, Picasso and the CDN
        // URL factory.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mListView = (ListView) inflater.inflate(R.layout.fragment_filter_list_body, container, false);

        // Must come before getScheduledAttributes, which asks this view for the label of the "All"
        // option.
        mExperienceFilterPresenter.setView(this);

        // Adds the header above the attribute list.
        View headerView = inflater.inflate(R.layout.fragment_filter_list_header, mListView, false);
        ((TextView) headerView.findViewById(R.id.fragment_filter_list_header_text)).setText(R.string.filter_experience_header_or);
        // Added before setAdapter, so the ListView wraps the adapter and the header takes list
        // position 0; false keeps the header from being selected.
        mListView.addHeaderView(headerView, null, false);

        mListViewAdapter = initializeAdapter();
        mListView.setAdapter(mListViewAdapter);

        // Retrieves the filter data and updates the adapter with it
        mExperienceFilterPresenter.getScheduledAttributes()
            .done(this::updateAdapterWithNewData);

        // Updates ListView values when the user clicks them
        mListView.setOnItemClickListener(this);

        return mListView;
    }

    /**
     * Initializes the adapter for the attribute list view
     * @return the initialized adapter instance
     */
    public ArrayAdapter<AttributeModel> initializeAdapter()
    {
        return new ArrayAdapter<AttributeModel>(
            getActivity(),
            R.layout.listitem_sort_experience_filter_option,
            R.id.listitem_sort_experience_option_text,
            mAttributes)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // Inflates a new row on every call instead of reusing convertView, so each row's
                // tag, text, checkbox and image are set from scratch.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_sort_experience_filter_option, parent, false);
                // The header is not counted here: 0 is the "All" row, and 1 onward are the
                // specific attributes.
                convertView.setTag(POSITION, position);

                // Gets reference to the TextView
                final TextView listItem = (TextView) convertView.findViewById(R.id.listitem_sort_experience_option_text);

                final AttributeModel attribute = getItem(position);

                // Sets display text with all the necessary values.
                listItem.setText(mExperienceFilterPresenter.getAttributeDisplayName(attribute));

                // Sets check box from the presenter
                final CheckBox cb = (CheckBox) convertView.findViewById(R.id.listitem_sort_experience_option_checkBox);
                // Taps reach the row, and so onItemClick, instead of being taken by the checkbox
                // itself.
                cb.setClickable(false);
                // For the "All" row the presenter may clear a selection that matches none of the
                // loaded attributes, which also unticks the visible specific rows.
                cb.setChecked(mExperienceFilterPresenter.determineFilterOptionState(attribute));

                // Sets the logo for this attribute
                final ImageView attributeImage = (ImageView) convertView.findViewById(R.id.listitem_sort_experience_option_image);

                // Loads corresponding image from CDN
                LinearLayout.LayoutParams imageLayoutParams = ViewUtils.getLinearLayoutParamsFromStyle(R.style.ListRowItemAttributeIcon, getContext());
                // The URL is built from the attribute's short name and sized to the width and
                // height of the ListRowItemAttributeIcon style.
                final String imageUrl = cdnUrlFactory
                    .createUrlForAttributeImage(attribute.getShortName())
                    .setSize(imageLayoutParams.width, imageLayoutParams.height)
                    .toString();
                if (!NullSafeStringUtils.isEmpty(imageUrl))
                {
                    attributeImage.setVisibility(View.VISIBLE);
                    mPicasso
                        .load(imageUrl)
                        .noFade()
                        .into(attributeImage, null);
                }
                else
                {
                    // GONE rather than INVISIBLE, so a row without an image reserves no space for
                    // the icon.
                    attributeImage.setVisibility(View.GONE);
                }

                return convertView;
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Gets attribute for the selected item in the list view
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        // With a header added, the parent's adapter is the header wrapper and position counts the
        // header. For example, tapping the first row below the header gives position 1 and returns
        // the "All" attribute.
        final AttributeModel attribute = (AttributeModel) adapter.getItem(position);

        // Toggles the row's checkbox
        final CheckBox cb = (CheckBox) view.findViewById(R.id.listitem_sort_experience_option_checkBox);
        // The row's checkbox flips first; the presenter then updates the selection and sets the
        // "All" row through setCheckedAllAttributeTypesOption.
        cb.toggle();

        // Toggles this new attribute in the presenter
        mExperienceFilterPresenter.toggleAttribute(attribute);
    }

    @Override
    public void setCheckedAllAttributeTypesOption(Boolean checked)
    {
        // Handles "All" list view checkbox separately
        for (int i = 0; i <= 1; i++)
        {
            // getChildAt counts only on-screen rows, so the "All" row (tag 0) is child 1 while the
            // header is visible and child 0 once the header scrolls off. If it is further down, no
            // child matches and nothing changes.
            View view = mListView.getChildAt(i);
            if (view != null)
            {
                Object viewTagPosition = view.getTag(POSITION);
                // The header carries no position tag, so the null check skips it.
                if (viewTagPosition != null && (int) viewTagPosition == 0)
                {
                    CheckBox cb = (CheckBox) view.findViewById(R.id.listitem_sort_experience_option_checkBox);
                    cb.setChecked(checked);
                }
            }
        }
    }

    @Override
    public void uncheckAllSpecificAttributes()
    {
        // Unticks the checkbox of every specific attribute row.
        for (int i = 0; i < mListView.getChildCount(); i++)
        {
            // Only on-screen rows are changed here; rows drawn later take their state from the
            // presenter in getView.
            View view = mListView.getChildAt(i);
            // Rows from getView always set this tag; the header has none and is skipped.
            Object viewTagPosition = view.getTag(POSITION);
            if (viewTagPosition != null && (int) viewTagPosition > 0)
            {
                CheckBox cb = (CheckBox) view.findViewById(R.id.listitem_sort_experience_option_checkBox);
                cb.setChecked(false);
            }
        }
    }
}
