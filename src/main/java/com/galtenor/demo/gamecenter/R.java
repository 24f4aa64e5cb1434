package com.galtenor.demo.gamecenter;

public final class R {

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080056;
		public static final int activity_vertical_margin = 0x7f0800ab;
	}

	public static final class id {
		public static final int action_settings = 0x7f0c0336;
	}

	public static final class layout {
		public static final int activity_main = 0x7f03002b;
		public static final int activity_main2 = 0x7f03002c;
	}

	public static final class menu {
		public static final int main = 0x7f0d0000;
	}

	public static final class string {
		public static final int action_settings = 0x7f06004a;
		public static final int backup_cache = 0x7f06004c;
		public static final int backup_caceh_to = 0x7f06004b;
		public static final int cancelproxy = 0x7f06004d;
		public static final int check_app_compatibility = 0x7f06004f;
		public static final int check_encryption = 0x7f060050;
		public static final int clear_app_data = 0x7f060051;
		public static final int clear_data_action = 0x7f060052;
		public static final int compatible = 0x7f060053;
		public static final int decrypt_apk = 0x7f06005a;
		public static final int decrypted = 0x7f06005b;
		public static final int delete_app = 0x7f06005c;
		public static final int dialog_hint = 0x7f06005d;
		public static final int dialog_yes = 0x7f06005e;
		public static final int download_app = 0x7f06005f;
		public static final int download_complete = 0x7f060060;
		public static final int download_failed = 0x7f060061;
		public static final int download_status_done = 0x7f060062;
		public static final int download_status_icon = 0x7f060063;
		public static final int download_status_idle = 0x7f060064;
		public static final int download_status_installed = 0x7f060065;
		public static final int download_status_interrupt = 0x7f060066;
		public static final int download_status_ongoing = 0x7f060067;
		public static final int download_status_pause = 0x7f060068;
		public static final int encrypt_apk = 0x7f060069;
		public static final int encrypted = 0x7f06006a;
		public static final int fail = 0x7f06006b;
		public static final int game_exit = 0x7f06006c;
		public static final int game_starting = 0x7f06006d;
		public static final int get_all_list = 0x7f06006e;
		public static final int get_cached_apps = 0x7f06006f;
		public static final int get_local_list = 0x7f060070;
		public static final int get_server_list = 0x7f060071;
		public static final int hello_world = 0x7f060072;
		public static final int incompatible = 0x7f060075;
		public static final int list_empty = 0x7f060076;
		public static final int list_empty_query_server_first = 0x7f060077;
		public static final int make_app_cache = 0x7f060078;
		public static final int make_cache_action = 0x7f060079;
		public static final int not_encrypted = 0x7f06007a;
		public static final int not_support = 0x7f06007b;
		public static final int proxy_test1 = 0x7f06007c;
		public static final int proxy_test2 = 0x7f06007d;
		public static final int quit = 0x7f06007e;
		public static final int restore_cache = 0x7f06007f;
		public static final int restore_done = 0x7f060080;
		public static final int set_backup_path = 0x7f060081;
		public static final int set_backup_path_to = 0x7f060082;
		public static final int setproxy = 0x7f060083;
		public static final int start_activity = 0x7f060084;
		public static final int start_game = 0x7f060085;
		public static final int stop_download = 0x7f060086;
		public static final int success = 0x7f060087;
		public static final int unsupported = 0x7f060088;
		public static final int version_info = 0x7f06008a;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f09000b;
		public static final int AppTheme = 0x7f09008c;
		public static final int lb_Dialog_Activity = 0x7f090157;
		public static final int lb_Dialog_transparent = 0x7f090158;
		public static final int lb_activity_proxy = 0x7f090159;
		public static final int lb_activity_proxy_t = 0x7f09015a;
		public static final int lb_activity_tl = 0x7f09015b;
		public static final int main_app_theme = 0x7f09015d;
		public static final int st_AProxy = 0x7f09015e;
		public static final int st_AProxyT = 0x7f09015f;
	}
}
