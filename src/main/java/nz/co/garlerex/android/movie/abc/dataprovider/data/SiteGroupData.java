/*
 * Holds the loaded site-group list: setData stores it, hasData reports it, getData returns an
 * immutable copy and getSiteGroupById searches it. A null list means nothing is loaded, so getData
 * throws NoDataAvailableException rather than returning an empty list.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import com.google.common.collect.ImmutableList;

public class SiteGroupData implements VistaData<List<SiteGroup>>
{
    public List<SiteGroup> mSiteGroups = null;

    /**
     * Returns the first group whose id equals the argument; a null or empty id, or no loaded list,
     * gives null.
     */
    public SiteGroup getSiteGroupById(String id)
    {
        if (id != null && !id.isEmpty() && mSiteGroups != null)
        {
            for (SiteGroup siteGroup : mSiteGroups)
            {
                if (siteGroup.getId().equals(id))
                {
                    return siteGroup;
                }
            }
        }

        return null;
    }

    @Override
    public boolean hasData()
    {
        return mSiteGroups != null;
    }

    @Override
    public List<SiteGroup> getData() throws NoDataAvailableException
    {
        if (mSiteGroups == null)
        {
            throw new NoDataAvailableException();
        }

        return ImmutableList.copyOf(mSiteGroups);
    }

    @Override
    public void setData(List<SiteGroup> data)
    {
        mSiteGroups = data;
    }

}
