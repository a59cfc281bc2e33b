package phone.hitv.android.appupdate;

public final class R {
    public static final class anim {
        public static final int loading=0x7f040001;
    }
    public static final class color {
        public static final int new_upg_line_grey=0x7f060002;
        public static final int new_upg_text_color=0x7f060003;
        public static final int new_upg_text_dark=0x7f060005;
        public static final int new_upg_text_light=0x7f060004;
        public static final int new_upg_white=0x7f060001;
        public static final int upg_blog_update_red=0x7f060006;
        public static final int upg_transparent_background=0x7f060000;
    }
    public static final class dimen {
        public static final int appupg_notice_dialog_button_height=0x7f07000d;
        public static final int appupg_notice_dialog_button_width_1=0x7f07000b;
        public static final int appupg_notice_dialog_button_width_2=0x7f07000c;
        public static final int appupg_notice_dialog_checkbox_width=0x7f07000e;
        public static final int appupg_notice_dialog_interval_1=0x7f070006;
        public static final int appupg_notice_dialog_interval_2=0x7f070007;
        public static final int appupg_notice_dialog_interval_3=0x7f070008;
        public static final int appupg_notice_dialog_padding_bottom=0x7f07000a;
        public static final int appupg_notice_dialog_padding_left=0x7f070004;
        public static final int appupg_notice_dialog_scroll_height=0x7f070009;
        public static final int appupg_notice_dialog_text_left=0x7f070005;
        public static final int appupg_notice_dialog_textsize_1=0x7f070001;
        public static final int appupg_notice_dialog_textsize_2=0x7f070002;
        public static final int appupg_notice_dialog_textsize_3=0x7f070003;
        public static final int appupg_notice_dialog_title_height=0x7f070000;
    }
    public static final class drawable {
        public static final int checkbox_nomal=0x7f02001a;
        public static final int checkbox_pressed=0x7f02001b;
        public static final int checkbox_select=0x7f02001c;
        public static final int checkbox_selector=0x7f02001d;
        public static final int ic_launcher=0x7f020040;
        public static final int toast_frame=0x7f0200a9;
        public static final int upg_error=0x7f0200aa;
        public static final int upg_loading001=0x7f0200ab;
        public static final int upg_loading002=0x7f0200ac;
        public static final int upg_loading003=0x7f0200ad;
        public static final int upg_loading004=0x7f0200ae;
        public static final int upg_loading005=0x7f0200af;
        public static final int upg_loading006=0x7f0200b0;
        public static final int upg_loading007=0x7f0200b1;
        public static final int upg_loading008=0x7f0200b2;
    }
    public static final class id {
        public static final int appsize=0x7f0a006f;
        public static final int checkBox1=0x7f0a0068;
        public static final int continue_ts=0x7f0a006b;
        public static final int exit_ts=0x7f0a006a;
        public static final int forcetext=0x7f0a0067;
        public static final int noneedugdesc=0x7f0a0066;
        public static final int noneedugtitle=0x7f0a0065;
        public static final int notice=0x7f0a0070;
        public static final int notice_never=0x7f0a0069;
        public static final int progressBar1=0x7f0a006c;
        public static final int textView1=0x7f0a006d;
        public static final int ugpdesc=0x7f0a0071;
        public static final int upg_dialog_bg=0x7f0a0064;
        public static final int versioninfo=0x7f0a006e;
    }
    public static final class layout {
        public static final int appupg_downloaded=0x7f030009;
        public static final int appupg_loading=0x7f03000a;
        public static final int appupg_notice_dialog=0x7f03000b;
    }
    public static final class string {
        public static final int new_app_depend=0x7f080011;
        public static final int new_app_notexits=0x7f080010;
        public static final int new_app_versionlow=0x7f08000f;
        public static final int new_ugp_download_noty_error=0x7f080016;
        public static final int new_ugp_download_noty_over=0x7f080015;
        public static final int new_ugp_download_noty_text=0x7f080014;
        public static final int new_ugp_download_noty_title=0x7f080013;
        public static final int new_ugp_error_noty_title=0x7f080012;
        public static final int new_upg_cancel=0x7f080009;
        public static final int new_upg_check_down=0x7f08001e;
        public static final int new_upg_check_install=0x7f08001f;
        public static final int new_upg_confirm=0x7f080007;
        public static final int new_upg_desc=0x7f080002;
        public static final int new_upg_download_back=0x7f080020;
        public static final int new_upg_downloaded=0x7f08000c;
        public static final int new_upg_neterror=0x7f08000d;
        public static final int new_upg_neterror_download=0x7f08000e;
        public static final int new_upg_no_aten=0x7f080006;
        public static final int new_upg_noneed_button=0x7f08000b;
        public static final int new_upg_noneedupdate=0x7f080008;
        public static final int new_upg_noug_tip=0x7f08000a;
        public static final int new_upg_size=0x7f080005;
        public static final int new_upg_tip=0x7f080001;
        public static final int new_upg_updateintro=0x7f080004;
        public static final int new_versioninfo=0x7f080003;
        public static final int upg_app_name=0x7f080000;
        public static final int upg_downloading=0x7f08001c;
        public static final int upg_forceintro=0x7f08001b;
        public static final int upg_md5_error=0x7f080019;
        public static final int upg_neterror_download=0x7f080018;
        public static final int upg_outofspace_download=0x7f080017;
        public static final int upg_outofspace_retry=0x7f08001a;
        public static final int upg_waiting_checkversion=0x7f08001d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090003;
        public static final int AppTheme=0x7f090004;
        public static final int CustomCheckboxTheme=0x7f090005;
        public static final int MyCheckBox=0x7f090002;
        public static final int Transparent=0x7f090000;
        public static final int upg_mydialog=0x7f090001;
    }
}
