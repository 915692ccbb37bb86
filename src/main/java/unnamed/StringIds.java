/*
 * Maps resource-style names to integer IDs through public static final int fields that callers
 * read by name. Most fields carry a hex literal and are compile-time constants; the rest are blank
 * finals that the static block fills with decimal literals continuing the same hex sequence. In
 * this listing the values rise in step with the alphabetical order of the names, with gaps between
 * name groups, and no field can change after the class is initialized.
 */
package unnamed;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one; it holds no instance state, and every member is a static field read directly.
 */
public final class StringIds {

    /**
     * Every ID here, hex or decimal, shares the upper half 0x7f11 and differs only in its low 16
     * bits; the lowest in use is 0x0002, so the low values 0x0000 and 0x0001 have no field.
     */
    public static final int abc_action_bar_home_description = 0x7f110002;
    public static final int abc_action_bar_up_description = 0x7f110003;
    public static final int abc_action_menu_overflow_description = 0x7f110004;
    public static final int abc_action_mode_done = 0x7f110005;
    public static final int abc_activity_chooser_view_see_all = 0x7f110006;
    public static final int abc_activitychooserview_choose_application = 0x7f110007;
    public static final int abc_capital_off = 0x7f110008;
    public static final int abc_capital_on = 0x7f110009;
    public static final int abc_font_family_body_1_material = 0x7f11000a;
    public static final int abc_font_family_body_2_material = 0x7f11000b;
    public static final int abc_font_family_button_material = 0x7f11000c;
    public static final int abc_font_family_caption_material = 0x7f11000d;
    public static final int abc_font_family_display_1_material = 0x7f11000e;
    public static final int abc_font_family_display_2_material = 0x7f11000f;
    public static final int abc_font_family_display_3_material = 0x7f110010;
    public static final int abc_font_family_display_4_material = 0x7f110011;
    public static final int abc_font_family_headline_material = 0x7f110012;
    public static final int abc_font_family_menu_material = 0x7f110013;
    public static final int abc_font_family_subhead_material = 0x7f110014;
    public static final int abc_font_family_title_material = 0x7f110015;
    public static final int abc_menu_alt_shortcut_label = 0x7f110016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110017;
    public static final int abc_menu_delete_shortcut_label = 0x7f110018;
    public static final int abc_menu_enter_shortcut_label = 0x7f110019;
    public static final int abc_menu_function_shortcut_label = 0x7f11001a;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001b;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001c;
    public static final int abc_menu_space_shortcut_label = 0x7f11001d;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001e;
    public static final int abc_prepend_shortcut_label = 0x7f11001f;
    public static final int abc_search_hint = 0x7f110020;
    public static final int abc_searchview_description_clear = 0x7f110021;
    public static final int abc_searchview_description_query = 0x7f110022;
    public static final int abc_searchview_description_search = 0x7f110023;
    public static final int abc_searchview_description_submit = 0x7f110024;
    public static final int abc_searchview_description_voice = 0x7f110025;
    public static final int abc_shareactionprovider_share_with = 0x7f110026;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110027;
    public static final int abc_toolbar_collapse_description = 0x7f110028;
    /**
     * The low half jumps from 0x0028 to 0x0044 here, and to 0x0078 on the next line; the values in
     * between have no field, so no ID can be found by adding an offset to a neighbor.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110044;
    public static final int bottom_sheet_behavior = 0x7f110078;
    /**
     * From bt_add_card at 0x7f110079 to bt_year at 0x7f1100b7 the block has no holes: each of the
     * 63 low values 0x79 through 0xb7 belongs to exactly one of these 63 fields, given either as a
     * hex literal here or as a decimal one in the static block.
     */
    public static final int bt_add_card = 0x7f110079;
    /**
     * With no initializer this is a blank final, so the compiler requires the static block to
     * assign it exactly once; it is not a constant variable, so other classes read it at run time
     * rather than inlining the number, and it cannot serve as a switch case label.
     */
    public static final int bt_cancel;
    public static final int bt_card_details;
    public static final int bt_card_not_accepted;
    public static final int bt_card_number_invalid;
    /**
     * A field with a constant initializer like this one is a compile-time constant that javac
     * copies into each class reading it, so changing the number here also means recompiling those
     * classes.
     */
    public static final int bt_card_number_required = 0x7f11007e;
    public static final int bt_cardholder_name_required = 0x7f11007f;
    public static final int bt_cid = 0x7f110080;
    public static final int bt_confirm;
    public static final int bt_confirm_enrollment;
    public static final int bt_country_code_invalid;
    public static final int bt_country_code_required = 0x7f110084;
    public static final int bt_cvc = 0x7f110085;
    public static final int bt_cvn = 0x7f110086;
    public static final int bt_cvv = 0x7f110087;
    /**
     * Filled with 2131820680, that is 0x7f110088, which falls between bt_cvv at 0x7f110087 and
     * bt_cvv_required at 0x7f110089.
     */
    public static final int bt_cvv_invalid;
    public static final int bt_cvv_required = 0x7f110089;
    public static final int bt_delete;
    public static final int bt_delete_confirmation_description;
    public static final int bt_delete_confirmation_title;
    public static final int bt_descriptor_amex;
    public static final int bt_descriptor_android_pay;
    public static final int bt_descriptor_diners;
    public static final int bt_descriptor_discover;
    public static final int bt_descriptor_google_pay;
    public static final int bt_descriptor_jcb;
    public static final int bt_descriptor_maestro;
    public static final int bt_descriptor_mastercard;
    public static final int bt_descriptor_pay_with_venmo;
    public static final int bt_descriptor_paypal;
    public static final int bt_descriptor_unionpay;
    public static final int bt_descriptor_unknown;
    public static final int bt_descriptor_visa;
    public static final int bt_done = 0x7f11009a;
    public static final int bt_edit = 0x7f11009b;
    public static final int bt_expiration_invalid;
    public static final int bt_expiration_required = 0x7f11009d;
    public static final int bt_form_hint_card_number = 0x7f11009e;
    public static final int bt_form_hint_cardholder_name = 0x7f11009f;
    public static final int bt_form_hint_country_code = 0x7f1100a0;
    public static final int bt_form_hint_cvv = 0x7f1100a1;
    public static final int bt_form_hint_expiration = 0x7f1100a2;
    public static final int bt_form_hint_mobile_number = 0x7f1100a3;
    public static final int bt_form_hint_postal_code = 0x7f1100a4;
    public static final int bt_mobile_number_invalid;
    public static final int bt_mobile_number_required = 0x7f1100a6;
    public static final int bt_month = 0x7f1100a7;
    public static final int bt_next = 0x7f1100a8;
    public static final int bt_other;
    public static final int bt_postal_code_invalid;
    public static final int bt_postal_code_required = 0x7f1100ab;
    public static final int bt_recent = 0x7f1100ac;
    public static final int bt_scan_with_card_io = 0x7f1100ad;
    public static final int bt_select_payment_method;
    public static final int bt_sms_code = 0x7f1100af;
    public static final int bt_sms_code_required;
    public static final int bt_sms_code_sent_to;
    public static final int bt_unionpay_mobile_number_explanation;
    public static final int bt_unionpay_sms_code_invalid;
    public static final int bt_use_a_different_phone_number = 0x7f1100b4;
    public static final int bt_vault_manager_delete_failure;
    public static final int bt_vault_manager_title = 0x7f1100b6;
    public static final int bt_year = 0x7f1100b7;
    /**
     * After bt_year at 0x00b7 the low half jumps to 0x00d5, and then to 0x00f7 for the next group,
     * leaving the bt_ block well apart from its neighbors.
     */
    public static final int character_counter_content_description = 0x7f1100d5;
    public static final int character_counter_pattern = 0x7f1100d6;
    public static final int common_google_play_services_enable_button = 0x7f1100f7;
    public static final int common_google_play_services_enable_text = 0x7f1100f8;
    public static final int common_google_play_services_enable_title = 0x7f1100f9;
    public static final int common_google_play_services_install_button = 0x7f1100fa;
    public static final int common_google_play_services_install_text = 0x7f1100fb;
    public static final int common_google_play_services_install_title = 0x7f1100fc;
    public static final int common_google_play_services_notification_channel_name = 0x7f1100fd;
    public static final int common_google_play_services_notification_ticker = 0x7f1100fe;
    public static final int common_google_play_services_unknown_issue = 0x7f1100ff;
    public static final int common_google_play_services_unsupported_text = 0x7f110100;
    public static final int common_google_play_services_update_button = 0x7f110101;
    public static final int common_google_play_services_update_text = 0x7f110102;
    public static final int common_google_play_services_update_title = 0x7f110103;
    public static final int common_google_play_services_updating_text = 0x7f110104;
    public static final int common_google_play_services_wear_update_text = 0x7f110105;
    public static final int common_open_on_phone = 0x7f110106;
    public static final int common_signin_button_text = 0x7f110107;
    public static final int common_signin_button_text_long = 0x7f110108;
    /**
     * Gaps widen from here: 0x0197 to 0x019b, then 0x0227, 0x0349 and 0x0368, while the names keep
     * rising alphabetically along with their values.
     */
    public static final int fab_transformation_scrim_behavior = 0x7f110196;
    public static final int fab_transformation_sheet_behavior = 0x7f110197;
    public static final int fcm_fallback_notification_channel_label = 0x7f11019b;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110227;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110349;
    public static final int password_toggle_content_description = 0x7f110368;
    public static final int path_password_eye = 0x7f110369;
    public static final int path_password_eye_mask_strike_through = 0x7f11036a;
    public static final int path_password_eye_mask_visible = 0x7f11036b;
    public static final int path_password_strike_through = 0x7f11036c;
    public static final int search_menu_title = 0x7f110519;
    public static final int status_bar_notification_info_overflow = 0x7f11057b;
    /**
     * Holds the highest value in the class, 0x7f1105b7.
     */
    public static final int wallet_buy_button_place_holder = 0x7f1105b7;

    static {
        // Each line assigns one blank final exactly once, during class initialization. 2131820666
        // equals 0x7f110000, which is 2131820544, plus 122, giving 0x7f11007a, one above
        // bt_add_card at 0x7f110079.
        bt_cancel = 2131820666;
        bt_card_details = 2131820667;
        bt_card_not_accepted = 2131820668;
        bt_card_number_invalid = 2131820669;
        // 2131820673 is 2131820544 plus 129, or 0x7f110081, right after bt_cid at 0x7f110080; the
        // decimal values skip every number already held by a hex-literal field.
        bt_confirm = 2131820673;
        bt_confirm_enrollment = 2131820674;
        bt_country_code_invalid = 2131820675;
        bt_cvv_invalid = 2131820680;
        bt_delete = 2131820682;
        bt_delete_confirmation_description = 2131820683;
        bt_delete_confirmation_title = 2131820684;
        bt_descriptor_amex = 2131820685;
        bt_descriptor_android_pay = 2131820686;
        bt_descriptor_diners = 2131820687;
        bt_descriptor_discover = 2131820688;
        bt_descriptor_google_pay = 2131820689;
        bt_descriptor_jcb = 2131820690;
        bt_descriptor_maestro = 2131820691;
        bt_descriptor_mastercard = 2131820692;
        bt_descriptor_pay_with_venmo = 2131820693;
        bt_descriptor_paypal = 2131820694;
        bt_descriptor_unionpay = 2131820695;
        bt_descriptor_unknown = 2131820696;
        bt_descriptor_visa = 2131820697;
        bt_expiration_invalid = 2131820700;
        bt_mobile_number_invalid = 2131820709;
        bt_other = 2131820713;
        bt_postal_code_invalid = 2131820714;
        bt_select_payment_method = 2131820718;
        bt_sms_code_required = 2131820720;
        bt_sms_code_sent_to = 2131820721;
        bt_unionpay_mobile_number_explanation = 2131820722;
        bt_unionpay_sms_code_invalid = 2131820723;
        // 2131820725 is 0x7f1100b5, one below bt_vault_manager_title; a new blank final field
        // added above also needs its own assignment in this block, or the class will not compile.
        bt_vault_manager_delete_failure = 2131820725;
    }
}
