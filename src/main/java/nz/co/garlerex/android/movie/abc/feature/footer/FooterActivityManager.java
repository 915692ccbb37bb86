package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Fills the footer_container of the activity's layout with a screen's footer. Activities without
 * that container show no footer.
 */
public class FooterActivityManager implements IFooterActivityManager {

    /**
     * Replaces what the footer showed with the footer's content. showShadow shows the shadow above
     * the footer, where the layout has one, for content that scrolls under it.
     */
    @Override
    public void displayFooter(Activity activity, IFooter footer, boolean showShadow) {
        if (activity == null) {
            return;
        }
        final ViewGroup container = activity.findViewById(R.id.footer_container);
        if (container == null) {
            return;
        }
        container.removeAllViews();
        final View content = footer.getFooterContent(LayoutInflater.from(activity));
        if (content != null) {
            container.addView(content);
        }
        container.setVisibility(View.VISIBLE);
        setShadowVisible(activity, showShadow);
        footer.onCreateFooter(container);
    }

    @Override
    public void clearFooter(Activity activity) {
        if (activity == null) {
            return;
        }
        final ViewGroup container = activity.findViewById(R.id.footer_container);
        if (container != null) {
            container.removeAllViews();
        }
        setShadowVisible(activity, false);
    }

    private void setShadowVisible(Activity activity, boolean visible) {
        final View shadow = activity.findViewById(R.id.footer_container_shadow);
        if (shadow != null) {
            shadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
