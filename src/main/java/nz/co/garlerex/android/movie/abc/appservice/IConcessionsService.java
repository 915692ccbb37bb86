/*
 * Contract for concession data per cinema. It loads items, tabs and concessions as promises that
 * fail with a String and report Progress, and looks up one item by code. It also sends selections,
 * reports whether data for a cinema is held, builds tab items and handles a finished concession
 * popup.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.view.View;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.IRefreshRevertCommit;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionTab;

public interface IConcessionsService {

    /**
     * showLoading is passed along with the cinema id when the items are loaded.
     */
    Promise<List<Concession>, String, Progress> getConcessionItemsForCinema(String cinemaId, boolean showLoading);

    void onConcessionPopupDidFinishEvent(ConcessionPopupDidFinishEvent event, IRefreshRevertCommit listener, View view);

    Promise<Concession, String, Progress> getConcessionItemById(String code, String cinemaId);

    /**
     * loadDetail is passed along with the cinema id when the tabs are loaded.
     */
    Promise<List<ConcessionTab>, String, Progress> getConcessionTabsForCinema(String cinemaId, boolean loadDetail);

    /**
     * Resolves with a Boolean rather than the concession list.
     */
    Promise<Boolean, String, Progress> getConcessionsForCinemaId(String cinemaId);

    Promise<Boolean, String, Progress> sendConcessions();

    boolean hasConcessionDataForCinema(final String cinemaId);

    List<ConcessionTabItem> buildTabItems(List<ConcessionTab> tabs);

    /**
     * Drops the concession data held by the implementation.
     */
    void clearCache();
}
