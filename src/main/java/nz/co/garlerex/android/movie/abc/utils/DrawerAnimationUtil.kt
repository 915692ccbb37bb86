/*
 * Animates the content view as the menu drawer slides. The view moves right by the drawer width
 * times slideFactor and shrinks evenly by up to 20 percent; a 300-pixel drawer at factor 0.5 gives
 * x 150 and scale 0.9. Elevation grows with the factor, on Lollipop and later only.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.os.Build
import android.view.View
import nz.co.garlerex.android.movie.abc.R

object DrawerAnimationUtil {
    const val CONTENT_HEIGHT_REDUCTION_PERCENT = 0.20f

    fun applyMenuDrawerSlideAnimation(contentView: View, drawerView: View, slideFactor: Float) {
        val contentViewHeightScale = 1f - CONTENT_HEIGHT_REDUCTION_PERCENT * slideFactor
        val translationX = drawerView.width * slideFactor
        contentView.x = translationX
        contentView.scaleY = contentViewHeightScale
        contentView.scaleX = contentViewHeightScale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.translationZ = contentView.resources.getDimension(R.dimen.menu_drawer_animation_content_elevation) * slideFactor
        }
    }
}
