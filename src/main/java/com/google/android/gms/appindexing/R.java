package com.google.android.gms.appindexing;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968700;
        public static final int circleCrop = 2130968711;
        public static final int colorScheme = 2130968732;
        public static final int imageAspectRatio = 2130968830;
        public static final int imageAspectRatioAdjust = 2130968831;
        public static final int scopeUris = 2130969090;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099757;
        public static final int common_google_signin_btn_text_dark = 2131099758;
        public static final int common_google_signin_btn_text_dark_default = 2131099759;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099760;
        public static final int common_google_signin_btn_text_dark_focused = 2131099761;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099762;
        public static final int common_google_signin_btn_text_light = 2131099763;
        public static final int common_google_signin_btn_text_light_default = 2131099764;
        public static final int common_google_signin_btn_text_light_disabled = 2131099765;
        public static final int common_google_signin_btn_text_light_focused = 2131099766;
        public static final int common_google_signin_btn_text_light_pressed = 2131099767;
        public static final int common_plus_signin_btn_text_dark = 2131099768;
        public static final int common_plus_signin_btn_text_dark_default = 2131099769;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099770;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099771;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099772;
        public static final int common_plus_signin_btn_text_light = 2131099773;
        public static final int common_plus_signin_btn_text_light_default = 2131099774;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099775;
        public static final int common_plus_signin_btn_text_light_focused = 2131099776;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099777;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231033;
        public static final int common_google_signin_btn_icon_dark = 2131231034;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131231035;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231036;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231037;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131231038;
        public static final int common_google_signin_btn_icon_light = 2131231039;
        public static final int common_google_signin_btn_icon_light_disabled = 2131231040;
        public static final int common_google_signin_btn_icon_light_focused = 2131231041;
        public static final int common_google_signin_btn_icon_light_normal = 2131231042;
        public static final int common_google_signin_btn_icon_light_pressed = 2131231043;
        public static final int common_google_signin_btn_text_dark = 2131231044;
        public static final int common_google_signin_btn_text_dark_disabled = 2131231045;
        public static final int common_google_signin_btn_text_dark_focused = 2131231046;
        public static final int common_google_signin_btn_text_dark_normal = 2131231047;
        public static final int common_google_signin_btn_text_dark_pressed = 2131231048;
        public static final int common_google_signin_btn_text_light = 2131231049;
        public static final int common_google_signin_btn_text_light_disabled = 2131231050;
        public static final int common_google_signin_btn_text_light_focused = 2131231051;
        public static final int common_google_signin_btn_text_light_normal = 2131231052;
        public static final int common_google_signin_btn_text_light_pressed = 2131231053;
        public static final int common_ic_googleplayservices = 2131231057;
        public static final int common_plus_signin_btn_icon_dark = 2131231062;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131231063;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131231064;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131231065;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131231066;
        public static final int common_plus_signin_btn_icon_light = 2131231067;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131231068;
        public static final int common_plus_signin_btn_icon_light_focused = 2131231069;
        public static final int common_plus_signin_btn_icon_light_normal = 2131231070;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131231071;
        public static final int common_plus_signin_btn_text_dark = 2131231072;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131231073;
        public static final int common_plus_signin_btn_text_dark_focused = 2131231074;
        public static final int common_plus_signin_btn_text_dark_normal = 2131231075;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131231076;
        public static final int common_plus_signin_btn_text_light = 2131231077;
        public static final int common_plus_signin_btn_text_light_disabled = 2131231078;
        public static final int common_plus_signin_btn_text_light_focused = 2131231079;
        public static final int common_plus_signin_btn_text_light_normal = 2131231080;
        public static final int common_plus_signin_btn_text_light_pressed = 2131231081;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296330;
        public static final int adjust_width = 2131296331;
        public static final int auto = 2131296402;
        public static final int dark = 2131296810;
        public static final int icon_only = 2131297151;
        public static final int light = 2131297397;
        public static final int none = 2131297682;
        public static final int normal = 2131297683;
        public static final int standard = 2131298324;
        public static final int wide = 2131298778;
        public static final int wrap_content = 2131298797;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361800;

        private integer() {
        }
    }

    public static final class string {
        public static final int accept = 2131689533;
        public static final int auth_google_play_services_client_facebook_display_name = 2131689623;
        public static final int auth_google_play_services_client_google_display_name = 2131689624;
        public static final int common_google_play_services_api_unavailable_text = 2131689853;
        public static final int common_google_play_services_enable_button = 2131689854;
        public static final int common_google_play_services_enable_text = 2131689855;
        public static final int common_google_play_services_enable_title = 2131689856;
        public static final int common_google_play_services_install_button = 2131689857;
        public static final int common_google_play_services_install_text_phone = 2131689858;
        public static final int common_google_play_services_install_text_tablet = 2131689859;
        public static final int common_google_play_services_install_title = 2131689860;
        public static final int common_google_play_services_invalid_account_text = 2131689861;
        public static final int common_google_play_services_invalid_account_title = 2131689862;
        public static final int common_google_play_services_network_error_text = 2131689863;
        public static final int common_google_play_services_network_error_title = 2131689864;
        public static final int common_google_play_services_notification_ticker = 2131689865;
        public static final int common_google_play_services_restricted_profile_text = 2131689866;
        public static final int common_google_play_services_restricted_profile_title = 2131689867;
        public static final int common_google_play_services_sign_in_failed_text = 2131689868;
        public static final int common_google_play_services_sign_in_failed_title = 2131689869;
        public static final int common_google_play_services_unknown_issue = 2131689870;
        public static final int common_google_play_services_unsupported_text = 2131689871;
        public static final int common_google_play_services_unsupported_title = 2131689872;
        public static final int common_google_play_services_update_button = 2131689873;
        public static final int common_google_play_services_update_text = 2131689874;
        public static final int common_google_play_services_update_title = 2131689875;
        public static final int common_google_play_services_updating_text = 2131689876;
        public static final int common_google_play_services_updating_title = 2131689877;
        public static final int common_google_play_services_wear_update_text = 2131689878;
        public static final int common_open_on_phone = 2131689879;
        public static final int common_signin_button_text = 2131689880;
        public static final int common_signin_button_text_long = 2131689881;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
