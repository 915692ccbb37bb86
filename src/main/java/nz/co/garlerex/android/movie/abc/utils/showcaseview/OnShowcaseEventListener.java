package nz.co.garlerex.android.movie.abc.utils.showcaseview;

public interface OnShowcaseEventListener {

    /**
     * The showcase starts to hide.
     */
    void onShowcaseViewHide(ShowcaseView showcaseView);

    /**
     * The showcase is hidden and gone from the screen.
     */
    void onShowcaseViewDidHide(ShowcaseView showcaseView);

    void onShowcaseViewShow(ShowcaseView showcaseView);
}
