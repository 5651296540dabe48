package ru.jaldanix.pcwakeup;

public final class R {
	
	private R() {}
	
    public static final class array {
   	
	 private array() {}
        public static final int connectTypes=2130771968;
        public static final int connectValues=2130771969;
    }
    public static final class attr {
   	
	 private attr() {}
        public static final int buttonSize=2130837504;
        public static final int circleCrop=2130837505;
        public static final int colorScheme=2130837506;
        public static final int font=2130837507;
        public static final int fontProviderAuthority=2130837508;
        public static final int fontProviderCerts=2130837509;
        public static final int fontProviderFetchStrategy=2130837510;
        public static final int fontProviderFetchTimeout=2130837511;
        public static final int fontProviderPackage=2130837512;
        public static final int fontProviderQuery=2130837513;
        public static final int fontStyle=2130837514;
        public static final int fontWeight=2130837515;
        public static final int imageAspectRatio=2130837516;
        public static final int imageAspectRatioAdjust=2130837517;
        public static final int scopeUris=2130837518;
    }
    public static final class bool {
   	
	 private bool() {}
        public static final int abc_action_bar_embed_tabs=2130903040;
    }
    public static final class color {
   	
	 private color() {}
        public static final int bgColor=2130968576;
        public static final int bgDark=2130968577;
        public static final int blackA0=2130968578;
        public static final int borderColor=2130968579;
        public static final int borderColorA0=2130968580;
        public static final int butClickedColor=2130968581;
        public static final int butColor=2130968582;
        public static final int butColorPressed=2130968583;
        public static final int but_ssh_color=2130968584;
        public static final int common_google_signin_btn_text_dark=2130968585;
        public static final int common_google_signin_btn_text_dark_default=2130968586;
        public static final int common_google_signin_btn_text_dark_disabled=2130968587;
        public static final int common_google_signin_btn_text_dark_focused=2130968588;
        public static final int common_google_signin_btn_text_dark_pressed=2130968589;
        public static final int common_google_signin_btn_text_light=2130968590;
        public static final int common_google_signin_btn_text_light_default=2130968591;
        public static final int common_google_signin_btn_text_light_disabled=2130968592;
        public static final int common_google_signin_btn_text_light_focused=2130968593;
        public static final int common_google_signin_btn_text_light_pressed=2130968594;
        public static final int common_google_signin_btn_tint=2130968595;
        public static final int lemon=2130968596;
        public static final int line2Color=2130968597;
        public static final int lineColor=2130968598;
        public static final int linkColor=2130968599;
        public static final int notification_action_color_filter=2130968600;
        public static final int notification_icon_bg_color=2130968601;
        public static final int notification_material_background_media_default_color=2130968602;
        public static final int primary_text_default_material_dark=2130968603;
        public static final int red=2130968604;
        public static final int ripple_material_light=2130968605;
        public static final int secondary_text_default_material_dark=2130968606;
        public static final int secondary_text_default_material_light=2130968607;
        public static final int textColor=2130968608;
        public static final int white=2130968609;
    }
    public static final class dimen {
   	
	 private dimen() {}
        public static final int activity_horizontal_margin=2131034112;
        public static final int activity_vertical_margin=2131034113;
        public static final int compat_button_inset_horizontal_material=2131034114;
        public static final int compat_button_inset_vertical_material=2131034115;
        public static final int compat_button_padding_horizontal_material=2131034116;
        public static final int compat_button_padding_vertical_material=2131034117;
        public static final int compat_control_corner_material=2131034118;
        public static final int notification_action_icon_size=2131034119;
        public static final int notification_action_text_size=2131034120;
        public static final int notification_big_circle_margin=2131034121;
        public static final int notification_content_margin_start=2131034122;
        public static final int notification_large_icon_height=2131034123;
        public static final int notification_large_icon_width=2131034124;
        public static final int notification_main_column_padding_top=2131034125;
        public static final int notification_media_narrow_margin=2131034126;
        public static final int notification_right_icon_size=2131034127;
        public static final int notification_right_side_padding_top=2131034128;
        public static final int notification_small_icon_background_padding=2131034129;
        public static final int notification_small_icon_size_as_large=2131034130;
        public static final int notification_subtext_size=2131034131;
        public static final int notification_top_pad=2131034132;
        public static final int notification_top_pad_large_text=2131034133;
    }
    public static final class drawable {
   	
	 private drawable() {}
        public static final int background=2131099648;
        public static final int but=2131099649;
        public static final int but200=2131099650;
        public static final int but200_active=2131099651;
        public static final int but200_disable=2131099652;
        public static final int but_pro=2131099653;
        public static final int but_rat=2131099654;
        public static final int but_ssh=2131099655;
        public static final int but_ssh_press=2131099656;
        public static final int button_oval=2131099657;
        public static final int common_full_open_on_phone=2131099658;
        public static final int common_google_signin_btn_icon_dark=2131099659;
        public static final int common_google_signin_btn_icon_dark_focused=2131099660;
        public static final int common_google_signin_btn_icon_dark_normal=2131099661;
        public static final int common_google_signin_btn_icon_dark_normal_background=2131099662;
        public static final int common_google_signin_btn_icon_disabled=2131099663;
        public static final int common_google_signin_btn_icon_light=2131099664;
        public static final int common_google_signin_btn_icon_light_focused=2131099665;
        public static final int common_google_signin_btn_icon_light_normal=2131099666;
        public static final int common_google_signin_btn_icon_light_normal_background=2131099667;
        public static final int common_google_signin_btn_text_dark=2131099668;
        public static final int common_google_signin_btn_text_dark_focused=2131099669;
        public static final int common_google_signin_btn_text_dark_normal=2131099670;
        public static final int common_google_signin_btn_text_dark_normal_background=2131099671;
        public static final int common_google_signin_btn_text_disabled=2131099672;
        public static final int common_google_signin_btn_text_light=2131099673;
        public static final int common_google_signin_btn_text_light_focused=2131099674;
        public static final int common_google_signin_btn_text_light_normal=2131099675;
        public static final int common_google_signin_btn_text_light_normal_background=2131099676;
        public static final int finger=2131099677;
        public static final int finger_but=2131099678;
        public static final int finger_pressed=2131099679;
        public static final int fon=2131099680;
        public static final int googleg_disabled_color_18=2131099681;
        public static final int googleg_standard_color_18=2131099682;
        public static final int help=2131099683;
        public static final int help_but=2131099684;
        public static final int help_pressed=2131099685;
        public static final int ic_launcher=2131099686;
        public static final int lamp_off=2131099687;
        public static final int lamp_on=2131099688;
        public static final int notification_action_background=2131099689;
        public static final int notification_bg=2131099690;
        public static final int notification_bg_low=2131099691;
        public static final int notification_bg_low_normal=2131099692;
        public static final int notification_bg_low_pressed=2131099693;
        public static final int notification_bg_normal=2131099694;
        public static final int notification_bg_normal_pressed=2131099695;
        public static final int notification_icon_background=2131099696;
        public static final int notification_template_icon_bg=2131099697;
        public static final int notification_template_icon_low_bg=2131099698;
        public static final int notification_tile_bg=2131099699;
        public static final int notify_panel_notification_icon_bg=2131099700;
        public static final int opt=2131099701;
        public static final int opt_but=2131099702;
        public static final int opt_pressed=2131099703;
        public static final int progress=2131099704;
        public static final int progresser=2131099705;
        public static final int reload=2131099706;
        public static final int share=2131099707;
        public static final int share_but=2131099708;
        public static final int share_pressed=2131099709;
    }
    public static final class id {
   	
	 private id() {}
        public static final int Button01=2131165184;
        public static final int action0=2131165185;
        public static final int action_container=2131165186;
        public static final int action_divider=2131165187;
        public static final int action_image=2131165188;
        public static final int action_text=2131165189;
        public static final int actions=2131165190;
        public static final int adjust_height=2131165191;
        public static final int adjust_width=2131165192;
        public static final int async=2131165193;
        public static final int auto=2131165194;
        public static final int blocking=2131165195;
        public static final int button2=2131165196;
        public static final int button3=2131165197;
        public static final int buttonHelp=2131165198;
        public static final int buttonOpt=2131165199;
        public static final int buttonPro=2131165200;
        public static final int buttonShare=2131165201;
        public static final int cancel_action=2131165202;
        public static final int chronometer=2131165203;
        public static final int dark=2131165204;
        public static final int end_padder=2131165205;
        public static final int forever=2131165206;
        public static final int help_email_link=2131165207;
        public static final int help_forum=2131165208;
        public static final int help_forum_link=2131165209;
        public static final int help_forum_text=2131165210;
        public static final int help_instr=2131165211;
        public static final int help_instr_link=2131165212;
        public static final int help_mysite=2131165213;
        public static final int help_mysite_link=2131165214;
        public static final int help_title=2131165215;
        public static final int help_vk_link=2131165216;
        public static final int icon=2131165217;
        public static final int icon_group=2131165218;
        public static final int icon_only=2131165219;
        public static final int info=2131165220;
        public static final int italic=2131165221;
        public static final int light=2131165222;
        public static final int line1=2131165223;
        public static final int line3=2131165224;
        public static final int media_actions=2131165225;
        public static final int none=2131165226;
        public static final int normal=2131165227;
        public static final int notification_background=2131165228;
        public static final int notification_main_column=2131165229;
        public static final int notification_main_column_container=2131165230;
        public static final int onOff=2131165231;
        public static final int powerOnPC=2131165232;
        public static final int progressBar1=2131165233;
        public static final int rateBut=2131165234;
        public static final int right_icon=2131165235;
        public static final int right_side=2131165236;
        public static final int routerText=2131165237;
        public static final int standard=2131165238;
        public static final int status_bar_latest_event_content=2131165239;
        public static final int text=2131165240;
        public static final int text2=2131165241;
        public static final int time=2131165242;
        public static final int title=2131165243;
        public static final int wide=2131165244;
    }
    public static final class integer {
   	
	 private integer() {}
        public static final int cancel_button_image_alpha=2131230720;
        public static final int google_play_services_version=2131230721;
        public static final int status_bar_notification_info_maxnum=2131230722;
    }
    public static final class layout {
   	
	 private layout() {}
        public static final int help=2131296256;
        public static final int main=2131296257;
        public static final int notification_action=2131296258;
        public static final int notification_action_tombstone=2131296259;
        public static final int notification_media_action=2131296260;
        public static final int notification_media_cancel_action=2131296261;
        public static final int notification_template_big_media=2131296262;
        public static final int notification_template_big_media_custom=2131296263;
        public static final int notification_template_big_media_narrow=2131296264;
        public static final int notification_template_big_media_narrow_custom=2131296265;
        public static final int notification_template_custom_big=2131296266;
        public static final int notification_template_icon_group=2131296267;
        public static final int notification_template_lines_media=2131296268;
        public static final int notification_template_media=2131296269;
        public static final int notification_template_media_custom=2131296270;
        public static final int notification_template_part_chronometer=2131296271;
        public static final int notification_template_part_time=2131296272;
    }
    public static final class string {
   	
	 private string() {}
        public static final int access=2131361792;
        public static final int addr=2131361793;
        public static final int already=2131361794;
        public static final int answer=2131361795;
        public static final int app_name=2131361796;
        public static final int auth_fail=2131361797;
        public static final int cType=2131361798;
        public static final int common_google_play_services_enable_button=2131361799;
        public static final int common_google_play_services_enable_text=2131361800;
        public static final int common_google_play_services_enable_title=2131361801;
        public static final int common_google_play_services_install_button=2131361802;
        public static final int common_google_play_services_install_text=2131361803;
        public static final int common_google_play_services_install_title=2131361804;
        public static final int common_google_play_services_notification_channel_name=2131361805;
        public static final int common_google_play_services_notification_ticker=2131361806;
        public static final int common_google_play_services_unknown_issue=2131361807;
        public static final int common_google_play_services_unsupported_text=2131361808;
        public static final int common_google_play_services_update_button=2131361809;
        public static final int common_google_play_services_update_text=2131361810;
        public static final int common_google_play_services_update_title=2131361811;
        public static final int common_google_play_services_updating_text=2131361812;
        public static final int common_google_play_services_wear_update_text=2131361813;
        public static final int common_open_on_phone=2131361814;
        public static final int common_signin_button_text=2131361815;
        public static final int common_signin_button_text_long=2131361816;
        public static final int connect_errors=2131361817;
        public static final int connect_ok=2131361818;
        public static final int help_email_link=2131361819;
        public static final int help_forum=2131361820;
        public static final int help_forum_link=2131361821;
        public static final int help_forum_text=2131361822;
        public static final int help_instr=2131361823;
        public static final int help_instr_link=2131361824;
        public static final int help_mysite=2131361825;
        public static final int help_mysite_link=2131361826;
        public static final int help_title=2131361827;
        public static final int help_vk_link=2131361828;
        public static final int host_fail=2131361829;
        public static final int host_noresolve=2131361830;
        public static final int login=2131361831;
        public static final int login_fail=2131361832;
        public static final int mac=2131361833;
        public static final int mac_fail=2131361834;
        public static final int magic_packet_send=2131361835;
        public static final int notConnect=2131361836;
        public static final int pass=2131361837;
        public static final int pc=2131361838;
        public static final int pro_dialog_no=2131361839;
        public static final int pro_dialog_text=2131361840;
        public static final int pro_dialog_title=2131361841;
        public static final int pro_dialog_yes=2131361842;
        public static final int pro_update=2131361843;
        public static final int rate=2131361844;
        public static final int refresh=2131361845;
        public static final int router=2131361846;
        public static final int settings=2131361847;
        public static final int share_text=2131361848;
        public static final int share_title=2131361849;
        public static final int ssh_to=2131361850;
        public static final int statusText=2131361851;
        public static final int status_bar_notification_info_overflow=2131361852;
        public static final int telnet_to=2131361853;
        public static final int wake_up=2131361854;
        public static final int web_interface=2131361855;
        public static final int yesConnect=2131361856;
    }
    public static final class style {
   	
	 private style() {}
        public static final int AppBaseTheme=2131427328;
        public static final int AppOptions=2131427329;
        public static final int AppTheme=2131427330;
        public static final int TextAppearance_Compat_Notification=2131427331;
        public static final int TextAppearance_Compat_Notification_Info=2131427332;
        public static final int TextAppearance_Compat_Notification_Info_Media=2131427333;
        public static final int TextAppearance_Compat_Notification_Line2=2131427334;
        public static final int TextAppearance_Compat_Notification_Line2_Media=2131427335;
        public static final int TextAppearance_Compat_Notification_Media=2131427336;
        public static final int TextAppearance_Compat_Notification_Time=2131427337;
        public static final int TextAppearance_Compat_Notification_Time_Media=2131427338;
        public static final int TextAppearance_Compat_Notification_Title=2131427339;
        public static final int TextAppearance_Compat_Notification_Title_Media=2131427340;
        public static final int Widget_Compat_NotificationActionContainer=2131427341;
        public static final int Widget_Compat_NotificationActionText=2131427342;
    }
    public static final class styleable {
   	
	 private styleable() {}
        public static final int[] FontFamily={
	2130837508, 2130837509, 2130837510, 2130837511,
	2130837512, 2130837513		};
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
        public static final int[] FontFamilyFont={
	2130837507, 2130837514, 2130837515	};
        public static final int FontFamilyFont_font=0;
        public static final int FontFamilyFont_fontStyle=1;
        public static final int FontFamilyFont_fontWeight=2;
        public static final int[] LoadingImageView={
	2130837505, 2130837516, 2130837517	};
        public static final int LoadingImageView_circleCrop=0;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
        public static final int[] SignInButton={
	2130837504, 2130837506, 2130837518	};
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
    public static final class xml {
   	
	 private xml() {}
        public static final int global_tracker=2131558400;
        public static final int options=2131558401;
    }
}
