package com.jallatra.xtsdk;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int week_days = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int bg_item_normal = 2131099681;
        public static final int bg_item_pressed_true = 2131099682;
        public static final int black = 2131099683;
        public static final int colorAccent = 2131099709;
        public static final int colorPrimary = 2131099710;
        public static final int colorPrimaryDark = 2131099711;
        public static final int colorPrimaryDark1 = 2131099712;
        public static final int default_gray_background = 2131099715;
        public static final int default_gray_white = 2131099716;
        public static final int gray_dark = 2131099843;
        public static final int gray_dark1 = 2131099844;
        public static final int gray_light = 2131099845;
        public static final int gray_normal = 2131099846;
        public static final int green = 2131099847;
        public static final int green_dark = 2131099848;
        public static final int light_pink = 2131099853;
        public static final int orange = 2131099949;
        public static final int primary_text_color = 2131099965;
        public static final int purple_200 = 2131099970;
        public static final int purple_500 = 2131099971;
        public static final int purple_700 = 2131099972;
        public static final int qian_white = 2131099973;
        public static final int qian_white2 = 2131099974;
        public static final int red = 2131099976;
        public static final int red_light1 = 2131099977;
        public static final int red_pri = 2131099978;
        public static final int red_pri1 = 2131099979;
        public static final int tabNotChecked = 2131099992;
        public static final int teal_200 = 2131099993;
        public static final int teal_700 = 2131099994;
        public static final int text_color = 2131099997;
        public static final int text_system_color = 2131099998;
        public static final int value_e1e4e4 = 2131100015;
        public static final int white = 2131100016;
        public static final int white180 = 2131100018;

        private color() {
        }
    }

    public static final class drawable {
        public static final int layout_shape_all_corner = 2131230930;
        public static final int layout_shape_all_corner_blue_bt = 2131230932;
        public static final int layout_shape_all_corner_gray_bt = 2131230936;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agreeBtn = 2131296357;
        public static final int btm1 = 2131296412;
        public static final int notAgreeBtn = 2131296937;
        public static final int userArgTv = 2131297247;

        private id() {
        }
    }

    public static final class layout {
        public static final int private_protocol_dialog = 2131493133;

        private layout() {
        }
    }

    public static final class string {
        public static final int agree = 2131820584;
        public static final int audio_per_tip = 2131820591;
        public static final int ble_permission_tip1 = 2131820600;
        public static final int ble_permission_tip2 = 2131820601;
        public static final int cancel = 2131820613;
        public static final int check_mic_permission_tip = 2131820621;
        public static final int day = 2131820654;
        public static final int disagree = 2131820704;
        public static final int go_on = 2131820751;
        public static final int h = 2131820752;
        public static final int i_konw = 2131820765;
        public static final int image_per_tip = 2131820768;
        public static final int info_protect_tip = 2131820771;
        public static final int m = 2131820803;
        public static final int month = 2131820848;
        public static final int permission_dialog_error = 2131820920;
        public static final int permission_dialog_message = 2131820921;
        public static final int permission_dialog_title = 2131820922;
        public static final int permission_get = 2131820923;
        public static final int privacy_agreement_new = 2131820945;
        public static final int private_text = 2131820947;
        public static final int reques_permission = 2131820972;
        public static final int second = 2131821002;
        public static final int setting_title = 2131821011;
        public static final int sure = 2131821034;
        public static final int up_tip_message = 2131821065;
        public static final int up_tip_message_with_content = 2131821066;
        public static final int update_tip = 2131821071;
        public static final int user_agreement_new = 2131821079;
        public static final int write_request = 2131821106;
        public static final int year = 2131821107;

        private string() {
        }
    }
}
