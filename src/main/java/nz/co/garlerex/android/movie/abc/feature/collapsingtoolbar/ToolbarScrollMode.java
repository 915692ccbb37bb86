/*
 * Scroll behaviours a toolbar manager can use; Default is applied on creation.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

public enum ToolbarScrollMode {
    Collapsing_Show_Expanded,
    Collapsing_Show_Collapsed,
    FullScreen,
    Default,
}
