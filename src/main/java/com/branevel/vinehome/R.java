package com.branevel.vinehome;

/**
 * 
 *          自动以编译类 用于管理应用程序所有的资源文件 用于通过id查找资源文件
 * 
 */
public final class R {
	public static final class anim {
		public static final int off = 0x7f040000;
		public static final int on = 0x7f040001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int background = 0x7f06000d;
		public static final int background_color = 0x7f060000;
		public static final int background_color2 = 0x7f060001;
		public static final int head_background = 0x7f060002;
		public static final int head_interval = 0x7f060003;
		public static final int register_editview = 0x7f060004;
		public static final int white = 0x7f060005;

		public static final int text_color = 0x7f060006;
		public static final int black = 0x7f060007;
		public static final int popupwindow_background = 0x7f060008;
		public static final int popupwindow_background_item = 0x7f060009;

		public static final int list_text_color = 0x7f06000a;

		public static final int red = 0x7f06000c;

		public static final int setdevice_Temperature = 0x7f06000b;

		public static final int device_popupwindow_background_item = 0x7f06000e;
		public static final int device_popupwindow_background = 0x7f06000f;

		public static final int mf_test = 0x7f060010;

		public static final int pro_check = 0x7f060011;
		public static final int pro_chart_text = 0x7f060012;
		public static final int color_tiao = 0x7f060013;

		public static final int darker_gray = 0x7f060014;

		public static final int hourly_bg = 0x7f060015;

		public static final int day_bg = 0x7f060016;

		public static final int contents_text = 0x7f060017;

		public static final int encode_view = 0x7f060018;

		public static final int possible_result_points = 0x7f060019;
		public static final int result_minor_text = 0x7f06001a;
		public static final int result_points = 0x7f06001b;
		public static final int result_text = 0x7f06001c;
		public static final int result_view = 0x7f06001d;
		public static final int status_text = 0x7f06001e;
		public static final int transparent = 0x7f06001f;
		public static final int viewfinder_laser = 0x7f060020;
		public static final int viewfinder_mask = 0x7f060021;
		public static final int viewfinder_frame = 0x7f060022;
		public static final int register = 0x7f060023;
		public static final int sing_in = 0x7f060024;
	}

	/**
	 * 用于资源间距文件 用以对程序内资源进行定义好的尺寸大小
	 */
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000; // 水平默认间距尺寸
		public static final int activity_vertical_margin = 0x7f070001; // 垂直默认间距尺寸

	}

	public static final class drawable {
		public static final int activity_main_left = 0x7f020000;
		public static final int activity_main_log = 0x7f020001;
		public static final int activity_main_name = 0x7f020002;
		public static final int activity_main_pass = 0x7f020003;
		public static final int activity_main_return1 = 0x7f020004;
		public static final int activity_main_return2 = 0x7f020005;
		public static final int activity_main_right = 0x7f020006;
		public static final int add = 0x7f020007;
		public static final int add_device_return = 0x7f020008;
		public static final int adddevice1 = 0x7f020009;
		public static final int adddevice2 = 0x7f02000a;
		public static final int adddevice_return1 = 0x7f02000b;
		public static final int adddevice_return2 = 0x7f02000c;
		public static final int arrow = 0x7f02000d;
		public static final int biankuang = 0x7f02000e;
		public static final int biankuang1 = 0x7f02000f;
		public static final int boder1 = 0x7f020010;
		public static final int boder10 = 0x7f020011;
		public static final int boder11 = 0x7f020012;
		public static final int boder12 = 0x7f020013;
		public static final int boder13 = 0x7f020014;
		public static final int boder14 = 0x7f020015;
		public static final int boder2 = 0x7f020016;
		public static final int boder3 = 0x7f020017;
		public static final int boder4 = 0x7f020018;
		public static final int boder5 = 0x7f020019;
		public static final int boder6 = 0x7f02001a;
		public static final int boder7 = 0x7f02001b;
		public static final int boder8 = 0x7f02001c;
		public static final int boder9 = 0x7f02001d;
		public static final int bottomj = 0x7f02001e;
		public static final int bottomj_i = 0x7f02001f;

		public static final int box = 0x7f020020;
		public static final int c = 0x7f020021;
		public static final int changepassword = 0x7f020022;
		public static final int changepersonal = 0x7f020023;
		public static final int checkboxselector = 0x7f020024;

		public static final int ckb_login_n = 0x7f020025;
		public static final int clear_day = 0x7f020026;
		public static final int clear_night = 0x7f020027;

		public static final int click_hold = 0x7f020028;

		public static final int cloud = 0x7f020029;

		public static final int colorbar = 0x7f02002a;

		public static final int copytext = 0x7f02002b;

		public static final int data_time = 0x7f02002c;

		public static final int data_time_hour = 0x7f02002d;

		public static final int data_time_minutes = 0x7f02002e;

		public static final int data_time_seconds = 0x7f02002f;

		public static final int datatime_button = 0x7f020030;

		public static final int days = 0x7f020031;

		public static final int device_add = 0x7f020032;

		public static final int device_boder = 0x7f020033;

		public static final int device_head_right = 0x7f020034;

		public static final int device_huadong = 0x7f020035;

		public static final int device_img_one = 0x7f020036;
		public static final int device_img_one_919 = 0x7f020037;
		public static final int device_img_two = 0x7f020038;

		public static final int device_meun1 = 0x7f020039;
		public static final int device_meun2 = 0x7f02003a;
		public static final int device_one = 0x7f02003b;
		public static final int device_refresh = 0x7f02003c;
		public static final int device_refresh1 = 0x7f02003d;
		public static final int device_refresh2 = 0x7f02003e;
		public static final int down = 0x7f02003f;

		public static final int editview_boder = 0x7f020040;
		public static final int f = 0x7f020041;

		public static final int fan_auto_off = 0x7f020042;
		public static final int fan_auto_on = 0x7f020043;
		public static final int fan_on_off = 0x7f020044;
		public static final int fan_on_on = 0x7f020045;

		public static final int fog = 0x7f020046;
		public static final int future = 0x7f020047;
		public static final int h_box = 0x7f020048;
		public static final int hail = 0x7f020049;
		public static final int head_return = 0x7f02004a;
		public static final int head_right = 0x7f02004b;
		public static final int head_right1 = 0x7f02004c;
		public static final int head_right2 = 0x7f02004d;
		public static final int head_right_bg1 = 0x7f02004e;
		public static final int head_right_bg2 = 0x7f02004f;
		public static final int help = 0x7f020050;
		public static final int help_jiantou = 0x7f020051;
		public static final int humidity = 0x7f020052;
		public static final int ic_launcher = 0x7f020053;
		public static final int image1 = 0x7f020054;
		public static final int image10 = 0x7f020055;
		public static final int image10_10 = 0x7f020056;
		public static final int image11 = 0x7f020057;
		public static final int image11_11 = 0x7f020058;
		public static final int image12 = 0x7f020059;
		public static final int image12_12 = 0x7f02005a;
		public static final int image13 = 0x7f02005b;
		public static final int image13_13 = 0x7f02005c;
		public static final int image14 = 0x7f02005d;
		public static final int image14_14 = 0x7f02005e;
		public static final int image15 = 0x7f02005f;
		public static final int image1_1 = 0x7f020060;
		public static final int image2 = 0x7f020061;
		public static final int image2_2 = 0x7f020062;
		public static final int image3 = 0x7f020063;
		public static final int image3_3 = 0x7f020064;
		public static final int image4 = 0x7f020065;
		public static final int image4_4 = 0x7f020066;
		public static final int image5 = 0x7f020067;
		public static final int image5_5 = 0x7f020068;
		public static final int image6 = 0x7f020069;
		public static final int image6_6 = 0x7f02006a;
		public static final int image7 = 0x7f02006b;
		public static final int image7_7 = 0x7f02006c;
		public static final int image8 = 0x7f02006d;
		public static final int image8_8 = 0x7f02006e;
		public static final int image9 = 0x7f02006f;
		public static final int image9_9 = 0x7f020070;
		public static final int information = 0x7f020071;
		public static final int jian = 0x7f020072;
		public static final int launcher = 0x7f020073;
		public static final int list_text = 0x7f020074;
		public static final int listonline = 0x7f020075;

		public static final int listonline_919 = 0x7f020076;
		public static final int listonline_919_2 = 0x7f020077;
		public static final int listview_item = 0x7f020078;
		public static final int log = 0x7f020079;
		public static final int mailmessage = 0x7f02007a;
		public static final int mf1 = 0x7f02007b;
		public static final int mf2 = 0x7f02007c;
		public static final int mfmode = 0x7f02007d;
		public static final int mode_cold_off = 0x7f02007e;
		public static final int mode_cold_on = 0x7f02007f;
		public static final int mode_hot_off = 0x7f020080;
		public static final int mode_hot_on = 0x7f020081;
		public static final int mode_set_auto = 0x7f020082;
		public static final int mode_set_guanji1 = 0x7f020083;
		public static final int mode_set_guanji2 = 0x7f020084;
		public static final int mode_set_on = 0x7f020085;
		public static final int mode_set_one1 = 0x7f020086;
		public static final int mode_set_one2 = 0x7f020087;
		public static final int mode_set_sure = 0x7f020088;
		public static final int mode_set_two1 = 0x7f020089;
		public static final int mode_set_two2 = 0x7f02008a;
		public static final int mode_systemoff = 0x7f02008b;
		public static final int monday = 0x7f02008c;
		public static final int move_device = 0x7f02008d;
		public static final int mzw_camera_close = 0x7f02008e;
		public static final int mzw_camera_open = 0x7f02008f;
		public static final int new_information = 0x7f020090;
		public static final int new_mailmessage = 0x7f020091;
		public static final int partly_cloudy_day = 0x7f020092;
		public static final int partly_cloudy_night = 0x7f020093;
		public static final int personal_msg = 0x7f020094;
		public static final int personal_msg1 = 0x7f020095;
		public static final int personal_msg2 = 0x7f020096;

		public static final int personal_msg_new = 0x7f020097;
		public static final int pro_chart = 0x7f020098;
		public static final int pro_chart1 = 0x7f020099;
		public static final int pro_chart2 = 0x7f02009a;

		public static final int pro_chart_color = 0x7f02009b;
		public static final int pro_chart_quan = 0x7f02009c;
		public static final int pro_color = 0x7f02009d;
		public static final int pro_copy = 0x7f02009e;
		public static final int pro_copy1 = 0x7f02009f;
		public static final int pro_copy2 = 0x7f0200a0;
		public static final int pro_copy_group = 0x7f0200a1;
		public static final int pro_list = 0x7f0200a2;
		public static final int pro_list1 = 0x7f0200a3;

		public static final int pro_list2 = 0x7f0200a4;
		public static final int pro_right = 0x7f0200a5;
		public static final int pro_right1 = 0x7f0200a6;
		public static final int pro_right2 = 0x7f0200a7;

		public static final int programming_device = 0x7f0200a8;
		public static final int qr_scan_line = 0x7f0200a9;
		public static final int quan1 = 0x7f0200aa;
		public static final int quan2 = 0x7f0200ab;
		public static final int quan3 = 0x7f0200ac;

		public static final int rain = 0x7f0200ad;
		public static final int remove_button = 0x7f0200ae;
		public static final int remove_device = 0x7f0200af;

		public static final int return_main = 0x7f0200b0;
		public static final int right_sure = 0x7f0200b1;
		public static final int right_sure1 = 0x7f0200b2;
		public static final int right_sure2 = 0x7f0200b3;
		public static final int roundedrectangle = 0x7f0200b4;

		public static final int sava_bg_sele = 0x7f0200b5;
		public static final int security = 0x7f0200b6;
		public static final int seekbar_style = 0x7f0200b7;

		public static final int sele_down_bgt = 0x7f0200b8;
		public static final int sele_up_bgt = 0x7f0200b9;

		public static final int sele_weather_group_bgt = 0x7f0200ba;

		public static final int set_device_img_greed = 0x7f0200bb;
		public static final int set_device_img_heat = 0x7f0200bc;
		public static final int set_device_img_hui = 0x7f0200bd;
		public static final int set_device_img_one = 0x7f0200be;
		public static final int set_device_img_three = 0x7f0200bf;
		public static final int set_device_img_two = 0x7f0200c0;
		public static final int setdevice_down = 0x7f0200c1;
		public static final int setdevice_img = 0x7f0200c2;
		public static final int setdevice_up = 0x7f0200c3;
		public static final int settem = 0x7f0200c4;
		public static final int settemperature = 0x7f0200c5;
		public static final int shu = 0x7f0200c6;
		public static final int shubei = 0x7f0200c7;
		public static final int sleet = 0x7f0200c8;
		public static final int snow = 0x7f0200c9;
		public static final int ss1 = 0x7f0200ca;
		public static final int ss2 = 0x7f0200cb;
		public static final int ssmode = 0x7f0200cc;
		public static final int sure = 0x7f0200cd;
		public static final int sure1 = 0x7f0200ce;
		public static final int sure2 = 0x7f0200cf;
		public static final int sweep = 0x7f0200d0;
		public static final int system_update_device = 0x7f0200d1;
		public static final int temperature_device = 0x7f0200d2;
		public static final int temperature_set_celsius = 0x7f0200d3;
		public static final int temperature_set_fahrenheit = 0x7f0200d4;
		public static final int temperature_set_sure = 0x7f0200d5;
		public static final int threedian = 0x7f0200d6;
		public static final int thumb = 0x7f0200d7;
		public static final int thunderstorm = 0x7f0200d8;
		public static final int time_device = 0x7f0200d9;
		public static final int tj919_device_bg = 0x7f0200da;
		public static final int topj = 0x7f0200db;
		public static final int topj_i = 0x7f0200dc;
		public static final int tornado = 0x7f0200dd;
		public static final int tuoyuan = 0x7f0200de;
		public static final int update = 0x7f0200df;
		public static final int update_log = 0x7f0200e0;
		public static final int update_new = 0x7f0200e1;
		public static final int weather_group = 0x7f0200e2;
		public static final int weather_group_i = 0x7f0200e3;
		public static final int week = 0x7f0200e4;
		public static final int week3 = 0x7f0200e5;
		public static final int weekday = 0x7f0200e6;
		public static final int weekdays = 0x7f0200e7;
		public static final int weekend = 0x7f0200e8;
		public static final int wend = 0x7f0200e9;

		public static final int whiteround = 0x7f0200ea;

		public static final int wind = 0x7f0200eb;
		public static final int yuan = 0x7f0200ec;

	}

	// 控件ID
	public static final class id {

		public static final int account_information_userID = 0x7f080007;
		public static final int account_information_name = 0x7f080008;
		public static final int account_information_phone = 0x7f080009;
		public static final int account_information_email = 0x7f08000a;
		public static final int account_information_address = 0x7f08000b;
		public static final int account_information_sure = 0x7f08000c;
		public static final int add_device_name = 0x7f08000d;
		public static final int add_device_MAC = 0x7f08000e;
		public static final int add_device_Confirmation_Code = 0x7f080011;
		public static final int sweep_view = 0x7f08000f;
		public static final int add_device_code = 0x7f080010;
		public static final int add_device_sure = 0x7f080012;
		public static final int app_update_sure = 0x7f080017;
		public static final int app_update_version = 0x7f080016;
		public static final int help_text3 = 0x7f080015;
		public static final int help_text2 = 0x7f080014;
		public static final int help_text1 = 0x7f080013;
		public static final int changepassword_Enter_Password = 0x7f080018;
		public static final int changepassword_new_Password = 0x7f080019;
		public static final int changepassword_new_Password_again = 0x7f08001a;
		public static final int changepassword_Enter_sure = 0x7f08001b;
		public static final int device_list = 0x7f08001d;
		public static final int device_nodevice = 0x7f08001e;
		public static final int nodevice_add = 0x7f08001f;
		public static final int refreshable_view = 0x7f08001c;
		public static final int feedback_edit = 0x7f080020;
		public static final int feedback_sure = 0x7f080021;
		public static final int forgetpassword_userID = 0x7f080022;
		public static final int forgetpassword_Email = 0x7f080023;
		public static final int forgetpassword_send = 0x7f080024;

		public static final int help_verson_text = 0x7f080025;
		public static final int help_view1 = 0x7f080026;
		public static final int help_view2 = 0x7f080027;
		public static final int help_view3 = 0x7f080028;
		public static final int help_view4 = 0x7f080029;
		public static final int help_sure = 0x7f08002a;
		public static final int activity_main_log = 0x7f08002b;
		public static final int activity_main_name = 0x7f08002c;

		public static final int activity_main_pass_lin = 0x7f08002d;
		public static final int activity_main_pass = 0x7f08002e;
		public static final int activity_main_show = 0x7f08002f;
		public static final int activity_main_sure = 0x7f080030;
		public static final int activity_main_register = 0x7f080031;
		public static final int activity_main_forget = 0x7f080032;
		public static final int listview = 0x7f080033;
		public static final int mode_set_imgone = 0x7f080034;
		public static final int mode_set_one = 0x7f080035;
		public static final int mode_set_imgtwo = 0x7f080036;
		public static final int mode_set_two = 0x7f080037;

		public static final int mode_set_imgthree = 0x7f080038;
		public static final int mode_set_guanji = 0x7f080039;
		public static final int mode_set_imgauto = 0x7f08003a;
		public static final int mode_set_auto = 0x7f08003b;
		public static final int mode_set_imgon = 0x7f08003c;
		public static final int mode_set_on = 0x7f08003d;
		public static final int modify_security_password = 0x7f08003e;
		public static final int modify_security_Question = 0x7f08003f;
		public static final int modify_security_answer = 0x7f080040;
		public static final int modify_security_sure = 0x7f080041;
		public static final int register_userId = 0x7f080042;
		public static final int register_password = 0x7f080043;
		public static final int register_Retype_Password = 0x7f080044;
		public static final int register_E_mail = 0x7f080045;
		public static final int register_Security_Question = 0x7f080046;

		public static final int register_Answer = 0x7f080047;
		public static final int register_sure = 0x7f080048;
		public static final int setdevice_img = 0x7f080049;
		public static final int setdevice_update = 0x7f08004a;
		public static final int tv_register_text = 0x7f08004e;
		public static final int pb_progress = 0x7f08004f;
		public static final int tv_tempNumber = 0x7f080050;
		public static final int tv_tempLog = 0x7f080051;
		public static final int rl_update = 0x7f08004d;

		public static final int tv_device_date = 0x7f08004c;
		public static final int tv_device_time = 0x7f08004b;
		public static final int iv_huad1 = 0x7f08005d;
		public static final int iv_huad2 = 0x7f08005e;
		public static final int iv_huad3 = 0x7f08005f;
		public static final int iv_huad4 = 0x7f080060;
		public static final int iv_huad5 = 0x7f080061;
		public static final int iv_huad6 = 0x7f080062;

		public static final int iv_huad7 = 0x7f080063;
		public static final int iv_huad8 = 0x7f080064;
		public static final int iv_huad9 = 0x7f080065;
		public static final int iv_huad10 = 0x7f080066;
		public static final int iv_huad11 = 0x7f080067;
		public static final int iv_huad12 = 0x7f080068;
		public static final int iv_huad13 = 0x7f080069;
		public static final int iv_huad14 = 0x7f08006a;
		public static final int iv_huad15 = 0x7f08006b;

		public static final int tv_period_temp = 0x7f080057;
		public static final int tv_current_period = 0x7f080056;
		public static final int ll_period_text = 0x7f080055;
		public static final int setdevice_cool_lin = 0x7f08006e;
		public static final int ll_upordown = 0x7f080052;
		public static final int ib_up = 0x7f080053;
		public static final int ib_down = 0x7f080054;
		public static final int fl = 0x7f080058;
		public static final int tv_templ = 0x7f0800ec;
		public static final int ll_down = 0x7f080080;
		public static final int ll_up = 0x7f08007e;
		public static final int ll_temporarily_group = 0x7f080085;
		public static final int tv_running_Schedule = 0x7f080084;
		public static final int tv_temp_unit = 0x7f080082;
		public static final int tv_temp_number = 0x7f080081;
		public static final int tv_temporary_up = 0x7f08007f;
		public static final int tv_click_hold = 0x7f080086;
		public static final int iv_cancel_hold = 0x7f080087;
		public static final int temperature_set_imgcelsius = 0x7f080089;
		public static final int temperature_set_celsius = 0x7f08008a;
		public static final int temperature_set_imgfahrenheit = 0x7f08008b;
		public static final int temperature_set_fahrenheit = 0x7f08008c;
		public static final int iv_temp_image = 0x7f08008d;
		public static final int iv_weather_image = 0x7f08008e;
		public static final int tv_weather_name = 0x7f08008f;
		public static final int back_tip = 0x7f080095;
		public static final int viewfinder_view = 0x7f080094;
		public static final int preview_view = 0x7f080093;
		public static final int cb1 = 0x7f08009a;
		public static final int cb2 = 0x7f08009b;

		public static final int cb3 = 0x7f08009c;
		public static final int cb4 = 0x7f08009d;
		public static final int cb5 = 0x7f08009e;
		public static final int cb6 = 0x7f08009f;
		public static final int cb7 = 0x7f0800a0;
		public static final int tv_copy = 0x7f0800a1;
		public static final int tv_set = 0x7f0800a2;
		public static final int dial = 0x7f0800a3;
		public static final int hour_hands = 0x7f0800a4;
		public static final int minute_hands = 0x7f0800a5;

		public static final int second_hands = 0x7f0800a6;
		public static final int data_time_time = 0x7f0800a7;
		public static final int data_time_format = 0x7f0800a8;
		public static final int data_time_format_text = 0x7f0800a9;

		public static final int data_time_text_one = 0x7f0800aa;
		public static final int data_time_edit_one = 0x7f0800ab;
		public static final int data_time_text_two = 0x7f0800ac;
		public static final int data_time_edit_two = 0x7f0800ad;

		public static final int data_time_text_three = 0x7f0800ae;
		public static final int data_time_edit_three = 0x7f0800af;
		public static final int checkupdate_model = 0x7f080096;
		public static final int checkupdate_vertion = 0x7f080097;
		public static final int checkupdate_text = 0x7f080098;

		public static final int checkupdate_sure = 0x7f080099;
		public static final int framelayout = 0x7f080083;
		public static final int decode = 0x7f080000;
		public static final int decode_failed = 0x7f080001;
		public static final int decode_succeeded = 0x7f080002;
		public static final int launch_product_query = 0x7f080003;
		public static final int quit = 0x7f080004;
		public static final int restart_preview = 0x7f080005;
		public static final int return_scan_result = 0x7f080006;

		public static final int tv_current_text = 0x7f08007c;
		public static final int iv_outdoor_state = 0x7f08007b;
		public static final int linearLayout1 = 0x7f08007d;
		public static final int ll_weather_group = 0x7f080079;
		public static final int tv_outdoor_temp = 0x7f08007a;

		public static final int ll_textViews = 0x7f0800d7;
		public static final int tv_date = 0x7f080077;
		public static final int tv_time = 0x7f080076;

		public static final int tv_humidity = 0x7f080074;
		public static final int iv_fan = 0x7f080073;
		public static final int tv_fan = 0x7f080072;
		public static final int iv_mode = 0x7f080070;
		public static final int tv_mode = 0x7f08006f;
		public static final int setdevice_on_lin = 0x7f080071;
		public static final int iv_mailmessage = 0x7f080078;
		public static final int tv_number = 0x7f0800c3;
		public static final int image = 0x7f0800e9;
		public static final int tv_temph = 0x7f0800ea;
		public static final int tv_tempc = 0x7f0800eb;
		public static final int myviewpage_draw = 0x7f0800ee;
		public static final int tv_temp = 0x7f0800c4;
		public static final int ll_time = 0x7f0800ef;

		public static final int tv_day_forecast = 0x7f080092;
		public static final int tv_hourly_forecast = 0x7f080091;
		public static final int tv_temp_section = 0x7f080090;

		public static final int action_settings = 0x7f0800f7;

		public static final int layout_launcher_img = 0x7f0800bb;

		public static final int list_adapter_img = 0x7f0800bc;
		public static final int list_adapter_text_name = 0x7f0800bd;
		public static final int list_adapter_text_mac = 0x7f0800be;
		public static final int list_adapter_text_state = 0x7f0800bf;
		public static final int list_adapter_edit = 0x7f0800c1;
		public static final int list_adapter_llt = 0x7f0800c0;
		public static final int list_adapter_delect = 0x7f0800c2;

		/* popup_adater */
		public static final int popup_adater_img = 0x7f0800c6;
		public static final int popup_adater_text = 0x7f0800c7;
		public static final int title_popup_right_list = 0x7f0800b4;
		public static final int flt = 0x7f08006c;
		public static final int head_rly = 0x7f0800b5;
		public static final int head_return = 0x7f0800b6;
		public static final int device_head_right = 0x7f0800b3;
		public static final int head_describe = 0x7f0800b8;
		public static final int head_right = 0x7f0800b9;
		public static final int lv_list = 0x7f0800c5;
		public static final int iv_right = 0x7f0800f5;

		public static final int arrow = 0x7f0800db;
		public static final int bt_cancel = 0x7f08005b;
		public static final int bt_copy = 0x7f0800d6;
		public static final int bt_head_right = 0x7f0800ba;
		public static final int bt_hold = 0x7f08005a;
		public static final int bt_list = 0x7f0800d4;
		public static final int bt_set = 0x7f0800d5;
		public static final int description = 0x7f0800dd;
		public static final int device_head_describe = 0x7f0800b2;
		public static final int device_head_return = 0x7f0800b1;
		public static final int device_head_rly = 0x7f0800b0;
		public static final int fl_content = 0x7f0800d9;
		public static final int fl_mhs = 0x7f0800ed;
		public static final int head = 0x7f0800c8;
		public static final int head_return_img = 0x7f0800b7;
		public static final int ib_weekday = 0x7f0800c9;
		public static final int ib_weekend = 0x7f0800ca;
		public static final int im_icon2 = 0x7f080075;
		public static final int ll_XQ1 = 0x7f0800cb;
		public static final int ll_XQ2 = 0x7f0800cc;
		public static final int ll_XQ3 = 0x7f0800cd;
		public static final int ll_XQ4 = 0x7f0800ce;
		public static final int ll_XQ5 = 0x7f0800cf;
		public static final int ll_XQ6 = 0x7f0800d0;
		public static final int ll_XQ7 = 0x7f0800d1;
		public static final int ll_bottom = 0x7f08006d;
		public static final int ll_button = 0x7f080059;
		public static final int ll_image = 0x7f08005c;
		public static final int progress_bar = 0x7f0800dc;
		public static final int pull_to_refresh_head = 0x7f0800da;
		public static final int setbuilder_change_createtime = 0x7f0800e8;
		public static final int setbuilder_change_img = 0x7f0800e5;
		public static final int setbuilder_change_mac = 0x7f0800e7;
		public static final int setbuilder_change_memo = 0x7f0800e4;
		public static final int setbuilder_change_name = 0x7f0800e6;
		public static final int setbuilder_img = 0x7f0800df;
		public static final int setbuilder_mac = 0x7f0800e1;
		public static final int setbuilder_name = 0x7f0800e0;
		public static final int setbuilder_no = 0x7f0800e3;
		public static final int setbuilder_yes = 0x7f0800e2;
		public static final int title_popup_list = 0x7f0800f1;
		public static final int title_popup_name = 0x7f0800f0;
		public static final int tv_centre = 0x7f0800f4;
		public static final int tv_end_time = 0x7f080088;
		public static final int tv_left = 0x7f0800f3;
		public static final int tv_periods = 0x7f0800d2;
		public static final int tv_temprange = 0x7f0800d3;
		public static final int tv_time_interval = 0x7f0800d8;
		public static final int updated_at = 0x7f0800de;
		public static final int updateversion_progress = 0x7f0800f2;
		public static final int view = 0x7f0800f6;
	}

	public static final class layout {
		public static final int activity_account_information = 0x7f030000;
		public static final int activity_add_device = 0x7f030001;
		public static final int activity_app_update = 0x7f030002;
		public static final int activity_changepassword = 0x7f030003;
		public static final int activity_device = 0x7f030004;
		public static final int activity_feedback = 0x7f030005;
		public static final int activity_forgetpassword = 0x7f030006;
		public static final int activity_help = 0x7f030007;
		public static final int activity_login = 0x7f030008;
		public static final int activity_message_list = 0x7f030009;

		public static final int activity_mode_set = 0x7f03000a;

		public static final int activity_modify_security = 0x7f03000b;

		public static final int activity_register = 0x7f03000c;

		public static final int activity_set610device = 0x7f03000d; // 610
		public static final int weather_item = 0x7f030025;
		public static final int activity_weatherlist = 0x7f030010;
		public static final int activity_set919device = 0x7f03000e; // 919

		public static final int activity_temperature_set = 0x7f03000f;
		public static final int capture = 0x7f030011;
		public static final int checkupdate = 0x7f030012;
		public static final int setfragment = 0x7f030022;

		public static final int device_head = 0x7f030015;
		public static final int layout_launcher = 0x7f030018;
		public static final int popupwindow = 0x7f03001d;
		public static final int title_popup = 0x7f030023;
		public static final int listfragment = 0x7f03001b;

		public static final int head = 0x7f030017;
		public static final int programming = 0x7f03001e;
		public static final int listfagmeitem = 0x7f03001a;
		public static final int data_time = 0x7f030014;

		public static final int pull_to_refresh = 0x7f03001f;

		public static final int updateversion = 0x7f030024;
		public static final int setbuilder = 0x7f030020;
		public static final int copyfragment = 0x7f030013;
		public static final int device_title_popup_right = 0x7f030016;

		public static final int list_adapter = 0x7f030019;
		public static final int setbuilder_change = 0x7f030021;
		public static final int popup_adater = 0x7f03001c;

	}

	public static final class menu {
		public static final int main = 0x7f0b0000;
	}

	public static final class raw {
		public static final int beep = 0x7f050000;
	}

	public static final class string {
		public static final int action_settings = 0x7f090001;
		public static final int app_name = 0x7f090000;
		public static final int Register = 0x7f090007;
		public static final int hello_world = 0x7f090002;

		public static final int fullname = 0x7f090012;
		public static final int phone = 0x7f090011;
		public static final int Send = 0x7f090010;
		public static final int Answer = 0x7f09000f;

		public static final int Security_Question = 0x7f09000e; // 安全问题
		public static final int E_mail = 0x7f09000c;
		public static final int Retrieve_Password = 0x7f090014;

		public static final int Confirmation_MAC = 0x7f09001f;
		public static final int Device_no_found_three = 0x7f09001e;
		public static final int Device_no_found_two = 0x7f09001d;
		public static final int Device_no_found_one = 0x7f09001c;
		public static final int Device_Introduce = 0x7f09001b;
		public static final int Confirmation_Code = 0x7f09001a;
		public static final int Device_Name = 0x7f090018;
		public static final int Remove_device = 0x7f09003b;
		public static final int add_device = 0x7f090015;
		public static final int device_add = 0x7f09003a; // 添加设备
		public static final int log_out = 0x7f090039;
		public static final int Feedback = 0x7f090036; // 提交意见
		public static final int Submit = 0x7f090037;
		public static final int exit_system = 0x7f09004d; // 退出系统
		public static final int now_version_info = 0x7f09002f; // 软件版本信息

		public static final int adddevice = 0x7f090021;

		public static final int hold = 0x7f090041;
		public static final int now_version = 0x7f09002e;
		public static final int system_update = 0x7f090030;
		public static final int Mode_Setting = 0x7f09004b;
		public static final int cancel = 0x7f090044;
		public static final int cool = 0x7f09003f;
		public static final int heat = 0x7f090049;
		public static final int mode = 0x7f090046;
		public static final int Click_Hold = 0x7f090042;

		public static final int Pleasr_Waitting = 0x7f09005e;
		public static final int servier_error = 0x7f09004f;
		public static final int sure = 0x7f09004e;
		public static final int prompt = 0x7f09004c;
		public static final int Question = 0x7f090051;
		public static final int Enter_password = 0x7f090050;
		public static final int Modify_security = 0x7f090052;
		public static final int Advance_Setting = 0x7f09005b;
		public static final int time = 0x7f090047;
		public static final int Time_Setting = 0x7f090059;
		public static final int Copy = 0x7f09005a;
		public static final int Temperature_scale = 0x7f090058;
		public static final int Celsius = 0x7f090056; // 摄氏度
		public static final int Fahrenheit = 0x7f090057;
		public static final int Auto = 0x7f090054;
		public static final int On = 0x7f090055;
		public static final int Home = 0x7f090053;
		public static final int Temperature = 0x7f090048;
		public static final int Exiting = 0x7f09005f;
		public static final int Weekdays = 0x7f09005c;
		public static final int Weekends = 0x7f09005d;

		public static final int Device_Model = 0x7f090029;
		public static final int V1501 = 0x7f09002c;
		public static final int j_610 = 0x7f09002a;
		public static final int device_version = 0x7f09002b;
		public static final int Telephone = 0x7f090024;
		public static final int Change_Password = 0x7f090025;

		public static final int forgetpassword_msg = 0x7f090013;
		public static final int Remember_Password = 0x7f090005;
		public static final int Login_Problem = 0x7f090008;

		public static final int Hourly_Forecast = 0x7f090003;
		public static final int Day_5Forecast = 0x7f090004;
		public static final int Device_MAC = 0x7f090019;
		public static final int Device = 0x7f090017;
		public static final int no_device_found = 0x7f090016;
		public static final int Device_Remove = 0x7f09003c;
		public static final int Remove = 0x7f09003d;
		public static final int Permanent_Hold = 0x7f090043;
		public static final int on = 0x7f090040;
		public static final int Programming = 0x7f090045;

		public static final int Account_Information = 0x7f090022;
		public static final int Address = 0x7f09000d;
		public static final int Current_Temperature = 0x7f09003e;
		public static final int Enter_Password = 0x7f090026;
		public static final int Help = 0x7f090035;
		public static final int New_Password = 0x7f090027;
		public static final int New_Password_again = 0x7f090028;
		public static final int OK = 0x7f090020;
		public static final int Password = 0x7f09000a;
		public static final int Password_Recovery = 0x7f09006d;
		public static final int Retype_Password = 0x7f09000b;
		public static final int Sign_in = 0x7f090006;
		public static final int User_ID = 0x7f090009;
		public static final int account = 0x7f090038;
		public static final int app_update = 0x7f090031;
		public static final int name = 0x7f090023;
		public static final int off = 0x7f09004a;
		public static final int refresh = 0x7f090033;
		public static final int update = 0x7f090032;
		public static final int version = 0x7f090034;
		public static final int version_date = 0x7f09002d;
		public static final int msg_default_mms_subject = 0x7f090099;
		public static final int msg_intent_failed = 0x7f09009a;
		public static final int msg_share_subject_line = 0x7f090098;

		// toast hint
		public static final int User_ID_is_already_exist = 0x7f09006a;// 用户已经存在
		public static final int Registration_successful = 0x7f090069;// 用户注册成功
		public static final int ID_is_less_than_4_digits = 0x7f090066;// 用户名少于4位
		public static final int Password_is_less_than_6_digits = 0x7f090067;// 密码少于6位
		public static final int Confirmation_password_does_not_match_new_password = 0x7f090068;// 两次输入的密码不一致
		public static final int Passwords_not_match = 0x7f09006f;// 密码不匹配
		public static final int Operation_successfully = 0x7f090070;// 操作成功
		public static final int Feedback_successfully = 0x7f090073;// 反馈成功
		public static final int Missing_Feedback_Content = 0x7f090072;// 缺少内容

		public static final int Edit_user_information = 0x7f090074;// 编辑用户信息
		public static final int Delete_successfully = 0x7f090071;// 删除成功
		public static final int Missing_device_name = 0x7f090075;// 丢失的设备名称
		public static final int Missinng_MAC_ID = 0x7f090076;// 缺少MAC设备ID
		public static final int Time_Change = 0x7f090078;// 更改时间
		public static final int Firmware_updated = 0x7f090079;// 已更新固件
		public static final int Signature_Data_Error = 0x7f09007b;// 签名数据错误
		public static final int Data_Erro = 0x7f09007a;// 数据错误

		public static final int Empty_verification_code = 0x7f090077;// 空的验证码
		public static final int Authorization_Error = 0x7f09007e;// 授权错误
		public static final int No_Payment_Error = 0x7f09007d;// 无付款错误
		public static final int Not_Sign_in_Error = 0x7f09007c;// 错误未登录
		public static final int Unknown_Error = 0x7f09007f;// 未知错误
		public static final int Duplicate_User_ID = 0x7f090080;// 重复用户ID
		public static final int Incorrect_user_ID_or_password = 0x7f090081;// 不正确的用户ID或密码
		public static final int No_matching_ID_found = 0x7f090082;// 没有匹配的ID被找到

		public static final int Incorrect_Password = 0x7f090083;// 密码不正确
		public static final int Security_Error = 0x7f090084;// 安全错误
		public static final int Email_Error = 0x7f090085;// 邮箱错误
		public static final int Device_Offline = 0x7f090086;// 设备离线
		public static final int Device_Added = 0x7f090087;// 设备已添加
		public static final int Un_registered_Device = 0x7f090088;// 未注册设备
		public static final int Device_Not_Added = 0x7f09008a;// 设备未添加
		public static final int Device_Operation_Failed = 0x7f09008b;// 设备操作失败

		public static final int Device_Busy_Now = 0x7f09008c;// 设备现在忙
		public static final int Confirmation_Code_Error = 0x7f090089;// 认证代码错误
		public static final int Getting_data = 0x7f09008d;// 获取数据
		public static final int The_most_recent_version_found = 0x7f09008f;// 最近的版本找到
		public static final int Weather = 0x7f090090;// 天气
		public static final int running_Schedule = 0x7f09008e;// 运行中的时间表

		public static final int Missing_user_ID = 0x7f090060;
		public static final int Misssing_password = 0x7f090061;
		public static final int connection_fails = 0x7f090062;
		public static final int Missing_email = 0x7f090063;
		public static final int Missing_security_question = 0x7f090064;
		public static final int Missing_answer_for_security_question = 0x7f090065;
		public static final int Missing_answer = 0x7f09006b;
		public static final int Incorrect_answer = 0x7f09006c;
		public static final int Missing_new_password = 0x7f09006e;

		public static final int framwork_problem = 0x7f090095; // 系统问题
		public static final int camera_problem = 0x7f090094; // 摄像头打开错误
		public static final int qrcode_notice = 0x7f090093; // 二维码说明
		public static final int message = 0x7f090092;
		public static final int hint = 0x7f090091;
		public static final int camera_open_notice = 0x7f090096; // 扫描取景打开
		public static final int camera_close_notice = 0x7f090097; // 扫描取景关闭

		public static final int result_title_default = 0x7f0900a0;
		public static final int result_uri = 0x7f09009c;
		public static final int button_ok = 0x7f09009b;
		public static final int button_1 = 0x7f09009d;
		public static final int button_2 = 0x7f09009e;
		public static final int button_3 = 0x7f09009f;
		public static final int openorclose_light = 0x7f0900a1;

		public static final int qrcode_empty = 0x7f0900a2;
		public static final int qrcode_open = 0x7f0900a3;
		public static final int paramete_error = 0x7f0900a4; // 参数有错误
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0000;
		public static final int AppTheme = 0x7f0a0001;
		public static final int Dialog = 0x7f0a0002; // 自定义Dialog格式
		public static final int text = 0x7f0a0003;
		public static final int text2 = 0x7f0a0004;
		public static final int text3 = 0x7f0a0005;
		public static final int text4 = 0x7f0a0006;
		public static final int llyout = 0x7f0a0007;
		public static final int checkboxs = 0x7f0a0008;
		public static final int iv_hudong = 0x7f0a0009;
	}
}
