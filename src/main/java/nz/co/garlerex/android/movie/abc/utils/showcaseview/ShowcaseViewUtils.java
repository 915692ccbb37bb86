/*
 * Builds the coach-mark overlays that point at a filter spinner and at a menu button, each shown
 * until its own flag in UserSettings is set. Each refresh method first dismisses the overlay the
 * caller passes in. It then builds a new one only when its flag is unset and a target is given,
 * and returns it (or null) for the caller to keep and pass back on the next refresh. The new
 * overlay's hide callback records the flag, so later refreshes return null. Both methods share one
 * helper that applies heading and body text, using a font chosen by a boolean resource.
 */
package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.targets.ViewTarget;

public class ShowcaseViewUtils {

    /**
     * Returns a new overlay targeting the view with the given id, or null when the coach mark was
     * already shown or no id is given; the old overlay is dismissed in both cases.
     */
    public static ShowcaseView refreshFilterBarCoachMarks(final UserSettings userSettings,
                                                          Activity hostActivity,
                                                          ShowcaseView oldShowcaseView,
                                                          Integer filterSpinnerViewId) {

        if (oldShowcaseView != null) {
            // Detaching the listener before hiding keeps this dismissal from reaching the old
            // listener, whose hide callback would record the coach mark as shown.
            oldShowcaseView.setOnShowcaseEventListener(null);
            oldShowcaseView.setVisibility(View.GONE);
            oldShowcaseView.hide();
        }

        if (!userSettings.hasShownFilterBarCoachMark() && filterSpinnerViewId != null) {
            ShowcaseView.Builder builder = new ShowcaseView.Builder(hostActivity, false)
                    .setTarget(new ViewTarget(filterSpinnerViewId, hostActivity))
                    .showButton(false)
                    .hideOnTouchAnywhere()
                    .setShowcaseEventListener(new OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            // Records the coach mark as shown whenever this overlay is hidden,
                            // including by a touch anywhere, so later refreshes return null.
                            userSettings.setHasShownFilterBarCoachMark();
                        }

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            //nop
                        }

                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {
                            //nop
                        }
                    });

            setTextOnShowcaseBuilderWithCorrectFont(hostActivity, builder, R.string.coach_mark_heading, R.string.coach_mark_tip_filter);

            return builder.build();
        }

        return null;
    }

    /**
     * Same flow as the filter variant, but it targets a View instance directly and uses the
     * menu-button flag; it returns null if menuButtonView is null or the flag is already set.
     */
    public static ShowcaseView refreshMenuBarCoachMarks(final UserSettings userSettings,
                                                        Activity hostActivity,
                                                        ShowcaseView oldShowcaseView,
                                                        View menuButtonView) {

        if (oldShowcaseView != null) {
            oldShowcaseView.setOnShowcaseEventListener(null);
            oldShowcaseView.setVisibility(View.GONE);
            oldShowcaseView.hide();
        }

        if (!userSettings.hasShownMenuButtonCoachMark() && menuButtonView != null) {

            ShowcaseView.Builder builder = new ShowcaseView.Builder(hostActivity, false)
                    .setTarget(new ViewTarget(menuButtonView))
                    .showButton(false)
                    .hideOnTouchAnywhere()
                    .setShowcaseEventListener(new OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            userSettings.setHasShownMenuButtonCoachMark();
                        }

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            //nop
                        }

                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {
                            //nop
                        }
                    });

            setTextOnShowcaseBuilderWithCorrectFont(hostActivity, builder, R.string.coach_mark_heading, R.string.coach_mark_tip_menu_button);

            return builder.build();
        }

        return null;
    }

    /**
     * The custom-font path resolves the ids to strings itself because the typeface setters take
     * text, while the default path hands the resource ids to the builder; a null id leaves that
     * part of the builder untouched.
     */
    public static void setTextOnShowcaseBuilderWithCorrectFont(Context hostActivity, ShowcaseView.Builder builder, Integer headingId, Integer bodyId) {

        Resources res = hostActivity.getResources();
        boolean useCustomFont =
                res.getBoolean(R.bool.use_custom_coach_mark_font);

        if (useCustomFont) {
            // The typeface is loaded from assets again on every call rather than kept.
            Typeface typeface = Typeface.createFromAsset(hostActivity.getAssets(), "fonts/journal.ttf");
            if (headingId != null) {
                builder.setContentTitleWithCustomTypeFace(hostActivity.getString(headingId), typeface);
            }
            if (bodyId != null) {
                builder.setContentTextWithCustomTypeFace(hostActivity.getString(bodyId), typeface);
            }
        }
        else {
            if (headingId != null) {
                builder.setContentTitle(headingId);
            }
            if (bodyId != null) {
                builder.setContentText(bodyId);
            }
        }
    }

    public static void refreshCoachMarks(ICoachMarksPresenter coachMarksPresenter,
                                         UserSettings userSettings) {

    }

    /**
     * Returns null when the toolbar is null, has fewer than two children, or its second child is
     * null.
     */
    public static View getHomeIconFromToolbar(Toolbar toolbar) {

        View homeIcon = null;

        //relies on the toolbar's child order: the home icon is assumed to be the second child
        if (toolbar != null && toolbar.getChildCount() >= 2 && toolbar.getChildAt(1) != null) {
            homeIcon = toolbar.getChildAt(1);
        }

        return homeIcon;
    }
}
