package com.zalmedor.customer;

public final class R {
	private R() {}

	public static final class drawable {
		public static int assets_hankatongcard = 2131165524;
		public static int assets_hankatonglogohorizontal = 2131165525;
		public static int assets_onboarding_card = 2131165526;
		public static int assets_onboarding_safe = 2131165527;
		public static int assets_onboarding_splash = 2131165528;
		public static int assets_onboarding_topup = 2131165529;
		public static int assets_onboarding_use = 2131165530;
		public static int assets_transitreloadconveniencecu = 2131165531;
		public static int assets_transitreloadmachinekorail = 2131165532;
		public static int assets_transitreloadmachinesubway = 2131165533;
		public static int assets_transitusebus = 2131165534;
		public static int assets_transitusesubway = 2131165535;
		public static int assets_transitusetaxichip = 2131165536;
		public static int assets_transitusetaxitap = 2131165537;
		public static int ic_launcher_background = 2131165802;
		public static int rn_edit_text_material = 2131165894;
		public static int splashscreen_logo = 2131165895;

		private drawable() {}
		
	}
	public static final class raw {
		public static int keep = 2131820545;

		private raw() {}
		
	}

	public static final class color {
		public static int colorPrimary = 2131034185;
		public static int colorPrimaryDark = 2131034186;
		public static int splashscreen_background = 2131034923;

		private color() {}
	}

	public static final class integer {
		public static int react_native_dev_server_port = 2131361860;

		private integer() {}
	}

	public static final class mipmap {
		public static int ic_launcher = 2131689472;
		public static int ic_launcher_round = 2131689473;

		private mipmap() {}
	}

	public static final class string {
		public static int app_name = 2131886207;

		private string() {}
	}

	public static final class style {
		public static int AppTheme = 2131951642;
		public static int ResetEditText = 2131951971;
		public static int Theme_App_SplashScreen = 2131952231;

		private style() {}
		
	}
}
