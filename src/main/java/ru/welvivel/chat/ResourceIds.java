/*
 * Holds int constants, one per named resource, that Chat reads by reflection:
 * ResourceIds.class.getFields() goes to LocaleManager at startup and again on each configuration
 * change. getFields returns every public field, so adding, removing or renaming a constant here
 * changes the array LocaleManager gets. Reflection doesn't specify the array's order, so nothing
 * can rely on declaration order. The values are compile-time constants, so code that refers to
 * them has them inlined and must be recompiled if one changes.
 */
package ru.welvivel.chat;

/**
 * Final, so it can't be subclassed; callers use only its static fields.
 */
public final class ResourceIds {

    /**
     * Declaration order doesn't follow value order: about_author1_link is 2131165234, but
     * about_author1_name, declared after it, is 2131165233.
     */
    public static final int about_author1_link = 2131165234;
    public static final int about_author1_name = 2131165233;
    public static final int about_author2_link = 2131165236;
    public static final int about_author2_name = 2131165235;
    public static final int about_text = 2131165239;
    public static final int about_text_format = 2131165240;
    public static final int about_version = 2131165241;
    /**
     * The common_ constants have values from 2131165190 to 2131165217, between the store_picture
     * and create_calendar values below 2131165190 and wallet_buy_button_place_holder at
     * 2131165218.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165193;
    public static final int common_android_wear_update_text = 2131165206;
    public static final int common_android_wear_update_title = 2131165204;
    public static final int common_google_play_services_enable_button = 2131165202;
    public static final int common_google_play_services_enable_text = 2131165201;
    public static final int common_google_play_services_enable_title = 2131165200;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165195;
    public static final int common_google_play_services_install_button = 2131165199;
    public static final int common_google_play_services_install_text_phone = 2131165197;
    public static final int common_google_play_services_install_text_tablet = 2131165198;
    public static final int common_google_play_services_install_title = 2131165196;
    public static final int common_google_play_services_invalid_account_text = 2131165210;
    public static final int common_google_play_services_invalid_account_title = 2131165209;
    public static final int common_google_play_services_needs_enabling_title = 2131165194;
    public static final int common_google_play_services_network_error_text = 2131165208;
    public static final int common_google_play_services_network_error_title = 2131165207;
    public static final int common_google_play_services_notification_needs_installation_title = 2131165191;
    public static final int common_google_play_services_notification_needs_update_title = 2131165192;
    public static final int common_google_play_services_notification_ticker = 2131165190;
    public static final int common_google_play_services_unknown_issue = 2131165211;
    public static final int common_google_play_services_unsupported_text = 2131165213;
    public static final int common_google_play_services_unsupported_title = 2131165212;
    public static final int common_google_play_services_update_button = 2131165214;
    public static final int common_google_play_services_update_text = 2131165205;
    public static final int common_google_play_services_update_title = 2131165203;
    public static final int common_open_on_phone = 2131165217;
    public static final int common_signin_button_text = 2131165215;
    public static final int common_signin_button_text_long = 2131165216;
    /**
     * Each title here is one below its message: create_calendar_title 2131165188 and
     * create_calendar_message 2131165189, store_picture_title 2131165184 and store_picture_message
     * 2131165185.
     */
    public static final int create_calendar_message = 2131165189;
    public static final int create_calendar_title = 2131165188;
    public static final int store_picture_message = 2131165185;
    public static final int store_picture_title = 2131165184;
    public static final int wallet_buy_button_place_holder = 2131165218;

    /**
     * From here down to yes the names are in alphabetical order, not value order; the constants
     * after yes break that order.
     */
    public static final int about_author3_link = 2131165238;
    public static final int about_author3_name = 2131165237;
    public static final int accept = 2131165186;
    public static final int app_name = 2131165219;
    public static final int app_update = 2131165226;
    public static final int back = 2131165231;
    /**
     * The chat_ constants take values 2131165243 to 2131165268, and the dialog_chat_ ones below
     * follow at 2131165284 to 2131165288.
     */
    public static final int chat_connection_lost = 2131165250;
    public static final int chat_global_user_join = 2131165252;
    public static final int chat_global_user_leave = 2131165253;
    public static final int chat_global_users_in_room = 2131165251;
    public static final int chat_ignore_messege = 2131165255;
    public static final int chat_info_server_limit = 2131165245;
    public static final int chat_kick_messege = 2131165254;
    public static final int chat_send = 2131165244;
    public static final int chat_stat_received = 2131165264;
    public static final int chat_stat_sent = 2131165263;
    public static final int chat_user = 2131165243;
    public static final int chat_user_city = 2131165267;
    public static final int chat_user_name = 2131165266;
    public static final int chat_user_nick = 2131165265;
    public static final int chat_user_status = 2131165268;
    public static final int chat_visitor = 2131165248;
    public static final int chat_visitor_left = 2131165249;
    public static final int chat_wait_friend = 2131165247;
    public static final int chat_welcome = 2131165246;
    public static final int chat_write_message = 2131165256;
    public static final int chat_write_message_all = 2131165257;
    public static final int chat_write_message_ban = 2131165262;
    public static final int chat_write_message_ignore = 2131165260;
    public static final int chat_write_message_poll = 2131165261;
    public static final int chat_write_message_private = 2131165259;
    public static final int chat_write_message_to = 2131165258;
    public static final int com_crashlytics_android_build_id = 2131165220;
    public static final int decline = 2131165187;
    public static final int def_description = 2131165225;
    public static final int def_title = 2131165224;
    /**
     * The def_value_ X, XX and XXX constants are consecutive, 2131165221 to 2131165223.
     */
    public static final int def_value_X = 2131165221;
    public static final int def_value_XX = 2131165222;
    public static final int def_value_XXX = 2131165223;
    public static final int dialog_chat_away = 2131165288;
    public static final int dialog_chat_exit = 2131165286;
    public static final int dialog_chat_stay = 2131165287;
    public static final int dialog_chat_text = 2131165285;
    public static final int dialog_chat_title = 2131165284;

    public static final int in_room = 2131165227;
    public static final int main_filter_title = 2131165242;
    /**
     * Each menu_ entry has a _text partner one above it, for example menu_main 2131165269 and
     * menu_main_text 2131165270. The one exception is menu_profile, 2131165277, which has no
     * partner.
     */
    public static final int menu_about = 2131165280;
    public static final int menu_about_text = 2131165281;
    public static final int menu_exit = 2131165282;
    public static final int menu_exit_text = 2131165283;
    public static final int menu_main = 2131165269;
    public static final int menu_main_text = 2131165270;
    public static final int menu_profile = 2131165277;
    public static final int menu_rooms = 2131165271;
    public static final int menu_rooms_text = 2131165272;
    public static final int menu_settings = 2131165275;
    public static final int menu_settings_text = 2131165276;
    public static final int menu_shop = 2131165273;
    public static final int menu_shop_text = 2131165274;
    public static final int menu_support = 2131165278;
    public static final int menu_support_text = 2131165279;
    public static final int no = 2131165229;
    public static final int photo_not_save = 2131165294;
    public static final int photo_not_save_in_album = 2131165293;

    public static final int photo_saved_in = 2131165295;
    public static final int profile_age = 2131165302;
    public static final int profile_city = 2131165303;

    public static final int reply = 2131165230;
    /**
     * The fifteen room_ constants fill 2131165318 (room_global) to 2131165332 (room_cats) with no
     * gaps, although they are declared by name.
     */
    public static final int room_18_plus = 2131165324;
    public static final int room_2_persons = 2131165327;
    public static final int room_4_persons = 2131165328;
    public static final int room_8_persons = 2131165329;
    public static final int room_bed = 2131165330;
    public static final int room_bench = 2131165331;
    public static final int room_cats = 2131165332;
    public static final int room_english_speaking = 2131165326;
    public static final int room_female = 2131165323;

    public static final int room_global = 2131165318;
    public static final int room_main = 2131165320;
    public static final int room_old = 2131165321;
    public static final int room_schoolboy = 2131165322;
    public static final int room_test = 2131165319;
    public static final int room_trash = 2131165325;

    /**
     * In each shop_ pair the _text value is one below its _title value, for example
     * shop_donate_text 2131165314 and shop_donate_title 2131165315.
     */
    public static final int shop_banner_text = 2131165316;
    public static final int shop_banner_title = 2131165317;
    public static final int shop_donate_text = 2131165314;
    public static final int shop_donate_title = 2131165315;
    public static final int status_in_room = 2131165298;

    public static final int status_rooms = 2131165297;
    public static final int submit = 2131165232;
    public static final int support_email = 2131165292;

    public static final int support_send = 2131165291;

    public static final int yes = 2131165228;
    public static final int support_help = 2131165290;
    public static final int support_title = 2131165289;
    /**
     * The profile_ constants cover 2131165299 to 2131165305 but are declared out of value order:
     * profile_age, 2131165302, appears above profile_nick_name, 2131165299.
     */
    public static final int profile_nick_color = 2131165305;
    public static final int profile_status = 2131165304;
    public static final int status_online = 2131165296;
    public static final int profile_nick_name = 2131165299;
    public static final int profile_sex_user = 2131165300;
    public static final int profile_name = 2131165301;
    /**
     * The settings_ constants run consecutively in declaration order, from 2131165306 to
     * 2131165313.
     */
    public static final int settings_sex_friend = 2131165306;
    public static final int settings_sound = 2131165307;
    public static final int settings_language = 2131165308;
    public static final int settings_switch_on = 2131165309;
    public static final int settings_switch_off = 2131165310;
    public static final int settings_text_size = 2131165311;
    public static final int settings_clear_ignore = 2131165312;
    public static final int settings_clear = 2131165313;
}
