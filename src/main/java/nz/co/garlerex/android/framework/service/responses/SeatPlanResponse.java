/*
 * Adds the theatre seat layout to Response's result code and error fields.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.framework.model.seating.Theatre;

public class SeatPlanResponse extends Response
{
    public Theatre SeatLayoutData;
}
