package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.app.Activity;
import android.view.View;

/**
 * An activity that shows the coach marks of its filter and menu buttons.
 */
public interface ICoachMarksPresenter {

    ShowcaseView getFilterCoachMarks();

    void setFilterCoachMarks(ShowcaseView filterCoachMarks);

    ShowcaseView getMenuCoachMarks();

    void setMenuCoachMarks(ShowcaseView menuCoachMarks);

    Activity getCoachMarksPresenterActivity();

    /**
     * The id of the filter button's view, or null when there is none.
     */
    Integer getFilterIcon();

    View getMenuIcon();
}
