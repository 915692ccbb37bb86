/*
 * Holds int identifiers for the Google sign-in button and icon graphics in dark, light, focused,
 * normal and disabled variants, plus two further entries.
 */
package unnamed;

/**
 * These are all static final int constants, so the compiler inlines them into callers, and
 * changing a value means recompiling every user.
 */
public final class ResourceIds {
    public static final int common_full_open_on_phone = 2131230954;
    /**
     * The sign-in entries take consecutive values from common_full_open_on_phone through
     * common_google_signin_btn_text_light_normal_background, in the alphabetical order of their
     * names.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230955;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230956;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230957;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230958;
    public static final int common_google_signin_btn_icon_disabled = 2131230959;
    public static final int common_google_signin_btn_icon_light = 2131230960;
    public static final int common_google_signin_btn_icon_light_focused = 2131230961;
    public static final int common_google_signin_btn_icon_light_normal = 2131230962;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230963;
    public static final int common_google_signin_btn_text_dark = 2131230964;
    public static final int common_google_signin_btn_text_dark_focused = 2131230965;
    public static final int common_google_signin_btn_text_dark_normal = 2131230966;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230967;
    public static final int common_google_signin_btn_text_disabled = 2131230968;
    public static final int common_google_signin_btn_text_light = 2131230969;
    public static final int common_google_signin_btn_text_light_focused = 2131230970;
    public static final int common_google_signin_btn_text_light_normal = 2131230971;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230972;
    /**
     * A gap comes before these two values, so the identifiers do not form one contiguous range.
     */
    public static final int googleg_disabled_color_18 = 2131231012;
    public static final int googleg_standard_color_18 = 2131231013;
}
