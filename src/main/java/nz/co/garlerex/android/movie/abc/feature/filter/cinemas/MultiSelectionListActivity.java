/*
 * Shows a list of rows, each with an optional subtitle, lets the user pick several, and hands the
 * picked row indices back to the caller. A caller starts it through open(), which packs the items,
 * subtitles, title, initial selection and a selection cap into Intent extras. onCreate reads these
 * back through the private getters, builds MultiLineItem rows, and creates a MultiItemArrayAdapter
 * that is given the mMultiItemSelection list. The adapter reports each change through
 * onSelectionChanged, which rewrites the activity result with the adapter's current indices, so
 * the latest selection is already set whenever the screen finishes.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.inject.Inject;
import com.google.common.primitives.Ints;

public class MultiSelectionListActivity
    extends AppCompatActivity
    implements MultiItemArrayAdapter.MultiItemArrayAdapterSelectionListener
{
    public static final String KEY_ITEMS = "SelectionListActivity.KEY_ITEMS";
    public static final String KEY_SUBTITLES = "SelectionListActivity.KEY_SUBTITLES";
    public static final String KEY_TITLE = "SelectionListActivity.KEY_TITLE";
    public static final String KEY_SELECTED_ITEM_INDICES = "SelectionListActivity.KEY_SELECTED_ITEM_INDICES";
    public static final String KEY_MAX_ITEMS = "SelectionListActivity.KEY_MAX_ITEMS";
    /**
     * Extra under which the result Intent carries the selected row indices as an int array.
     */
    public static final String KEY_MULTI_SELECTION_RESULTS = "nz.co.garlerex.android.movie.abc.feature.filter.cinemas.SelectionListActivity.KEY_SINGLE_SELECTED_INDEX";

    @Inject
    public UiFlowSettings mUiFlowSettings;

    public ListView mListView;
    public MultiItemArrayAdapter mAdapter;
    /**
     * Starting selection read from the launch extras; this list object is passed to the adapter's
     * constructor.
     */
    public LinkedList<Integer> mMultiItemSelection;
    public Toolbar mToolbar;

    // --- Lifecycle ------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection has to run first because mUiFlowSettings is read just below for the
        // orientation and the theme.
        Injection.getInjector().injectMembers(this);

        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // overridePendingTransition sets the slide-in animation used while this screen opens.
        setEnterTransition();
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_list);
        mToolbar = findViewById(R.id.toolbar);
        mListView = findViewById(android.R.id.list);

        initActionBar();

        mMultiItemSelection = new LinkedList<>();

        // Without the extra the list stays empty and no rows start selected.
        if (getInitialSelectedIndices() != null)
        {
            for (int multiSelectedIndex : getInitialSelectedIndices())
            {
                mMultiItemSelection.add(multiSelectedIndex);
            }
        }

        List<MultiItemArrayAdapter.MultiLineItem> multiLineItems = new ArrayList<>();

        for (int i = 0; i < getItems().length; i++)
        {
            // Subtitles are optional; open() only stores them when their count equals the item
            // count, so index i is in range whenever they are present.
            multiLineItems.add(new MultiItemArrayAdapter.MultiLineItem(getItems()[i], getSubtitles() == null ? null : getSubtitles()[i]));
        }

        // The cap from KEY_MAX_ITEMS is passed through unchanged and is 0 when the extra is
        // missing; this activity is the listener the adapter calls on each selection change.
        mAdapter = new MultiItemArrayAdapter(this, multiLineItems.toArray(new MultiItemArrayAdapter.MultiLineItem[multiLineItems.size()]), mMultiItemSelection, getMaxItemsSelectable(), this);

        mListView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen with the same exit animation as the
                // back key.
                finishWithTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setEnterTransition()
    {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition()
    {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The exit animation must be set after the activity has started finishing, so it comes
        // after super.onBackPressed.
        setExitTransition();
    }

    private void finishWithTransition()
    {
        finish();
        setExitTransition();
    }

    private void initActionBar()
    {
        setSupportActionBar(mToolbar);

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(getDrawable(android.R.color.transparent));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getDialogTitle());
    }

    /**
     * Simulates a tap on the row at position so the list's normal click handling runs for it.
     */
    private void performListItemClick(Integer position)
    {
        View child = mListView.getChildAt(position);

        // Only visible rows have a child view to click
        if (child != null)
        {
            mListView.performItemClick(child, position, mListView.getAdapter().getItemId(position));
        }
    }

    private void updateSelectionResult()
    {
        // Each change replaces the whole result Intent; if the selection never changes, no result
        // is set and the caller receives the default cancelled code.
        final Intent intent = new Intent();
        intent.putExtra(KEY_MULTI_SELECTION_RESULTS, listToPrimitiveArray(mAdapter.getSelectedIndices()));
        setResult(RESULT_OK, intent);
    }

    private int[] getInitialSelectedIndices()
    {
        return getIntent().getIntArrayExtra(KEY_SELECTED_ITEM_INDICES);
    }

    private String[] getItems()
    {
        return getIntent().getStringArrayExtra(KEY_ITEMS);
    }

    private String[] getSubtitles()
    {
        return getIntent().getStringArrayExtra(KEY_SUBTITLES);
    }

    private String getDialogTitle()
    {
        return getIntent().getStringExtra(KEY_TITLE);
    }

    private int getMaxItemsSelectable()
    {
        return getIntent().getIntExtra(KEY_MAX_ITEMS, 0);
    }

    @Override
    public void onSelectionChanged()
    {
        updateSelectionResult();
    }

    public static int[] listToPrimitiveArray(List<Integer> list)
    {
        // Guava unboxes the list into an int[] in the same order, the array form that the
        // int-array extras use.
        return Ints.toArray(list);
    }

    // --- Interface ------------------------------------------------------------------------------

    public static void open(Activity activity, int requestCode, String title, List<String> items,
        List<Integer> multiSelectedIndices, int maxItemsSelected)
    {
        // Passing null for subtitles makes every row show only its title.
        open(activity, requestCode, title, items, null, multiSelectedIndices, maxItemsSelected);
    }

    public static void open(Activity activity, int requestCode, String title, List<String> items,
        List<String> subtitles, List<Integer> multiSelectedIndices, int maxItemsSelected)
    {
        Intent intent = new Intent(activity, MultiSelectionListActivity.class);
        String[] itemsArray = items.toArray(new String[items.size()]);
        intent.putExtra(KEY_ITEMS, itemsArray);

        if (subtitles != null)
        {
            // A count mismatch is rejected before launching, because onCreate reads one subtitle
            // per item position.
            if (subtitles.size() != items.size())
            {
                throw new IllegalArgumentException("The number of subtitles must correspond to the number of items if specified");
            }

            String[] subtitlesArray = subtitles.toArray(new String[subtitles.size()]);
            intent.putExtra(KEY_SUBTITLES, subtitlesArray);
        }

        intent.putExtra(KEY_TITLE, title);
        // Stored as an int[] because getInitialSelectedIndices reads it back with
        // getIntArrayExtra.
        intent.putExtra(KEY_SELECTED_ITEM_INDICES, listToPrimitiveArray(multiSelectedIndices));
        intent.putExtra(KEY_MAX_ITEMS, maxItemsSelected);
        // The request code is returned with the result so the caller can tell which list answered.
        activity.startActivityForResult(intent, requestCode);
    }
}
