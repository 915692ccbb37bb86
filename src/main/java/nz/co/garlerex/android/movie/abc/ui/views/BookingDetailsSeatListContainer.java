/*
 * Lays out a booking's seats in a five-column grid, one row group at a time, and rebuilds the
 * whole grid whenever a group is expanded. initializeWithGroupRows clears the grid, inflates a
 * fixed header layout into it, then adds a divider between groups. An expanded group shows every
 * row line. A collapsed group shows its first line plus a tappable "more seats" cell. Tapping that
 * cell tells the view model to expand the group and then calls initializeWithGroupRows again on
 * the same list. Seat text comes from SeatUtils, and labels come from the injected
 * StringResources.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils;

import io.reactivex.disposables.CompositeDisposable;
import com.google.inject.Inject;
import android.widget.GridLayout;

public class BookingDetailsSeatListContainer extends GridLayout {
    public static final int MAX_COLUMNS = 5;
    public static final int MAX_GROUPS_TO_DISPLAY = 3;

    @Inject
    public StringResources stringResources;
    public CompositeDisposable disposable = new CompositeDisposable();
    public boolean measuringRequired;
    public CinemaInformationViewModel viewModel;
    public final int separatorColor;

    public BookingDetailsSeatListContainer(final Context context) {
        this(context, null, 0);
    }

    public BookingDetailsSeatListContainer(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookingDetailsSeatListContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection must run before any grid is built, since getMoreSeatText reads
        // stringResources.
        Injection.getInjector().injectMembers(this);
        setColumnCount(MAX_COLUMNS);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true resolves attribute references, so data holds the final color value rather
        // than a reference; it is read once here and reused by every divider.
        theme.resolveAttribute(R.attr.lineSeparatorColor, typedValue, true);
        separatorColor = typedValue.data;

    }

    public void initializeWithGroupRows(List<BookingRowSpec> rowGroups) {
        // Clearing first lets this method be called again after an expand without duplicating
        // cells.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.layout_booking_details_seat_list_container, this);

        final int size = rowGroups.size();
        for (int i = 0; i < size; i++) {
            BookingRowSpec bookingRowSpec = rowGroups.get(i);
            // Dividers go only between groups, so none appears above the first or below the last.
            if (i > 0) {
                addDivider();
            }
            if (bookingRowSpec.isExpanded()) {
                final List<SeatUtils.RowLine> rowLines = bookingRowSpec.seats;
                for (int rowLineIndex = 0; rowLineIndex < rowLines.size(); rowLineIndex++) {
                    String seatText = SeatUtils.formatRowLine(rowLines.get(rowLineIndex), ", ");
                    // Only the first line of an expanded group carries the row label; later lines
                    // pass null, so addSimpleRow spans their seat text across the label column.
                    addSimpleRow(inflater, rowLineIndex == 0 ? bookingRowSpec.row : null, seatText);
                }
            } else {
                // A collapsed group needs at least one row line, because get(0) throws on an empty
                // list.
                String seat = SeatUtils.formatRowLine(bookingRowSpec.seats.get(0), ", ");
                addSimpleRow(inflater, bookingRowSpec.row, seat);
                if (bookingRowSpec.seats.size() > 1) {
                    final List<SeatUtils.RowLine> moreRowLines = bookingRowSpec.seats.subList(1, bookingRowSpec.seats.size());
                    // The listener captures this spec and the full list. The rebuild shows the
                    // group expanded only if expand changes what isExpanded returns for that same
                    // spec object.
                    View.OnClickListener onClickListener = v -> {
                        viewModel.expand(bookingRowSpec);
                        initializeWithGroupRows(rowGroups);
                    };
                    addMoreSeatButton(inflater, getMoreSeatText(moreRowLines), onClickListener);
                }
            }
        }


    }

    /**
     * Adds up getSeatNumber over the hidden lines. For example, lines with 2 and 1 give 3, which
     * fills the plural format. A total of 1 or less returns the singular string with no number.
     */
    private String getMoreSeatText(List<SeatUtils.RowLine> moreRowLines) {
        int seatNumber = 0;
        for (SeatUtils.RowLine moreRowLine : moreRowLines) {
            seatNumber += moreRowLine.getSeatNumber();
        }
        if (seatNumber > 1) {
            return String.format(stringResources.getString(R.string.booking_detail_more_seats), seatNumber);
        } else {
            return stringResources.getString(R.string.booking_detail_more_seat);
        }
    }

    private void addMoreSeatButton(LayoutInflater inflater, String moreSeatText, View.OnClickListener onClickListener) {
        GridLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        // The button spans columns 1 to 3, matching the width of a seat line that has no row
        // label.
        layoutParams.columnSpec = spec(1, 3, FILL);
        final TextView view = (TextView) inflater.inflate(R.layout.layout_booking_details_more_seat, this, false);
        view.setText(moreSeatText);
        view.setOnClickListener(onClickListener);
        addView(view, layoutParams);
    }

    private void addSimpleRow(final LayoutInflater inflater, final String row, final String seat) {
        // TextUtils.isEmpty treats null and "" alike. A labelled line puts the row in column 1 and
        // the seats in column 3, while an unlabelled line spans columns 1 to 3.
        if (!TextUtils.isEmpty(row)) {
            addCell(inflater, 1, 1, row);
            addCell(inflater, 3, 1, seat);
        } else {
            addCell(inflater, 1, 3, seat);
        }

    }

    private void addDivider() {
        GridLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.line_divider_thickness_material_design_lists);
        // Spans all five columns so the divider crosses the full grid width.
        layoutParams.columnSpec = spec(0, 5);
        View view = new View(getContext());
        view.setBackgroundColor(separatorColor);
        addView(view, layoutParams);
    }

    private void addCell(final LayoutInflater inflater, final int start, final int colSpan, final String text) {
        GridLayout.LayoutParams seatLayoutParams = generateDefaultLayoutParams();
        seatLayoutParams.columnSpec = spec(start, colSpan, FILL);
        // Inflating with attachToRoot false returns the TextView itself, so it can be added once
        // with the grid layout params built above.
        final TextView view = (TextView) inflater.inflate(R.layout.layout_seats_with_row, this, false);
        view.setText(text);
        addView(view, seatLayoutParams);
    }

    private void addSpace(int start, float colSpan) {
        GridLayout.LayoutParams spaceLayoutParams = generateDefaultLayoutParams();
        spaceLayoutParams.columnSpec = spec(start, colSpan);
        final Space view = new Space(getContext(), null);
        addView(view, spaceLayoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A disposed CompositeDisposable disposes anything added to it afterwards.
        disposable.dispose();
    }

    /**
     * viewModel stays null until this is called, and the more-seats click handler dereferences it.
     */
    public void setViewModel(CinemaInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
