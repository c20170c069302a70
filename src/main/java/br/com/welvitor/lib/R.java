package br.com.welvitor.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int brandColor = 2130903184;
        public static final int colorCardBackground = 2130903304;
        public static final int colorOnPrimary = 2130903316;
        public static final int colorPrimary = 2130903334;
        public static final int colorSurfaceContainer = 2130903350;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_connection_failed = 2131034164;
        public static final int color_dark_brand = 2131034165;
        public static final int color_dark_cardBackground = 2131034166;
        public static final int color_light_cardBackground = 2131034167;
        public static final int fab_light_background_color_selector = 2131034223;
        public static final int fab_light_ripple_color = 2131034224;
        public static final int fab_light_tint_color_selector = 2131034225;
        public static final int md_theme_dark_background = 2131034843;
        public static final int md_theme_dark_error = 2131034844;
        public static final int md_theme_dark_errorContainer = 2131034845;
        public static final int md_theme_dark_inverseOnSurface = 2131034846;
        public static final int md_theme_dark_inverseSurface = 2131034847;
        public static final int md_theme_dark_onBackground = 2131034848;
        public static final int md_theme_dark_onError = 2131034849;
        public static final int md_theme_dark_onErrorContainer = 2131034850;
        public static final int md_theme_dark_onPrimary = 2131034851;
        public static final int md_theme_dark_onPrimaryContainer = 2131034852;
        public static final int md_theme_dark_onSecondary = 2131034853;
        public static final int md_theme_dark_onSecondaryContainer = 2131034854;
        public static final int md_theme_dark_onSurface = 2131034855;
        public static final int md_theme_dark_onSurfaceVariant = 2131034856;
        public static final int md_theme_dark_onTertiary = 2131034857;
        public static final int md_theme_dark_onTertiaryContainer = 2131034858;
        public static final int md_theme_dark_outline = 2131034859;
        public static final int md_theme_dark_primary = 2131034860;
        public static final int md_theme_dark_primaryContainer = 2131034861;
        public static final int md_theme_dark_primaryInverse = 2131034862;
        public static final int md_theme_dark_secondary = 2131034863;
        public static final int md_theme_dark_secondaryContainer = 2131034864;
        public static final int md_theme_dark_surface = 2131034865;
        public static final int md_theme_dark_surfaceVariant = 2131034866;
        public static final int md_theme_dark_tertiary = 2131034867;
        public static final int md_theme_dark_tertiaryContainer = 2131034868;
        public static final int md_theme_light_background = 2131034869;
        public static final int md_theme_light_error = 2131034870;
        public static final int md_theme_light_errorContainer = 2131034871;
        public static final int md_theme_light_inverseOnSurface = 2131034872;
        public static final int md_theme_light_inverseSurface = 2131034873;
        public static final int md_theme_light_onBackground = 2131034874;
        public static final int md_theme_light_onError = 2131034875;
        public static final int md_theme_light_onErrorContainer = 2131034876;
        public static final int md_theme_light_onPrimary = 2131034877;
        public static final int md_theme_light_onPrimaryContainer = 2131034878;
        public static final int md_theme_light_onSecondary = 2131034879;
        public static final int md_theme_light_onSecondaryContainer = 2131034880;
        public static final int md_theme_light_onSurface = 2131034881;
        public static final int md_theme_light_onSurfaceVariant = 2131034882;
        public static final int md_theme_light_onTertiary = 2131034883;
        public static final int md_theme_light_onTertiaryContainer = 2131034884;
        public static final int md_theme_light_outline = 2131034885;
        public static final int md_theme_light_primary = 2131034886;
        public static final int md_theme_light_primaryContainer = 2131034887;
        public static final int md_theme_light_primaryInverse = 2131034888;
        public static final int md_theme_light_secondary = 2131034889;
        public static final int md_theme_light_secondaryContainer = 2131034890;
        public static final int md_theme_light_surface = 2131034891;
        public static final int md_theme_light_surfaceVariant = 2131034892;
        public static final int md_theme_light_tertiary = 2131034893;
        public static final int md_theme_light_tertiaryContainer = 2131034894;
        public static final int outlined_button_stroke_color_selector = 2131034952;
        public static final int secondary_button_background_color_selector = 2131034969;
        public static final int secondary_button_ripple_color_selector = 2131034970;
        public static final int secondary_button_text_color_selector = 2131034971;
        public static final int sentry_blue = 2131034977;
        public static final int sentry_m3_background_color = 2131034978;
        public static final int sentry_m3_black = 2131034979;
        public static final int sentry_m3_bntActive_color = 2131034980;
        public static final int sentry_m3_button_selector = 2131034981;
        public static final int sentry_m3_cardBackground = 2131034982;
        public static final int sentry_m3_colorPrimary = 2131034983;
        public static final int sentry_m3_colorSecondary = 2131034984;
        public static final int sentry_m3_colorSecondaryDark = 2131034985;
        public static final int sentry_m3_colorSurfaceContainer = 2131034986;
        public static final int sentry_m3_danger_btn_stroke_selector = 2131034987;
        public static final int sentry_m3_danger_color = 2131034988;
        public static final int sentry_m3_danger_ripple_color_selector = 2131034989;
        public static final int sentry_m3_error_color = 2131034990;
        public static final int sentry_m3_mandatory_color = 2131034991;
        public static final int sentry_m3_secondary_btn_selector = 2131034992;
        public static final int sentry_m3_secondary_btn_text_selector = 2131034993;
        public static final int sentry_m3_strokeColor = 2131034994;
        public static final int sentry_m3_success_background = 2131034995;
        public static final int sentry_m3_textColor = 2131034996;
        public static final int sentry_m3_warning_color = 2131034997;
        public static final int sentry_m3_white = 2131034998;
        public static final int sentry_yellow = 2131034999;
        public static final int text_dark = 2131035008;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dialog_corner_radius = 2131099793;
        public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131099994;
        public static final int sentry_m3_default_margin = 2131100449;
        public static final int sentry_m3_small_margin = 2131100450;
        public static final int sentry_m3_text_default = 2131100451;
        public static final int sentry_m3_title_sentry = 2131100452;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int edittext_cursor = 2131165349;
        public static final int ic_back_navigation = 2131165364;
        public static final int ic_email = 2131165381;
        public static final int ic_refresh = 2131165407;
        public static final int ic_sentry_full = 2131165413;
        public static final int ic_sentry_s = 2131165414;
        public static final int ic_trusted_device_circle = 2131165417;
        public static final int item_counter_bg = 2131165421;
        public static final int sentry_m3_shape_components = 2131165503;
        public static final int two_factor_code_box_background = 2131165518;
        public static final int two_factor_code_box_background_error = 2131165519;

        private drawable() {
        }
    }

    public static final class id {
        public static final int address_input = 2131230797;
        public static final int address_input_layout = 2131230798;
        public static final int advance = 2131230804;
        public static final int barrier = 2131230832;
        public static final int btn_code = 2131230847;
        public static final int btn_number = 2131230848;
        public static final int btn_retry = 2131230849;
        public static final int cancel_btn = 2131230853;
        public static final int code_layout = 2131230880;
        public static final int code_tv = 2131230881;
        public static final int destination = 2131230920;
        public static final int digit1 = 2131230922;
        public static final int digit2 = 2131230923;
        public static final int digit3 = 2131230924;
        public static final int digit4 = 2131230925;
        public static final int digit_1 = 2131230926;
        public static final int digit_2 = 2131230927;
        public static final int digit_3 = 2131230928;
        public static final int digit_4 = 2131230929;
        public static final int digit_5 = 2131230930;
        public static final int digit_6 = 2131230931;
        public static final int enable_app_error_text = 2131230974;
        public static final int error = 2131230980;
        public static final int first_step = 2131230997;
        public static final int first_step_line = 2131230998;
        public static final int hash = 2131231026;
        public static final int header = 2131231027;
        public static final int help = 2131231030;
        public static final int input = 2131231059;
        public static final int input_layout = 2131231061;
        public static final int loading = 2131231085;
        public static final int loading_dialog_progress_bar = 2131231086;
        public static final int loading_dialog_title = 2131231087;
        public static final int login = 2131231090;
        public static final int logo = 2131231095;
        public static final int message = 2131231130;
        public static final int no_options = 2131231217;
        public static final int option_email = 2131231250;
        public static final int option_sms = 2131231251;
        public static final int option_totp = 2131231252;
        public static final int options = 2131231253;
        public static final int options_scroll = 2131231255;
        public static final int phone = 2131231281;
        public static final int phone_layout = 2131231284;
        public static final int radio = 2131231304;
        public static final int retry_btn = 2131231310;
        public static final int retry_icon = 2131231311;
        public static final int retry_text = 2131231312;
        public static final int second_step = 2131231345;
        public static final int second_step_line = 2131231346;
        public static final int send_btn = 2131231356;
        public static final int snackbar_iv_action_icon = 2131231376;
        public static final int snackbar_root = 2131231377;
        public static final int snackbar_tv_message = 2131231379;
        public static final int text = 2131231433;
        public static final int title = 2131231453;
        public static final int toolbar = 2131231465;
        public static final int toolbar_layout = 2131231466;
        public static final int trust_device = 2131231483;
        public static final int trust_device_hint = 2131231484;
        public static final int trusted_device_icon = 2131231485;
        public static final int trusted_device_text = 2131231486;
        public static final int two_factor_title = 2131231487;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_enable_app = 2131427357;
        public static final int activity_two_factor_authentication = 2131427361;
        public static final int address_input_layout = 2131427362;
        public static final int dialog_trusted_device = 2131427396;
        public static final int fragment_send_logs = 2131427410;
        public static final int layout_action_icon_snackbar = 2131427419;
        public static final int loading_dialog_layout = 2131427421;
        public static final int toolbar = 2131427488;
        public static final int two_factor_hash = 2131427489;
        public static final int two_factor_option = 2131427490;
        public static final int two_factor_options = 2131427491;
        public static final int view_action_icon_snackbar = 2131427493;

        private layout() {
        }
    }

    public static final class style {
        public static final int BottomSheetDialog_Sentry_M3 = 2131951912;
        public static final int BottomSheet_Sentry_M3 = 2131951911;
        public static final int Button = 2131951913;
        public static final int ButtonShape = 2131951926;
        public static final int Button_Elevated = 2131951914;
        public static final int Button_Outlined = 2131951915;
        public static final int Button_Secondary = 2131951917;
        public static final int Button_Sentry_M3 = 2131951918;
        public static final int Button_Sentry_M3_BoGcm_Dark = 2131951919;
        public static final int Button_Sentry_M3_BoGcm_Light = 2131951920;
        public static final int Button_Sentry_M3_Danger = 2131951921;
        public static final int Button_Sentry_M3_Outlined = 2131951922;
        public static final int Button_Sentry_M3_Outlined_Danger = 2131951923;
        public static final int Button_Sentry_M3_Toggle = 2131951924;
        public static final int Button_Tonal = 2131951925;
        public static final int CardView_Sentry_M3 = 2131951930;
        public static final int CardView_Sentry_M3_Dark = 2131951931;
        public static final int Checkbox_Sentry_M3 = 2131951942;
        public static final int DrawerArrow_Sentry_M3 = 2131951943;
        public static final int ExtendedFloatingActionButton = 2131951944;
        public static final int ExtendedFloatingActionButton_Light = 2131951945;
        public static final int FilledCard = 2131951946;
        public static final int FilledCard_Outlined = 2131951947;
        public static final int FloatingActionButton = 2131951948;
        public static final int FloatingActionButtonShape = 2131951951;
        public static final int FloatingActionButton_Light = 2131951949;
        public static final int FloatingActionButton_Sentry_M3 = 2131951950;
        public static final int PopupMenu_Sentry_M3 = 2131951990;
        public static final int RadioButton_Sentry_M3 = 2131951991;
        public static final int TextAppearance = 2131952076;
        public static final int TextAppearance_Title = 2131952194;
        public static final int TextField_Sentry_M3 = 2131952198;
        public static final int Theme_Sentry_Dark = 2131952305;
        public static final int Theme_Sentry_Light = 2131952306;
        public static final int Theme_Sentry_M3 = 2131952307;

        private style() {
        }
    }

    public static final class string {
        public static final int base_generic_text_cancel = 2131886123;
        public static final int base_generic_text_loading = 2131886124;
        public static final int base_generic_text_no = 2131886125;
        public static final int base_generic_text_ok = 2131886126;
        public static final int base_generic_text_yes = 2131886127;
        public static final int base_logs_send_error = 2131886128;
        public static final int base_logs_sent = 2131886129;
        public static final int base_sending_logs = 2131886130;
        public static final int confirm_phone_number = 2131886177;
        public static final int connection_failed_message_city = 2131886178;
        public static final int connection_failed_message_internet = 2131886179;
        public static final int connection_failed_message_spider = 2131886180;
        public static final int connection_reestablished = 2131886181;
        public static final int enable_app_auth_code_expired = 2131886189;
        public static final int enable_app_auth_code_invalid = 2131886190;
        public static final int enable_app_code = 2131886191;
        public static final int enable_app_device_not_found = 2131886192;
        public static final int enable_app_device_unauthorized = 2131886193;
        public static final int enable_app_enabling = 2131886194;
        public static final int enable_app_failed = 2131886195;
        public static final int enable_app_failed_to_get_code = 2131886196;
        public static final int enable_app_failed_to_get_phone_number = 2131886197;
        public static final int enable_app_failed_to_save_configs = 2131886198;
        public static final int enable_app_fill_code = 2131886199;
        public static final int enable_app_fill_phone = 2131886200;
        public static final int enable_app_getting_phone_number = 2131886201;
        public static final int enable_app_header = 2131886202;
        public static final int enable_app_insert_code = 2131886203;
        public static final int enable_app_phone = 2131886204;
        public static final int enable_app_step_1 = 2131886205;
        public static final int enable_app_step_2 = 2131886206;
        public static final int enable_app_success_message = 2131886207;
        public static final int failed_to_validate_phone = 2131886213;
        public static final int first_step = 2131886216;
        public static final int log_empty_text_message = 2131886231;
        public static final int log_share_logs_input = 2131886232;
        public static final int log_share_logs_input_help = 2131886233;
        public static final int log_share_logs_send_btn = 2131886234;
        public static final int log_share_logs_title = 2131886235;
        public static final int retry_confirmation = 2131886400;
        public static final int retry_in_seconds = 2131886401;
        public static final int second_step = 2131886406;
        public static final int send_log_body = 2131886414;
        public static final int send_log_subject = 2131886415;
        public static final int snackbar_content_description_action_icon = 2131886420;
        public static final int two_factor_advance = 2131886473;
        public static final int two_factor_choose_type_title = 2131886474;
        public static final int two_factor_code_finish = 2131886475;
        public static final int two_factor_code_retry_btn = 2131886476;
        public static final int two_factor_code_retry_btn_countdown = 2131886477;
        public static final int two_factor_code_retry_text = 2131886478;
        public static final int two_factor_code_title_email = 2131886479;
        public static final int two_factor_code_title_sms = 2131886480;
        public static final int two_factor_code_title_totp = 2131886481;
        public static final int two_factor_code_trust_device = 2131886482;
        public static final int two_factor_code_trust_device_hint = 2131886483;
        public static final int two_factor_continue = 2131886484;
        public static final int two_factor_error_generic = 2131886485;
        public static final int two_factor_error_invalid_hash = 2131886486;
        public static final int two_factor_exit_btn = 2131886487;
        public static final int two_factor_exit_confirmation_text = 2131886488;
        public static final int two_factor_login_trusted_device = 2131886489;
        public static final int two_factor_no_option = 2131886490;
        public static final int two_factor_text_email = 2131886491;
        public static final int two_factor_text_sms = 2131886492;
        public static final int two_factor_text_totp = 2131886493;
        public static final int two_factor_title = 2131886494;
        public static final int two_factor_title_email = 2131886495;
        public static final int two_factor_title_sms = 2131886496;
        public static final int two_factor_title_totp = 2131886497;
        public static final int url_input_hint = 2131886503;
        public static final int validating_phone = 2131886504;

        private string() {
        }
    }
}
