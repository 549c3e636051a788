package com.zalmedor.customer;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 2131099722;

    public static int colorPrimaryDark = 2131099723;

    public static int splashscreen_background = 2131100460;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_hankatongappicon = 2131231060;

    public static int assets_hankatongcard = 2131165524;

    public static int assets_hankatonglogohorizontal = 2131165525;

    public static int assets_onboarding_card = 2131165526;

    public static int assets_onboarding_safe = 2131165527;

    public static int assets_onboarding_splash = 2131165528;

    public static int assets_onboarding_topup = 2131165529;

    public static int assets_onboarding_use = 2131165530;

    public static int assets_transitreloadconveniencecu = 2131231061;

    public static int assets_transitreloadmachinekorail = 2131231062;

    public static int assets_transitreloadmachinesubway = 2131231063;

    public static int assets_transitusebus = 2131231064;

    public static int assets_transitusesubway = 2131231065;

    public static int assets_transitusetaxichip = 2131231066;

    public static int assets_transitusetaxitap = 2131231067;

    public static int ic_launcher_background = 2131231334;

    public static int rn_edit_text_material = 2131231426;

    public static int splashscreen_logo = 2131231427;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427396;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 2131886081;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131951743;

    public static int gcm_defaultSenderId = 2131951833;

    public static int google_api_key = 2131951837;

    public static int google_app_id = 2131951838;

    public static int google_crash_reporting_api_key = 2131951839;

    public static int google_storage_bucket = 2131951840;

    public static int project_id = 2131952029;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017178;

    public static int ResetEditText = 2132017507;

    public static int Theme_App_SplashScreen = 2132017767;
  }
}
