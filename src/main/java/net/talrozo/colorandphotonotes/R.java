package net.talrozo.colorandphotonotes;

public final class R {
    public static final class attr {
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class bool {
        public static final int is_landscape_enabled=0x7f060000;
    }
    public static final class color {
        public static final int blue=0x7f070000;
        public static final int common_action_bar_splitter=0x7f070001;
        public static final int common_signin_btn_dark_text_default=0x7f070002;
        public static final int common_signin_btn_dark_text_disabled=0x7f070003;
        public static final int common_signin_btn_dark_text_focused=0x7f070004;
        public static final int common_signin_btn_dark_text_pressed=0x7f070005;
        public static final int common_signin_btn_default_background=0x7f070006;
        public static final int common_signin_btn_light_text_default=0x7f070007;
        public static final int common_signin_btn_light_text_disabled=0x7f070008;
        public static final int common_signin_btn_light_text_focused=0x7f070009;
        public static final int common_signin_btn_light_text_pressed=0x7f07000a;
        public static final int common_signin_btn_text_dark=0x7f070015;
        public static final int common_signin_btn_text_light=0x7f070016;
        public static final int default_widget_background=0x7f07000b;
        public static final int green=0x7f07000c;
        public static final int grey=0x7f07000d;
        public static final int pink=0x7f07000e;
        public static final int red=0x7f07000f;
        public static final int text_color=0x7f070010;
        public static final int top_menu_transparent=0x7f070011;
        public static final int view_background=0x7f070012;
        public static final int view_border=0x7f070013;
        public static final int yellow=0x7f070014;
    }
    public static final class drawable {
        public static final int border_holo_blue_bright=0x7f020000;
        public static final int box_menu_background=0x7f020001;
        public static final int box_menu_background_selected=0x7f020002;
        public static final int box_menu_text=0x7f020003;
        public static final int box_menu_text_selected=0x7f020004;
        public static final int box_workspace=0x7f020005;
        public static final int btn_clear=0x7f020006;
        public static final int common_full_open_on_phone=0x7f020007;
        public static final int common_ic_googleplayservices=0x7f020008;
        public static final int common_signin_btn_icon_dark=0x7f020009;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000a;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000d;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000e;
        public static final int common_signin_btn_icon_focus_light=0x7f02000f;
        public static final int common_signin_btn_icon_light=0x7f020010;
        public static final int common_signin_btn_icon_normal_dark=0x7f020011;
        public static final int common_signin_btn_icon_normal_light=0x7f020012;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020013;
        public static final int common_signin_btn_icon_pressed_light=0x7f020014;
        public static final int common_signin_btn_text_dark=0x7f020015;
        public static final int common_signin_btn_text_disabled_dark=0x7f020016;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020018;
        public static final int common_signin_btn_text_disabled_light=0x7f020019;
        public static final int common_signin_btn_text_focus_dark=0x7f02001a;
        public static final int common_signin_btn_text_focus_light=0x7f02001b;
        public static final int common_signin_btn_text_light=0x7f02001c;
        public static final int common_signin_btn_text_normal_dark=0x7f02001d;
        public static final int common_signin_btn_text_normal_light=0x7f02001e;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001f;
        public static final int common_signin_btn_text_pressed_light=0x7f020020;
        public static final int ic_clear=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int ic_plusone_medium_off_client=0x7f020023;
        public static final int ic_plusone_small_off_client=0x7f020024;
        public static final int ic_plusone_standard_off_client=0x7f020025;
        public static final int ic_plusone_tall_off_client=0x7f020026;
        public static final int ic_text_align_bottom=0x7f020027;
        public static final int ic_text_align_bottom_selected=0x7f020028;
        public static final int ic_text_align_hcenter=0x7f020029;
        public static final int ic_text_align_hcenter_selected=0x7f02002a;
        public static final int ic_text_align_left=0x7f02002b;
        public static final int ic_text_align_left_selected=0x7f02002c;
        public static final int ic_text_align_right=0x7f02002d;
        public static final int ic_text_align_right_selected=0x7f02002e;
        public static final int ic_text_align_top=0x7f02002f;
        public static final int ic_text_align_top_selected=0x7f020030;
        public static final int ic_text_align_vcenter=0x7f020031;
        public static final int ic_text_align_vcenter_selected=0x7f020032;
    }
    public static final class id {
        public static final int adView=0x7f0b000a;
        public static final int adjust_height=0x7f0b0000;
        public static final int adjust_width=0x7f0b0001;
        public static final int bg_note=0x7f0b0034;
        public static final int btn_background_image_clear=0x7f0b0025;
        public static final int btn_cancel=0x7f0b0008;
        public static final int btn_choose_image=0x7f0b0023;
        public static final int btn_load_preset=0x7f0b0032;
        public static final int btn_ok=0x7f0b0009;
        public static final int btn_reset=0x7f0b0030;
        public static final int btn_save_as_preset=0x7f0b0031;
        public static final int btn_text_align_bottom=0x7f0b001d;
        public static final int btn_text_align_hcenter=0x7f0b0019;
        public static final int btn_text_align_left=0x7f0b0018;
        public static final int btn_text_align_right=0x7f0b001a;
        public static final int btn_text_align_top=0x7f0b001b;
        public static final int btn_text_align_vcenter=0x7f0b001c;
        public static final int btn_text_clear=0x7f0b000e;
        public static final int colorpicker_item=0x7f0b0004;
        public static final int colorpicker_item_selected=0x7f0b0003;
        public static final int config_container=0x7f0b0006;
        public static final int edt_note=0x7f0b000d;
        public static final int gv_background_colorpicker=0x7f0b002a;
        public static final int gv_text_colorpicker=0x7f0b001e;
        public static final int img_background=0x7f0b0005;
        public static final int img_note=0x7f0b000c;
        public static final int menu_background=0x7f0b0012;
        public static final int menu_color=0x7f0b0010;
        public static final int menu_text=0x7f0b0011;
        public static final int none=0x7f0b0002;
        public static final int sb_background_image_transparency=0x7f0b0029;
        public static final int sb_background_transparency=0x7f0b002d;
        public static final int sb_text_size=0x7f0b0016;
        public static final int sb_text_transparency=0x7f0b0021;
        public static final int sect_bottomcommand=0x7f0b002f;
        public static final int sect_decoration=0x7f0b000f;
        public static final int sect_preview=0x7f0b000b;
        public static final int sect_topcommand=0x7f0b0007;
        public static final int section_background=0x7f0b0022;
        public static final int section_text=0x7f0b0013;
        public static final int section_txt_background_image_transparency=0x7f0b0026;
        public static final int tb_no_background=0x7f0b002e;
        public static final int txt_background_image_transparency=0x7f0b0027;
        public static final int txt_background_image_transparency_percentage=0x7f0b0028;
        public static final int txt_background_transparency=0x7f0b002b;
        public static final int txt_background_transparency_percentage=0x7f0b002c;
        public static final int txt_image_file_name=0x7f0b0024;
        public static final int txt_loading=0x7f0b003e;
        public static final int txt_note_hcenter_bottom=0x7f0b003a;
        public static final int txt_note_hcenter_top=0x7f0b0038;
        public static final int txt_note_hcenter_vcenter=0x7f0b0039;
        public static final int txt_note_left_bottom=0x7f0b0037;
        public static final int txt_note_left_top=0x7f0b0035;
        public static final int txt_note_left_vcenter=0x7f0b0036;
        public static final int txt_note_right_bottom=0x7f0b003d;
        public static final int txt_note_right_top=0x7f0b003b;
        public static final int txt_note_right_vcenter=0x7f0b003c;
        public static final int txt_text_align=0x7f0b0017;
        public static final int txt_text_size=0x7f0b0014;
        public static final int txt_text_size_sp=0x7f0b0015;
        public static final int txt_text_transparency=0x7f0b001f;
        public static final int txt_text_transparency_percentage=0x7f0b0020;
        public static final int widget_container=0x7f0b0033;
    }
    public static final class integer {
        public static final int btn_text_align_size=0x7f080000;
        public static final int btn_text_clear_size=0x7f080001;
        public static final int colorpicker_height=0x7f080002;
        public static final int google_play_services_version=0x7f080003;
        public static final int preview_port_height=0x7f080004;
    }
    public static final class layout {
        public static final int colorpicker_item=0x7f030006;
        public static final int colorpicker_item_large=0x7f030000;
        public static final int colorpicker_item_medium=0x7f030001;
        public static final int colorpicker_item_small=0x7f030002;
        public static final int config_layout=0x7f030007;
        public static final int layout_config_land=0x7f030003;
        public static final int layout_config_port=0x7f030004;
        public static final int layout_widget=0x7f030005;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f050000;
    }
    public static final class string {
        public static final int accept=0x7f090000;
        public static final int app_name=0x7f090001;
        public static final int background=0x7f090002;
        public static final int banner_ad_unit_id=0x7f090003;
        public static final int cancel=0x7f090004;
        public static final int choose_image=0x7f090005;
        public static final int clear=0x7f090006;
        public static final int color=0x7f090007;
        public static final int color_transparency=0x7f090008;
        public static final int common_android_wear_notification_needs_update_text=0x7f090009;
        public static final int common_android_wear_update_text=0x7f09000a;
        public static final int common_android_wear_update_title=0x7f09000b;
        public static final int common_google_play_services_enable_button=0x7f09000c;
        public static final int common_google_play_services_enable_text=0x7f09000d;
        public static final int common_google_play_services_enable_title=0x7f09000e;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f09000f;
        public static final int common_google_play_services_install_button=0x7f090010;
        public static final int common_google_play_services_install_text_phone=0x7f090011;
        public static final int common_google_play_services_install_text_tablet=0x7f090012;
        public static final int common_google_play_services_install_title=0x7f090013;
        public static final int common_google_play_services_invalid_account_text=0x7f090014;
        public static final int common_google_play_services_invalid_account_title=0x7f090015;
        public static final int common_google_play_services_needs_enabling_title=0x7f090016;
        public static final int common_google_play_services_network_error_text=0x7f090017;
        public static final int common_google_play_services_network_error_title=0x7f090018;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f090019;
        public static final int common_google_play_services_notification_needs_update_title=0x7f09001a;
        public static final int common_google_play_services_notification_ticker=0x7f09001b;
        public static final int common_google_play_services_unknown_issue=0x7f09001c;
        public static final int common_google_play_services_unsupported_text=0x7f09001d;
        public static final int common_google_play_services_unsupported_title=0x7f09001e;
        public static final int common_google_play_services_update_button=0x7f09001f;
        public static final int common_google_play_services_update_text=0x7f090020;
        public static final int common_google_play_services_update_title=0x7f090021;
        public static final int common_open_on_phone=0x7f090022;
        public static final int common_signin_button_text=0x7f090023;
        public static final int common_signin_button_text_long=0x7f090024;
        public static final int copy=0x7f090025;
        public static final int create=0x7f090026;
        public static final int create_calendar_message=0x7f090027;
        public static final int create_calendar_title=0x7f090028;
        public static final int decline=0x7f090029;
        public static final int image_transparency=0x7f09002a;
        public static final int load_preset=0x7f09002b;
        public static final int loading=0x7f09002c;
        public static final int no_background=0x7f09002d;
        public static final int paste=0x7f09002e;
        public static final int remove_image=0x7f09002f;
        public static final int reset=0x7f090030;
        public static final int save_as_preset=0x7f090031;
        public static final int store_picture_message=0x7f090032;
        public static final int store_picture_title=0x7f090033;
        public static final int text=0x7f090034;
        public static final int text_align=0x7f090035;
        public static final int text_align_bottom=0x7f090036;
        public static final int text_align_horizontal_center=0x7f090037;
        public static final int text_align_left=0x7f090038;
        public static final int text_align_right=0x7f090039;
        public static final int text_align_top=0x7f09003a;
        public static final int text_align_vertical_center=0x7f09003b;
        public static final int text_size=0x7f09003c;
        public static final int use_background=0x7f09003d;
        public static final int widget_title=0x7f09003e;
        public static final int your_message=0x7f09003f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int DialogBaseTheme=0x7f0a0002;
        public static final int RobotoButtonStyle=0x7f0a0003;
        public static final int RobotoEditTextStyle=0x7f0a0004;
        public static final int RobotoTextViewStyle=0x7f0a0005;
        public static final int Theme_IAPTheme=0x7f0a0006;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
    public static final class xml {
        public static final int widget_info_large=0x7f040000;
        public static final int widget_info_medium=0x7f040001;
        public static final int widget_info_small=0x7f040002;
    }
}
