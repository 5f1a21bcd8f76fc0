package com.lanletro.amyhopefm434;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_btn_selector=0x7f020000;
        public static final int about_off=0x7f020001;
        public static final int about_on=0x7f020002;
        public static final int aboutback=0x7f020003;
        public static final int abouttell=0x7f020004;
        public static final int aboutwebsite=0x7f020005;
        public static final int arrow=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int bottom_bar=0x7f020008;
        public static final int clock_btn_selector=0x7f020009;
        public static final int clock_off=0x7f02000a;
        public static final int clock_on=0x7f02000b;
        public static final int eula_accept=0x7f02000c;
        public static final int eula_accept_btn_selector=0x7f02000d;
        public static final int eula_accept_on=0x7f02000e;
        public static final int fave_btn_selector=0x7f02000f;
        public static final int fave_off=0x7f020010;
        public static final int fave_on=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int pflx_sdk_adbar_arrow=0x7f020013;
        public static final int pflx_sdk_adbar_background=0x7f020014;
        public static final int pflx_sdk_divider=0x7f020015;
        public static final int play_btn_selector=0x7f020016;
        public static final int play_off=0x7f020017;
        public static final int play_on=0x7f020018;
        public static final int stop_btn_selector=0x7f020019;
        public static final int stop_off=0x7f02001a;
        public static final int stop_on=0x7f02001b;
        public static final int timer_btn_selector=0x7f02001c;
        public static final int timer_off=0x7f02001d;
        public static final int timer_on=0x7f02001e;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int eula=0x7f030001;
        public static final int main=0x7f030002;
        public static final int menu_layout=0x7f030003;
        public static final int pflx_sdk_adview=0x7f030004;
        public static final int pflx_sdk_dialog_footer=0x7f030005;
        public static final int pflx_sdk_multi_offer=0x7f030006;
        public static final int pflx_sdk_offer_confirmation=0x7f030007;
        public static final int pflx_sdk_offer_list_item=0x7f030008;
        public static final int pflx_sdk_privacy_list=0x7f030009;
        public static final int pflx_sdk_privacy_policy=0x7f03000a;
        public static final int pflx_sdk_privacy_text=0x7f03000b;
    }
    public static final class color {
        public static final int glass=0x7f050000;
        public static final int glass_on=0x7f050001;
    }
    public static final class id {
        public static final int advertising_rectangle_view=0x7f080009;
        public static final int body_text=0x7f080022;
        public static final int btnBack=0x7f080000;
        public static final int btnEulaAccept=0x7f080007;
        public static final int btnTell=0x7f080005;
        public static final int btnWebsite=0x7f080004;
        public static final int button_layout=0x7f08002c;
        public static final int footer=0x7f08001e;
        public static final int header=0x7f08001f;
        public static final int header_image=0x7f080020;
        public static final int ivAbout=0x7f080016;
        public static final int ivAlarm=0x7f080012;
        public static final int ivFave=0x7f080014;
        public static final int ivPlayPause=0x7f08000d;
        public static final int ivSleep=0x7f080010;
        public static final int list_body_text=0x7f080029;
        public static final int list_header_text=0x7f080027;
        public static final int list_offer_checkbox=0x7f080028;
        public static final int list_offer_image=0x7f080026;
        public static final int listview_layout=0x7f08002b;
        public static final int llAbout=0x7f080015;
        public static final int llAlarm=0x7f080011;
        public static final int llFave=0x7f080013;
        public static final int llMobclixAd=0x7f080008;
        public static final int llPlayPause=0x7f08000c;
        public static final int llSleep=0x7f08000f;
        public static final int offer_header_text=0x7f080021;
        public static final int pflx_close_policies_button=0x7f08002f;
        public static final int pflx_confirm_button=0x7f08001b;
        public static final int pflx_decline_text=0x7f08001a;
        public static final int pflx_logo=0x7f080017;
        public static final int pflx_multi_offers_layout=0x7f08001c;
        public static final int pflx_multi_privacy_policy=0x7f08001d;
        public static final int pflx_offer_privacy_policy=0x7f080024;
        public static final int pflx_offer_text1=0x7f080018;
        public static final int pflx_offer_text2=0x7f080019;
        public static final int pflx_offer_top=0x7f080025;
        public static final int pflx_other_policies_button=0x7f080030;
        public static final int pflx_policy_button_layout=0x7f08002e;
        public static final int pflx_policy_list_select_button=0x7f08002a;
        public static final int pflx_privacy_policy_webview=0x7f08002d;
        public static final int privacy_text=0x7f080031;
        public static final int registration_fields_layout=0x7f080023;
        public static final int txtCreatedBy=0x7f080002;
        public static final int txtDescription=0x7f08000b;
        public static final int txtDetails=0x7f080003;
        public static final int txtPlayPause=0x7f08000e;
        public static final int txtStationTitle=0x7f08000a;
        public static final int txtTitle=0x7f080001;
        public static final int wvWebView=0x7f080006;
    }
    public static final class raw {
        public static final int appsettings=0x7f040000;
        public static final int eula=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int autostop=0x7f070008;
        public static final int autostopminutes=0x7f070009;
        public static final int fave_example_update=0x7f070004;
        public static final int fave_example_url=0x7f070003;
        public static final int loading=0x7f070000;
        public static final int recommend=0x7f070002;
        public static final int streaming_buffer=0x7f070006;
        public static final int tell_friend=0x7f070005;
        public static final int wificonnection=0x7f070007;
    }
    public static final class style {
        public static final int PontiflexLandscapeMargin=0x7f060000;
        public static final int PontiflexLandscapePadding=0x7f060001;
    }
}
