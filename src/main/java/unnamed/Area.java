package unnamed;

import java.util.ArrayList;

/**
 * One seating area of a theatre's seat plan: its rows, the category its seats belong to, and its
 * place on the plan in percent of the plan's width and height.
 */
public class Area {

    public int Number;
    public String AreaCategoryCode;
    public String Description;
    public float Left;
    public float Top;
    public float Width;
    public float Height;
    public int ColumnCount;
    public int RowCount;
    public ArrayList<Row> Rows;
}
