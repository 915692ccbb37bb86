/*
 * Draws a Theatre's seat plan into an RGB_565 bitmap and returns a TheatreViewModel with one
 * overlay per area, row and seat. render settles a drawing scale and seat size from the area
 * geometry, then walks areas, rows and seats, mapping theatre units to pixels with x mirrored from
 * the map's right edge and y flipped against 100, and may rewrite seat statuses on the Theatre's
 * own seats. It then shrinks area and row overlays to their seats' bounding boxes, draws labels
 * that don't collide, and lets the view model paint the canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.model.seating.Theatre;

public class SeatMapRenderer
{
    /**
     * Source model; render reads its areas, categories and screen geometry and overwrites the
     * Status of its seats when a category is disabled, a companion seat is inferred, or a
     * companion seat is hidden.
     */
    public Theatre theatre;

    /**
     * Width of each row-label column: seatSize when row labels are enabled, otherwise 0; seat x
     * positions and the right label column depend on it.
     */
    public float rowLabelSize = 0;
    /**
     * Set by render to seatSize or 0; area label text is half of it, and area labels sit half of
     * it above their area.
     */
    public float areaLabelSize;
    /**
     * Smallest cell width or height over all areas at the final scale; stays -1 when the theatre
     * has no areas.
     */
    public float seatSize;

    public SeatMapRenderer(Theatre theatre)
    {
        this.theatre = theatre;
    }

    /**
     * The scale, seatSize and label sizes must be settled before any coordinate is computed,
     * because every later position and paint size derives from them.
     */
    public TheatreViewModel render(Context context, SeatDisplaySettings displaySettings, DrawableTint drawableTint, boolean inSeatDelivery)
    {
        TheatreViewModel viewModel = new TheatreViewModel();
        Bitmap bitmap;

        // Starting pixels-per-unit scale from the drawable provider; it may be lowered below.
        float scale = drawableTint.getScale();

        // Unscaled extent of the seat region, vertical span times horizontal width, so theatreArea
        // is its pixel count at the current scale.
        float areaSpan = getAreaSpan() * getTheatreWidth();
        float theatreArea = areaSpan * (scale * scale);

        if (theatreArea > 1000000)
        {
            // Lowers the scale so the seat region covers at most 1,000,000 pixels, about two
            // megabytes in RGB_565 before margins; scaleFactor reduces to 1,000,000 / areaSpan.
            // Example: span 80 and width 100 give 8000; at scale 20 that is 3,200,000 pixels, so
            // scaleFactor is 125, scale becomes about 11.18 and the region is 1,000,000 pixels.
            float scaleFactor = (1000000 / theatreArea) * (scale * scale);
            scale = (float) Math.sqrt(scaleFactor);
        }

        // calculate seat size
        float smallestSeatWidth = -1;
        // Takes the minimum of every area's cell width and height, with -1 meaning none yet.
        // Example: an area 40 wide with 20 columns and 30 high with 10 rows at scale 10 gives
        // cells of 20 by 30, so 20 unless another area is smaller.
        for (Area mTheatreArea : theatre.Areas)
        {
            float w = (mTheatreArea.Width / mTheatreArea.ColumnCount) * scale;
            float h = (mTheatreArea.Height / mTheatreArea.RowCount) * scale;

            // look at height & width
            if (w < smallestSeatWidth || smallestSeatWidth < 0)
            {
                smallestSeatWidth = w;
            }
            if (h < smallestSeatWidth || smallestSeatWidth < 0)
            {
                smallestSeatWidth = h;
            }
        }

        seatSize = smallestSeatWidth;

        // Fixed pixel margins around the map.
        float offsetX = 10.0f;
        float offsetY = 10.0f;

        // screen height
        float screenHeight = seatSize + offsetY;

        // seat offset
        float seatOffs = (float) Math.min(theatre.BoundaryLeft.doubleValue(), theatre.ScreenStart.doubleValue());

        // The map is the span and width at scale plus the screen strip (one seat tall plus a
        // margin) and a margin on each side. Example: span 80, width 100, scale 10 and seatSize 20
        // give a height of 800 + 30 + 20 = 850 and a width of 1000 + 20 = 1020 before row labels.
        float theatreHeight = getAreaSpan();
        float theatreWidth = getTheatreWidth();

        float theatreMapHeight = (theatreHeight * scale) + screenHeight + offsetY * 2;
        float theatreMapWidth = (theatreWidth * scale) + offsetX * 2;

        // Row labels take a column on both the left and the right, so the width grows by two label
        // sizes.
        if (displaySettings.RowLabelsEnabled)
        {
            rowLabelSize = seatSize;
            theatreMapWidth += (2 * rowLabelSize);
        }
        else
        {
            rowLabelSize = 0;
        }

        if (displaySettings.AreaLabelsEnabled)
        {
            areaLabelSize = seatSize;
        }
        else
        {
            areaLabelSize = 0;
        }

        // Value passed to setScale: map width over six seat sizes, never below 1. Example: width
        // 1020 and seatSize 20 give textSize 120 and a scale of 8.5.
        final float textSize = seatSize * 6;

        final float scaleFactor = (textSize / theatreMapWidth);
        float currentScale = 1 / scaleFactor;

        // the scale is never below 1
        currentScale = currentScale < 1 ? 1 : currentScale;

        viewModel.setScale(currentScale);

        System.gc();
        // Dimensions are truncated to whole pixels; RGB_565 stores two bytes per pixel and no
        // alpha.
        bitmap = Bitmap.createBitmap((int) theatreMapWidth, (int) theatreMapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(displaySettings.BackgroundColor);

        // screen position
        float x = theatreMapWidth - ((theatre.ScreenStart.floatValue() * scale) + offsetX - seatOffs * scale);

        // With row labels the screen moves left by one label column, matching the shift applied to
        // seats later.
        if (displaySettings.RowLabelsEnabled)
        {
            x -= rowLabelSize;
        }

        // x is the screen's right edge, measured in from the map's right side since theatre x runs
        // right to left in the bitmap. Example: width 1020, ScreenStart 20, seatOffs 5 and scale
        // 10 give x = 1020 - (200 + 10 - 50) = 860, and a ScreenWidth of 60 puts the left edge at
        // 260.
        float screenLeft = x - theatre.ScreenWidth.floatValue() * scale;

        // Strip from the top margin down one seat plus a margin; area labels touching it are not
        // drawn.
        RectF screenRect = new RectF(screenLeft, offsetY, x, screenHeight + offsetY);

        // theatre backdrop bounds
        RectF backdropRect = new RectF(screenRect);
        // The bounds given to the view model are the screen rectangle cut 10 pixels shorter at the
        // bottom.
        backdropRect.bottom -= 10;
        viewModel.setBounds(backdropRect);

        // Initialize paints
        Paint areaLabelPaint = new Paint();
        areaLabelPaint.setColor(displaySettings.AreaLabelColor);
        areaLabelPaint.setTextAlign(Paint.Align.CENTER);
        // When a label kind is disabled its size is 0, so the text size is 0 too.
        areaLabelPaint.setTextSize(areaLabelSize * 0.5f);

        Paint rowLabelPaint = new Paint();
        rowLabelPaint.setColor(displaySettings.RowLabelColor);
        // No alignment here: this paint is shared by left and right row labels, which set RIGHT or
        // LEFT just before drawing.
        rowLabelPaint.setTextSize(rowLabelSize * 0.5f);

        Paint seatLabelPaint = new Paint();
        seatLabelPaint.setColor(displaySettings.SeatLabelColor);
        seatLabelPaint.setTextAlign(Paint.Align.CENTER);
        seatLabelPaint.setTextSize(seatSize * 0.5f);

        Paint soldSeatLabelPaint = new Paint();
        soldSeatLabelPaint.setColor(displaySettings.SoldSeatLabelColor);
        soldSeatLabelPaint.setTextAlign(Paint.Align.CENTER);
        soldSeatLabelPaint.setTextSize(seatSize * 0.5f);

        // Passed to every seat overlay next to the chosen label paint; the status switch below
        // never selects it.
        Paint reservedSeatLabelPaint = new Paint();
        reservedSeatLabelPaint.setColor(displaySettings.ReservedSeatLabelColor);
        reservedSeatLabelPaint.setTextAlign(Paint.Align.CENTER);
        reservedSeatLabelPaint.setTextSize(seatSize * 0.5f);

        Paint companionSeatLabelPaint = new Paint();
        companionSeatLabelPaint.setColor(displaySettings.CompanionSeatLabelColor);
        companionSeatLabelPaint.setTextAlign(Paint.Align.CENTER);
        companionSeatLabelPaint.setTextSize(seatSize * 0.5f);

        // generate (the right-ways) coordinates for each area, row & seat and then draw it.
        for (final Area mTheatreArea : theatre.Areas)
        {
            // Find the category of this area; seats of a category that can't be selected are shown as unavailable.
            AreaCategory currentCategory = null;
            // The first category with an equal code wins; an area with no matching category stays
            // enabled.
            for (final AreaCategory areaCategory : theatre.AreaCategories) {
                if (mTheatreArea.AreaCategoryCode.equals(areaCategory.AreaCategoryCode)) {
                    currentCategory = areaCategory;
                    break;
                }
            }

            boolean enableSeatingMap;
            if (currentCategory != null)
            {
                // In in-seat delivery mode the category's IsInSeatDeliveryEnabled flag decides;
                // otherwise the area is enabled only while the category has seats to allocate.
                enableSeatingMap = inSeatDelivery ? currentCategory.IsInSeatDeliveryEnabled : currentCategory.SeatsToAllocate > 0;
            }
            else {
                enableSeatingMap = true;
            }

            SeatMapRenderer.class.getSimpleName();
            String logMessage = "Seating Area " + mTheatreArea.AreaCategoryCode + "  enabled == " + enableSeatingMap;

            // drawX is the area's left pixel edge: its right edge in theatre units (Left + Width),
            // shifted by seatOffs and mirrored from the map's right side. drawY flips vertically
            // so that Top + Height of 100 lands at the top of the seat region below the screen
            // strip. Example: Top 10, Height 30 and scale 10 give (100 - 40) * 10 = 600 plus the
            // margin and strip.
            final float drawX = theatreMapWidth - ((mTheatreArea.Width + mTheatreArea.Left) * scale) - offsetX + (seatOffs * scale);
            final float drawY = ((100 - (mTheatreArea.Height + mTheatreArea.Top)) * scale) + offsetY + screenHeight;

            // This area's own cell size, which can exceed seatSize; seats are later inset to
            // seatSize inside it.
            float seatWidth = (mTheatreArea.Width / mTheatreArea.ColumnCount) * scale;
            float seatHeight = (mTheatreArea.Height / mTheatreArea.RowCount) * scale;
            final float areaHeightScaled = mTheatreArea.Height * scale;
            final float areaWidthScaled = mTheatreArea.Width * scale;
            final String areaCode = mTheatreArea.AreaCategoryCode;
            final int areaNumber = mTheatreArea.Number;
            final String areaDescription = mTheatreArea.Description;

            AreaCategoryViewModel areaViewModel = new AreaCategoryViewModel(drawX, drawY, areaWidthScaled, areaHeightScaled, areaNumber, areaCode, areaDescription);
            ArrayList<AreaViewModel> rowOverlays = new ArrayList<AreaViewModel>();

            // loop through rows
            float rowY = (drawY + areaHeightScaled);
            // Rows stack upward from the area's bottom edge by the row index of their first seat.
            for (Row mRow : mTheatreArea.Rows)
            {
                // Skipping empty rows makes Seats.get(0) safe and means every row overlay holds at
                // least one seat.
                if (mRow.Seats.isEmpty())
                {
                    continue;
                }

                final int rowCurrentPosition = mRow.Seats.get(0).Position.RowIndex;
                final String rowPhysicalName = mRow.PhysicalName;

                // Row top is the area bottom minus (RowIndex + 1) cells. Example: bottom 900,
                // seatHeight 30 and RowIndex 2 give a row from 810 to 840.
                AreaViewModel rowVM = new AreaViewModel(drawX, rowY - rowCurrentPosition * seatHeight - seatHeight, areaWidthScaled, seatHeight, areaNumber, areaCode, rowPhysicalName, rowCurrentPosition);
                ArrayList<SeatOverlay> seatOverlays = new ArrayList<SeatOverlay>();

                // loop through seats
                for (SeatPlanSeat mSeat : mRow.Seats)
                {
                    Drawable seatDrawable;

                    /**
                     * Mark seats of a disabled category as unavailable so that they will be rendered as unavailable on the
                     * seat map.
                     */
                    if (!enableSeatingMap)
                    {
                        // Writing Unavailable onto the model seat makes both the drawable and the
                        // label choice below treat it as unavailable.
                        mSeat.Status = SeatStatus.Unavailable;
                        seatDrawable = drawableTint.getDrawable(mRow, mSeat);
                    }
                    else {

                        // Mark seats next to a special seat as companion seats when companion seats aren't supplied.
                        if (!displaySettings.CompanionSeatSupplied) {
                            // look for a 'Special' seat to the left or right which both matches row
                            // position and is in companions

                            SeatPlanSeat previousSeat = null;
                            SeatPlanSeat nextSeat = null;

                            boolean matchFound = false;

                            // Finds the first seat in the row equal to mSeat and, unless it is
                            // Special itself, checks its list neighbours: a Special neighbour one
                            // column away makes it a companion, provided that neighbour's position
                            // is in mSeat.SeatsInGroup when that list exists. The left neighbour
                            // is checked first; when it is an adjacent Special seat its result
                            // stands and the right one is not examined.
                            for (int i = 0; i < mRow.Seats.size(); i++) {
                                if (mRow.Seats.get(i).equals(mSeat)) {

                                    if (mSeat.Status != SeatStatus.Special) {

                                        if (i > 0) {
                                            previousSeat = mRow.Seats.get(i - 1);
                                        }
                                        if (i < (mRow.Seats.size() - 1)) {
                                            nextSeat = mRow.Seats.get(i + 1);
                                        }

                                        if (previousSeat != null &&
                                                previousSeat.Status == SeatStatus.Special &&
                                                Math.abs(previousSeat.Position.ColumnIndex - mSeat.Position.ColumnIndex) == 1) {
                                            if (mSeat.SeatsInGroup != null) {
                                                matchFound = this.containsSeat(previousSeat.Position, mSeat.SeatsInGroup);
                                            } else {
                                                matchFound = true;
                                            }

                                            break;
                                        }

                                        if (nextSeat != null &&
                                                nextSeat.Status == SeatStatus.Special &&
                                                Math.abs(nextSeat.Position.ColumnIndex - mSeat.Position.ColumnIndex) == 1) {
                                            if (mSeat.SeatsInGroup != null) {
                                                matchFound = this.containsSeat(nextSeat.Position, mSeat.SeatsInGroup);
                                            } else {
                                                matchFound = true;
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }

                            // Only seats that are not Reserved, Sold or Special become Companion.
                            if (matchFound) {
                                if (mSeat.Status != SeatStatus.Reserved &&
                                        mSeat.Status != SeatStatus.Sold &&
                                        mSeat.Status != SeatStatus.Special) {
                                    mSeat.Status = SeatStatus.Companion;
                                }
                            }
                        }

                        // Read after the inference above so inferred companions count.
                        final boolean isCompanionSeat = mSeat.Status == SeatStatus.Companion;

                        // reserved seats are drawn as empty seats
                        if (mSeat.Status == SeatStatus.Reserved) {
                            // Reserved seats keep their status but get the Empty drawable, so they
                            // look free; their label still uses the normal seat paint.
                            seatDrawable = drawableTint.getDrawable(mRow.PhysicalName, mSeat.Id, SeatStatus.Empty, mSeat.SeatStyle);
                        } else {
                            // if not a companion seat or isCompanionSeatAvailable is true
                            if (!isCompanionSeat || displaySettings.ShowCompanionSeats) {
                                seatDrawable = drawableTint.getDrawable(mRow, mSeat);
                            } else {
                                // do not allow user to see a disabled / no longer available companion seat
                                mSeat.Status = SeatStatus.Sold;
                                // Status was just rewritten to Sold on the model, so this seat
                                // draws and labels as sold.
                                seatDrawable = drawableTint.getDrawable(mRow, mSeat);
                            }
                        }
                    }

                    final SeatCoordinates currentSeatPosition = mSeat.Position;
                    // Column 0 sits at the row's right edge and higher columns move left. Example:
                    // row right 500, seatWidth 20 and ColumnIndex 2 give 500 - 40 - 20 = 440, a
                    // cell from 440 to 460.
                    float seatX = (rowVM.getRight() - seatWidth * (currentSeatPosition.ColumnIndex));
                    seatX -= seatWidth;

                    if (displaySettings.RowLabelsEnabled)
                    {
                        // Keeps seats clear of the right label column.
                        seatX -= rowLabelSize;
                    }

                    float seatY = rowVM.getTop();

                    // adjust position so that we're placing the image at more appropriate places.
                    float seatRight = seatX + seatWidth;
                    float seatBottom = seatY + seatHeight;

                    // A Normal seat is centred as a seatSize-wide box in a wider cell; other
                    // styles keep the full cell width, while height is always centred. Example: a
                    // cell 26 wide at 440 with seatSize 20 gives an inset of 3 and a seat from 443
                    // to 463.
                    if (seatWidth > seatSize && mSeat.SeatStyle == SeatStyle.Normal)
                    {
                        float inset = ((seatWidth - seatSize) / 2f);

                        seatX += inset;
                        seatRight -= inset;
                    }

                    if (seatHeight > seatSize)
                    {
                        float inset = ((seatHeight - seatSize) / 2f);

                        seatY += inset;
                        seatBottom -= inset;
                    }

                    final RectF seatDrawRectF = new RectF(seatX, seatY, seatRight, seatBottom);

                    // position seat drawable
                    seatDrawable.setBounds((int) seatDrawRectF.left,(int) seatDrawRectF.top,(int) seatDrawRectF.right,(int) seatDrawRectF.bottom);

                    String physicalSeatName = mSeat.Id;

                    // Create a model for overlays.
                    Paint appropriatePaint;
                    boolean drawTextOverSeat;

                    // Empty and reserved seats always show their number in the normal paint; sold,
                    // unavailable and house seats use the sold paint under the sold-numbers flag;
                    // companions use their own paint and flag; any other status, such as Special,
                    // falls to the default with the special-numbers flag.
                    if (displaySettings.SeatNumbersEnabled)
                    {
                        switch (mSeat.Status)
                        {
                            case Empty:
                                appropriatePaint = seatLabelPaint;
                                drawTextOverSeat = true;
                                break;
                            case Reserved:
                                appropriatePaint = seatLabelPaint;
                                drawTextOverSeat = true;
                                break;
                            case Sold:
                                appropriatePaint = soldSeatLabelPaint;
                                drawTextOverSeat = displaySettings.SoldSeatNumbersEnabled;
                                break;
                            case Unavailable:
                                appropriatePaint = soldSeatLabelPaint;
                                drawTextOverSeat = displaySettings.SoldSeatNumbersEnabled;
                                break;
                            case House:
                                appropriatePaint = soldSeatLabelPaint;
                                drawTextOverSeat = displaySettings.SoldSeatNumbersEnabled;
                                break;
                            case Companion:
                                appropriatePaint = companionSeatLabelPaint;
                                drawTextOverSeat = displaySettings.CompanionSeatNumbersEnabled;
                                break;
                            default:
                                appropriatePaint = seatLabelPaint;
                                drawTextOverSeat = displaySettings.SpecialSeatNumbersEnabled;
                                break;
                        }
                    }
                    else {
                        // With seat numbers off no seat shows its number.
                        appropriatePaint = seatLabelPaint;
                        drawTextOverSeat = false;
                    }

                    SeatPosition position = new SeatPosition(mSeat.Position, areaCode, seatDrawable);

                    // Build view model.
                    SeatOverlay os = new SeatOverlay(
                            seatDrawRectF.left,
                            seatDrawRectF.top,
                            seatDrawRectF.right - seatDrawRectF.left,
                            seatDrawRectF.bottom - seatDrawRectF.top,
                            areaNumber, areaCode, physicalSeatName, rowPhysicalName, position,
                            drawTextOverSeat, appropriatePaint, reservedSeatLabelPaint);

                    os.setDrawable(seatDrawable);
                    seatOverlays.add(os);
                }

                rowVM.setSeats(seatOverlays);
                rowOverlays.add(rowVM);
            }

            areaViewModel.setRows(rowOverlays);
            viewModel.addArea(areaViewModel);
        }

        // Adjust size for areas and rows
        // Each bound starts at the opposite edge, so the result is the bounding box of the seats.
        for (AreaCategoryViewModel area : viewModel.getAreas())
        {
            float areaLeft = area.getRight();
            float areaRight = area.getLeft();
            float areaTop = area.getBottom();
            float areaBottom = area.getTop();
            for (AreaViewModel row : area.getRows())
            {
                // Row bounds start from the area's edges, which equal the row's own because each
                // row overlay was built with the area's left edge and width.
                float rowLeft = area.getRight();
                float rowRight = area.getLeft();
                float rowTop = row.getBottom();
                float rowBottom = row.getTop();
                for (AreaSubCategoryViewModel seat : row.getSeats())
                {
                    if (seat.getLeft() < areaLeft) { areaLeft = seat.getLeft(); }
                    if (seat.getRight() > areaRight) { areaRight = seat.getRight(); }
                    if (seat.getTop() < areaTop) { areaTop = seat.getTop(); }
                    if (seat.getBottom() > areaBottom) { areaBottom = seat.getBottom(); }

                    if (seat.getLeft() < rowLeft) { rowLeft = seat.getLeft(); }
                    if (seat.getRight() > rowRight) { rowRight = seat.getRight(); }
                    if (seat.getTop() < rowTop) { rowTop = seat.getTop(); }
                    if (seat.getBottom() > rowBottom) { rowBottom = seat.getBottom(); }
                }
                // Rows and areas now hug their seats, so the label placement and overlap tests
                // below use these tight boxes.
                row.setTop(rowTop);
                row.setHeight(rowBottom - rowTop);
                row.setLeft(rowLeft);
                row.setWidth(rowRight - rowLeft);
            }
            area.setLeft(areaLeft);
            area.setTop(areaTop);
            area.setWidth(areaRight - areaLeft);
            area.setHeight(areaBottom - areaTop);
        }

        // draw area text
        // We keep track of the labels added to the canvas in order to handle row labels overlapping area labels
        if (displaySettings.RowLabelsEnabled || displaySettings.AreaLabelsEnabled)
        {
            // Holds only row-label rectangles; area labels are tested against area and row
            // overlays and the screen instead.
            ArrayList<RectF> alreadyDrawn = new ArrayList<RectF>();

            for (AreaCategoryViewModel areaOverlay : viewModel.getAreas())
            {
                // Display area label if enabled
                if (displaySettings.AreaLabelsEnabled)
                {
                    String text = areaOverlay.getCode();

                    Rect bounds = new Rect();
                    areaLabelPaint.getTextBounds(text, 0, text.length(), bounds);

                    // label is centered above the area
                    final float offsetYForArea = areaLabelSize / 2;
                    // The label box is the text bounds centred half an area-label size above the
                    // area's top edge.
                    final float centerX = areaOverlay.getLeft() + (areaOverlay.getWidth() / 2);
                    final float centerY = areaOverlay.getTop() - offsetYForArea;

                    RectF areaLabelLocation = new RectF(centerX - bounds.width() / 2.0f, centerY - bounds.height() / 2.0f, centerX + bounds.width() / 2.0f, centerY + bounds.height() / 2.0f);

                    boolean isAlreadyDrawn = false;

                    // Look for intersection with other areas
                    for (AreaCategoryViewModel overlap : viewModel.getAreas())
                    {
                        // A label is dropped when any of its four corners lies inside another area
                        // or any row of another area; the breaks stop the search at the first hit.
                        if (overlap != areaOverlay)
                        {
                            if (overlap.contains(new PointF(areaLabelLocation.left, areaLabelLocation.top)) ||
                                overlap.contains(new PointF(areaLabelLocation.right, areaLabelLocation.top)) ||
                                overlap.contains(new PointF(areaLabelLocation.left, areaLabelLocation.bottom)) ||
                                overlap.contains(new PointF(areaLabelLocation.right, areaLabelLocation.bottom)))
                            {
                                isAlreadyDrawn = true;
                                break;
                            }

                            // Look for intersections with rows
                            for (AreaViewModel row : overlap.getRows())
                            {
                                if (row.contains(new PointF(areaLabelLocation.left, areaLabelLocation.top)) ||
                                    row.contains(new PointF(areaLabelLocation.right, areaLabelLocation.top)) ||
                                    row.contains(new PointF(areaLabelLocation.left, areaLabelLocation.bottom)) ||
                                    row.contains(new PointF(areaLabelLocation.right, areaLabelLocation.bottom)))
                                {
                                    isAlreadyDrawn = true;
                                    break;
                                }
                            }
                            if (isAlreadyDrawn)
                            {
                                break;
                            }
                        }
                    }

                    // Check for intersections with the screen
                    if (isAlreadyDrawn || RectF.intersects(screenRect, areaLabelLocation))
                    {
                        // Do not draw
                    }
                    else
                    {
                        // drawText takes a baseline, so adding half the text height centres the
                        // text on centerY.
                        canvas.drawText(text, centerX, centerY + (bounds.height() / 2), areaLabelPaint);
                    }
                }

                // Display row label if enabled
                if (displaySettings.RowLabelsEnabled)
                {
                    for (AreaViewModel row : areaOverlay.getRows())
                    {
                        if (row.getSeats().size() == 0)
                        {
                            continue;
                        }

                        // Prefer to use physical row name.
                        String rowName = row.getPhysicalName();
                        // Rows without a physical name get no label.
                        if (rowName != null)
                        {
                            Rect bounds = new Rect();
                            rowLabelPaint.getTextBounds(rowName, 0, rowName.length(), bounds);

                            // Left label
                            final float labelHeight = row.getTop() + row.getHeight();
                            final float labelY = row.getTop() + (row.getHeight() / 2) + (bounds.height() / 2);

                            // The left label fills the column from 0 to rowLabelSize and is
                            // right-aligned at its inner edge; the right label is left-aligned at
                            // the right column's inner edge. Each side is tested separately
                            // against labels already drawn, so a row can end up labelled on one
                            // side only.
                            RectF leftLabelRect = new RectF(0, row.getTop(), rowLabelSize, labelHeight);
                            if (!overlapsAny(alreadyDrawn, leftLabelRect))
                            {
                                rowLabelPaint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(rowName, rowLabelSize, labelY, rowLabelPaint);
                                alreadyDrawn.add(leftLabelRect);
                            }

                            // Right label
                            RectF rightLabelRect = new RectF(theatreMapWidth - rowLabelSize, row.getTop(), theatreMapWidth, row.getBottom());
                            if (!overlapsAny(alreadyDrawn, rightLabelRect))
                            {
                                rowLabelPaint.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(rowName, theatreMapWidth - rowLabelSize, labelY, rowLabelPaint);
                                alreadyDrawn.add(rightLabelRect);
                            }
                        }
                    }
                }
            }
        }

        // The view model paints its overlays over the labels, then receives the bitmap.
        viewModel.draw(context, canvas);
        viewModel.setBitmap(bitmap);

        return viewModel;
    }

    /**
     * Extent in theatre units from the leftmost of BoundaryLeft and ScreenStart to the rightmost
     * of BoundaryRight and the screen's end. Example: BoundaryLeft 5, ScreenStart 20, ScreenWidth
     * 60 and BoundaryRight 95 give 95 - 5 = 90.
     */
    public final float getTheatreWidth()
    {
        double baseX = Math.min(theatre.BoundaryLeft.doubleValue(), theatre.ScreenStart.doubleValue());
        double maxX = Math.max(theatre.BoundaryRight, (theatre.ScreenWidth.doubleValue() + theatre.ScreenStart));

        return (float)(maxX - baseX);
    }

    /**
     * True when the label intersects any stored rectangle, except one whose top or bottom nearly
     * equals the label's opposite edge by FloatUtils.nearlyEquals, so labels of vertically
     * adjacent rows can both be drawn.
     */
    public final boolean overlapsAny(ArrayList<RectF> labels, RectF label)
    {
        for (RectF l : labels)
        {
            if (l.intersects(label.left, label.top, label.right, label.bottom))
            {
                // labels that only touch at the top or bottom edge don't count as overlapping
                if (FloatUtils.nearlyEquals(l.top, label.bottom) || FloatUtils.nearlyEquals(l.bottom, label.top))
                {
                    continue;
                }
                else
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False for a null position or group; otherwise true when any group entry equals the position.
     */
    public final boolean containsSeat(SeatCoordinates currentCoordinates, ArrayList<SeatCoordinates> seatsInGroup)
    {
        boolean result = false;

        if (currentCoordinates == null || seatsInGroup == null)
        {
            return result;
        }
        for (SeatCoordinates temp : seatsInGroup)
        {
            if (temp.equals(currentCoordinates))
            {
                return true;
            }
        }
        return result;
    }

    /**
     * Span from the smallest area Top up to 100, matching drawY's flip against 100; an empty area
     * list gives 0. Example: Tops of 10 and 40 give 90.
     */
    public final float getAreaSpan()
    {
        float topValue =  100.0f;
        for (Area area : theatre.Areas)
        {
            if (area.Top < topValue)
            {
                topValue = area.Top;
            }
        }
        return 100 - topValue;
    }
}
