package cm.pass.sdk;

public final class R {
  private R() {}

  public static final class anim {
    public static final int umcsdk_anim_loading = 2130772025;

    private anim() {}
  }

  public static final class dimen {

    public static final int umcsdk_btn_height = 2131165599;
    public static final int umcsdk_capaids_margin = 2131165600;
    public static final int umcsdk_dimen_eight = 2131165601;
    public static final int umcsdk_dimen_fifteen = 2131165602;
    public static final int umcsdk_dimen_ten = 2131165603;
    public static final int umcsdk_dimen_twenty = 2131165604;
    public static final int umcsdk_font_eighteen = 2131165605;
    public static final int umcsdk_font_eleven = 2131165606;
    public static final int umcsdk_font_fourteen = 2131165607;
    public static final int umcsdk_font_seventeen = 2131165608;
    public static final int umcsdk_font_sixteen = 2131165609;
    public static final int umcsdk_font_ten = 2131165610;
    public static final int umcsdk_font_thirteen = 2131165611;
    public static final int umcsdk_font_twenteen = 2131165612;
    public static final int umcsdk_loginbtn_left = 2131165613;
    public static final int umcsdk_loginbtn_margin = 2131165614;
    public static final int umcsdk_min_width = 2131165615;
    public static final int umcsdk_mobilelogo_margin = 2131165616;
    public static final int umcsdk_padding_account = 2131165617;
    public static final int umcsdk_padding_container = 2131165618;
    public static final int umcsdk_server_checkbox_size = 2131165619;
    public static final int umcsdk_server_clause_margin = 2131165620;
    public static final int umcsdk_smscode_login_margin = 2131165621;
    public static final int umcsdk_smscode_margin = 2131165622;
    public static final int umcsdk_title_height = 2131165623;
    public static final int umcsdk_version_margin = 2131165624;

    private dimen() {}
  }

  public static final class drawable {

    public static final int dialog_loading = 2131230831;
    public static final int loading = 2131230858;
    public static final int umcsdk_check_image = 2131230987;
    public static final int umcsdk_exception_bg = 2131230988;
    public static final int umcsdk_exception_icon = 2131230989;
    public static final int umcsdk_get_smscode_btn_bg = 2131230990;
    public static final int umcsdk_load_complete_w = 2131230991;
    public static final int umcsdk_load_dot_white = 2131230992;
    public static final int umcsdk_login_btn_bg = 2131230993;
    public static final int umcsdk_login_btn_normal = 2131230994;
    public static final int umcsdk_login_btn_press = 2131230995;
    public static final int umcsdk_login_btn_unable = 2131230996;
    public static final int umcsdk_mobile_logo = 2131230997;
    public static final int umcsdk_return_bg = 2131230998;
    public static final int umcsdk_shape_input = 2131230999;
    public static final int umcsdk_sms_normal = 2131231000;
    public static final int umcsdk_sms_press = 2131231001;
    public static final int umcsdk_sms_unable = 2131231002;
    public static final int umcsdk_toast_bg = 2131231003;
    public static final int umcsdk_uncheck_image = 2131231004;

    private drawable() {}
  }

  public static final class string {

    public static final int umcsdk_account_login = 2131689944;

    public static final int umcsdk_account_name = 2131689945;
    public static final int umcsdk_auto_login = 2131689946;
    public static final int umcsdk_auto_login_ing = 2131689947;
    public static final int umcsdk_capability = 2131689948;
    public static final int umcsdk_capaids_text = 2131689949;
    public static final int umcsdk_cmcc_wap = 2131689951;
    public static final int umcsdk_cmcc_wifi = 2131689952;
    public static final int umcsdk_get = 2131689953;
    public static final int umcsdk_get_sms_code = 2131689954;
    public static final int umcsdk_getphonenumber_timeout = 2131689955;
    public static final int umcsdk_getsmscode_failure = 2131689956;
    public static final int umcsdk_hint_passwd = 2131689957;
    public static final int umcsdk_hint_username = 2131689958;
    public static final int umcsdk_local_mobile = 2131689959;
    public static final int umcsdk_login = 2131689960;
    public static final int umcsdk_login_account_info_expire = 2131689961;
    public static final int umcsdk_login_failure = 2131689962;
    public static final int umcsdk_login_ing = 2131689963;
    public static final int umcsdk_login_limit = 2131689964;
    public static final int umcsdk_login_other_number = 2131689965;
    public static final int umcsdk_login_owner_number = 2131689966;
    public static final int umcsdk_login_success = 2131689967;
    public static final int umcsdk_network_error = 2131689968;
    public static final int umcsdk_oauth_version_name = 2131689969;
    public static final int umcsdk_openapi_error = 2131689970;
    public static final int umcsdk_other_wap = 2131689971;
    public static final int umcsdk_other_wifi = 2131689972;
    public static final int umcsdk_permission = 2131689973;
    public static final int umcsdk_permission_no = 2131689974;
    public static final int umcsdk_permission_ok = 2131689975;
    public static final int umcsdk_permission_tips = 2131689976;
    public static final int umcsdk_phonenumber_failure = 2131689977;
    public static final int umcsdk_pref_about = 2131689978;
    public static final int umcsdk_pref_item1 = 2131689979;
    public static final int umcsdk_pref_item2 = 2131689980;
    public static final int umcsdk_pref_value1 = 2131689981;
    public static final int umcsdk_pref_value2 = 2131689982;
    public static final int umcsdk_sms_login = 2131689983;
    public static final int umcsdk_smscode_error = 2131689984;
    public static final int umcsdk_smscode_wait_time = 2131689985;
    public static final int umcsdk_smslogin_failure = 2131689986;
    public static final int umcsdk_sure = 2131689987;
    public static final int umcsdk_switch_account = 2131689988;
    public static final int umcsdk_verify_identity = 2131689989;
    public static final int umcsdk_version_name = 2131689990;

    private string() {}
  }
}
