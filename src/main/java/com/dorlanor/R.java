package com.dorlanor;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int security_question_ids = 0x7f030000;
  }

  public static final class color {
    private color() {}

    public static int accent = 0x7f060018;

    public static int background = 0x7f06001d;

    public static int black = 0x7f060022;

    public static int error = 0x7f060031;

    public static int ic_launcher_background = 0x7f060038;

    public static int on_background = 0x7f060047;

    public static int on_error = 0x7f060048;

    public static int on_primary = 0x7f060049;

    public static int on_surface = 0x7f06004a;

    public static int primary = 0x7f06004b;

    public static int primary_dark = 0x7f06004c;

    public static int purple_200 = 0x7f060055;

    public static int purple_500 = 0x7f060056;

    public static int purple_700 = 0x7f060057;

    public static int surface = 0x7f06005e;

    public static int teal_200 = 0x7f060065;

    public static int teal_700 = 0x7f060066;

    public static int white = 0x7f06006b;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher = 0x7f080064;

    public static int ic_launcher_background = 0x7f080065;

    public static int ic_launcher_foreground = 0x7f080066;

    public static int splash_screen = 0x7f080074;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_adaptive_back = 0x7f0d0001;

    public static int ic_launcher_adaptive_fore = 0x7f0d0002;

    public static int ic_launcher_round = 0x7f0d0003;
  }

  public static final class raw {
    private raw() {}

    public static int developer_public_key = 0x7f0e0000;
  }

  public static final class string {
    private string() {}

    public static int account_creation_checking = 0x7f0f001b;

    public static int account_creation_confirm_password = 0x7f0f001c;

    public static int account_creation_confirm_password_hint = 0x7f0f001d;

    public static int account_creation_create = 0x7f0f001e;

    public static int account_creation_creating = 0x7f0f001f;

    public static int account_creation_error = 0x7f0f0020;

    public static int account_creation_password = 0x7f0f0021;

    public static int account_creation_password_hint = 0x7f0f0022;

    public static int account_creation_subtitle = 0x7f0f0023;

    public static int account_creation_success = 0x7f0f0024;

    public static int account_creation_title = 0x7f0f0025;

    public static int account_creation_username = 0x7f0f0026;

    public static int account_creation_username_available = 0x7f0f0027;

    public static int account_creation_username_hint = 0x7f0f0028;

    public static int account_creation_username_taken = 0x7f0f0029;

    public static int account_switch_account_locked = 0x7f0f002a;

    public static int account_switch_account_locked_message = 0x7f0f002b;

    public static int account_switch_add_account = 0x7f0f002c;

    public static int account_switch_cancel_button = 0x7f0f002d;

    public static int account_switch_confirm_button = 0x7f0f002e;

    public static int account_switch_confirm_message = 0x7f0f002f;

    public static int account_switch_confirm_title = 0x7f0f0030;

    public static int account_switch_create_account = 0x7f0f0031;

    public static int account_switch_created_at = 0x7f0f0032;

    public static int account_switch_current_account = 0x7f0f0033;

    public static int account_switch_empty = 0x7f0f0034;

    public static int account_switch_error = 0x7f0f0035;

    public static int account_switch_error_loading = 0x7f0f0036;

    public static int account_switch_last_login = 0x7f0f0037;

    public static int account_switch_loading = 0x7f0f0038;

    public static int account_switch_no_accounts = 0x7f0f0039;

    public static int account_switch_no_accounts_hint = 0x7f0f003a;

    public static int account_switch_subtitle = 0x7f0f003b;

    public static int account_switch_success = 0x7f0f003c;

    public static int account_switch_switching = 0x7f0f003d;

    public static int account_switch_title = 0x7f0f003e;

    public static int action_back = 0x7f0f003f;

    public static int action_cancel = 0x7f0f0040;

    public static int action_ok = 0x7f0f0041;

    public static int action_retry = 0x7f0f0042;

    public static int app_name = 0x7f0f0044;

    public static int error_invalid_password = 0x7f0f0053;

    public static int error_invalid_username = 0x7f0f0054;

    public static int error_passwords_not_match = 0x7f0f0055;

    public static int error_username_exists = 0x7f0f0056;

    public static int game_add_account = 0x7f0f0057;

    public static int game_guest_mode = 0x7f0f0058;

    public static int game_login = 0x7f0f0059;

    public static int game_register = 0x7f0f005a;

    public static int game_start = 0x7f0f005b;

    public static int game_title = 0x7f0f005c;

    public static int game_title_guest = 0x7f0f005d;

    public static int game_under_development = 0x7f0f005e;

    public static int game_welcome_back = 0x7f0f005f;

    public static int login_account_locked = 0x7f0f006b;

    public static int login_account_locked_detail = 0x7f0f006c;

    public static int login_button = 0x7f0f006d;

    public static int login_error = 0x7f0f006e;

    public static int login_forgot_password = 0x7f0f006f;

    public static int login_hide_password = 0x7f0f0070;

    public static int login_no_account = 0x7f0f0071;

    public static int login_password = 0x7f0f0072;

    public static int login_password_icon = 0x7f0f0073;

    public static int login_show_password = 0x7f0f0074;

    public static int login_subtitle = 0x7f0f0075;

    public static int login_success = 0x7f0f0076;

    public static int login_title = 0x7f0f0077;

    public static int login_username = 0x7f0f0078;

    public static int login_username_icon = 0x7f0f0079;

    public static int password_recovery_account_locked = 0x7f0f00b6;

    public static int password_recovery_answer_hint = 0x7f0f00b7;

    public static int password_recovery_answer_required = 0x7f0f00b8;

    public static int password_recovery_answering = 0x7f0f00b9;

    public static int password_recovery_confirm_password = 0x7f0f00ba;

    public static int password_recovery_continue = 0x7f0f00bb;

    public static int password_recovery_error = 0x7f0f00bc;

    public static int password_recovery_incorrect_answers = 0x7f0f00bd;

    public static int password_recovery_new_password = 0x7f0f00be;

    public static int password_recovery_no_questions = 0x7f0f00bf;

    public static int password_recovery_password_mismatch = 0x7f0f00c0;

    public static int password_recovery_password_too_short = 0x7f0f00c1;

    public static int password_recovery_questions_subtitle = 0x7f0f00c2;

    public static int password_recovery_questions_title = 0x7f0f00c3;

    public static int password_recovery_reset_button = 0x7f0f00c4;

    public static int password_recovery_reset_subtitle = 0x7f0f00c5;

    public static int password_recovery_reset_title = 0x7f0f00c6;

    public static int password_recovery_resetting = 0x7f0f00c7;

    public static int password_recovery_subtitle = 0x7f0f00c8;

    public static int password_recovery_success = 0x7f0f00c9;

    public static int password_recovery_title = 0x7f0f00ca;

    public static int password_recovery_username = 0x7f0f00cb;

    public static int password_recovery_username_hint = 0x7f0f00cc;

    public static int password_recovery_username_not_found = 0x7f0f00cd;

    public static int password_recovery_verify = 0x7f0f00ce;

    public static int password_recovery_verifying = 0x7f0f00cf;

    public static int security_questions_add = 0x7f0f00d3;

    public static int security_questions_add_question = 0x7f0f0119;

    public static int security_questions_answer_confirm = 0x7f0f00d4;

    public static int security_questions_answer_hint = 0x7f0f00d5;

    public static int security_questions_answer_label = 0x7f0f011a;

    public static int security_questions_answer_short = 0x7f0f00d6;

    public static int security_questions_answers_mismatch = 0x7f0f00d7;

    public static int security_questions_confirm_answer_label = 0x7f0f011b;

    public static int security_questions_error = 0x7f0f00d8;

    public static int security_questions_min_error = 0x7f0f00d9;

    public static int security_questions_question_title = 0x7f0f00da;

    public static int security_questions_remove = 0x7f0f00db;

    public static int security_questions_save = 0x7f0f00dc;

    public static int security_questions_saved = 0x7f0f00dd;

    public static int security_questions_select_label = 0x7f0f00de;

    public static int security_questions_skip = 0x7f0f00df;

    public static int security_questions_subtitle = 0x7f0f00e0;

    public static int security_questions_title = 0x7f0f00e1;

    public static int settings_about = 0x7f0f00e3;

    public static int settings_about_description = 0x7f0f00e4;

    public static int settings_app_info = 0x7f0f00e5;

    public static int settings_app_name = 0x7f0f00e6;

    public static int settings_clean_failed = 0x7f0f00e7;

    public static int settings_clean_logs = 0x7f0f00e8;

    public static int settings_clean_logs_description = 0x7f0f00e9;

    public static int settings_clean_success = 0x7f0f00ea;

    public static int settings_clean_success_message = 0x7f0f00eb;

    public static int settings_cleaning = 0x7f0f00ec;

    public static int settings_export_failed = 0x7f0f00ed;

    public static int settings_export_logs = 0x7f0f00ee;

    public static int settings_export_logs_description = 0x7f0f00ef;

    public static int settings_export_success = 0x7f0f00f0;

    public static int settings_export_success_message = 0x7f0f00f1;

    public static int settings_exporting = 0x7f0f00f2;

    public static int settings_log_management = 0x7f0f00f3;

    public static int settings_no_logs = 0x7f0f00f4;

    public static int settings_no_logs_message = 0x7f0f00f5;

    public static int settings_package_name = 0x7f0f00f6;

    public static int settings_share = 0x7f0f00f7;

    public static int settings_share_logs = 0x7f0f00f8;

    public static int settings_storage_management = 0x7f0f00f9;

    public static int settings_title = 0x7f0f00fa;

    public static int settings_version = 0x7f0f00fb;

    public static int sq_birth_city = 0x7f0f00fc;

    public static int sq_childhood_friend = 0x7f0f00fd;

    public static int sq_custom = 0x7f0f00fe;

    public static int sq_favorite_book = 0x7f0f00ff;

    public static int sq_favorite_color = 0x7f0f0100;

    public static int sq_favorite_food = 0x7f0f0101;

    public static int sq_favorite_movie = 0x7f0f0102;

    public static int sq_first_car = 0x7f0f0103;

    public static int sq_first_concert = 0x7f0f0104;

    public static int sq_first_job = 0x7f0f0105;

    public static int sq_first_school = 0x7f0f0106;

    public static int sq_hobby = 0x7f0f0107;

    public static int sq_maiden_name = 0x7f0f0108;

    public static int sq_pet_name = 0x7f0f0109;

    public static int sq_vacation = 0x7f0f010a;

    public static int welcome_create_account = 0x7f0f0111;

    public static int welcome_create_account_desc = 0x7f0f0112;

    public static int welcome_login = 0x7f0f0113;

    public static int welcome_login_desc = 0x7f0f0114;

    public static int welcome_offline_info = 0x7f0f0115;

    public static int welcome_play_guest = 0x7f0f0116;

    public static int welcome_subtitle = 0x7f0f0117;

    public static int welcome_title = 0x7f0f0118;
  }

  public static final class style {
    private style() {}

    public static int Theme_DorlaNor = 0x7f10010c;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    public static int file_paths = 0x7f120002;
  }
}
