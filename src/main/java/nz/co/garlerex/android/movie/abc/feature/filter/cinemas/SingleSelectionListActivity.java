/*
 * Shows a list of plain text rows where one row is checked at a time, and returns the chosen row's
 * index to the caller. open() packs the items, title, starting index and a close-on-select flag
 * into Intent extras. onCreate reads these back, checks the starting row and installs a click
 * listener. Each click stores its position in mSingleSelectedItemIndex and rewrites the activity
 * result, then finishes the screen unless the caller asked it to stay open.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.inject.Inject;

public class SingleSelectionListActivity
    extends AppCompatActivity
{
    public static final String KEY_ITEMS = "SelectionListActivity.KEY_ITEMS";
    public static final String KEY_TITLE = "SelectionListActivity.KEY_TITLE";
    public static final String KEY_SELECTED_ITEM_INDEX = "SelectionListActivity.KEY_SELECTED_ITEM_INDEX";
    public static final String KEY_CLOSE_ON_SELECT = "SelectionListActivity.KEY_CLOSE_ON_SELECT";
    /**
     * Extra under which the result Intent carries the chosen row index as an int.
     */
    public static final String KEY_SINGLE_SELECTION_RESULT = "nz.co.garlerex.android.movie.abc.feature.filter.cinemas.SelectionListActivity.KEY_SINGLE_SELECTED_INDEX";

    @Inject
    public UiFlowSettings mUiFlowSettings;

    public ListView mListView;
    public Toolbar mToolbar;
    /**
     * Current choice; it starts at the launch index and each click overwrites it before the result
     * is written.
     */
    public int mSingleSelectedItemIndex;

    // --- Lifecycle ------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection has to run first because mUiFlowSettings is read just below for the
        // orientation and the theme.
        Injection.getInjector().injectMembers(this);

        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setEnterTransition();
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_list);
        mToolbar = findViewById(R.id.toolbar);
        mListView = findViewById(android.R.id.list);

        initActionBar();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listitem_selection_single_choice, android.R.id.text1, getItems());
        // CHOICE_MODE_SINGLE keeps one checked row, so checking another clears the previous one.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);

        // With no KEY_SELECTED_ITEM_INDEX extra the index defaults to 0 and the first row starts
        // checked; for example, open(..., 2) checks the third row.
        mSingleSelectedItemIndex = getInitialSelectedIndex();
        mListView.setItemChecked(mSingleSelectedItemIndex, true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                mSingleSelectedItemIndex = position;
                // The result is written before any finish so the caller receives this position
                // even when the screen closes at once.
                updateSelectionResult();

                // When closeOnSelect is false the user can keep clicking; each click replaces the
                // result, so the last click wins.
                if (shouldCloseOnSelect())
                {
                    finishWithTransition();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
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

    private boolean shouldCloseOnSelect()
    {
        // Defaults to true when the extra is missing, the same value the shorter open() overload
        // passes.
        return getIntent().getBooleanExtra(KEY_CLOSE_ON_SELECT, true);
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

    private void updateSelectionResult()
    {
        // Only clicks call this, so leaving without a click sets no result and the caller gets the
        // default cancelled code rather than the starting index.
        final Intent intent = new Intent();
        intent.putExtra(KEY_SINGLE_SELECTION_RESULT, mSingleSelectedItemIndex);
        setResult(RESULT_OK, intent);
    }

    private Integer getInitialSelectedIndex()
    {
        return getIntent().getIntExtra(KEY_SELECTED_ITEM_INDEX, 0);
    }

    private String[] getItems()
    {
        return getIntent().getStringArrayExtra(KEY_ITEMS);
    }

    private String getDialogTitle()
    {
        return getIntent().getStringExtra(KEY_TITLE);
    }

    // --- Interface ------------------------------------------------------------------------------

    public static void open(Activity activity, int requestCode, String title, List<String> items,
        int singleSelected)
    {
        // Closes the screen on the first click.
        open(activity, requestCode, title, items, singleSelected, true);
    }

    public static void open(Activity activity, int requestCode, String title, List<String> items,
        int singleSelected, boolean closeOnSelect)
    {
        Intent intent = new Intent(activity, SingleSelectionListActivity.class);

        String[] itemsArray = items.toArray(new String[items.size()]);
        intent.putExtra(KEY_ITEMS, itemsArray);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SELECTED_ITEM_INDEX, singleSelected);
        intent.putExtra(KEY_CLOSE_ON_SELECT, closeOnSelect);
        // The request code is returned with the result so the caller can tell which list answered.
        activity.startActivityForResult(intent, requestCode);
    }
}
