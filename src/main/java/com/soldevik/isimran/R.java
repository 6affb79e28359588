package com.soldevik.isimran;

public final class R {
    public static final class attr {
        /**
         	<attr name="backgroundColor"/>
         */
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        /** <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character;
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         	<attr name="keywords"/>
         */
        public static final int keywords=0x7f010003;
        /**
         	<attr name="refreshInterval"/>
         */
        public static final int refreshInterval=0x7f010004;
    };
    public static final class color {
        public static final int black=0x7f040000;
        public static final int white=0x7f040001;
        public static final int steel_blue=0x7f040002;
    };
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int background=0x7f020001;
        public static final int button_back_hover=0x7f020002;
        public static final int button_back_normal=0x7f020003;
        public static final int buttonfocus=0x7f020004;
        public static final int cancel=0x7f020005;
        public static final int customshape=0x7f020006;
        public static final int customshape2=0x7f020007;
        public static final int default_1=0x7f020008;
        public static final int delete=0x7f020009;
        public static final int done_3=0x7f02000a;
        public static final int edit=0x7f02000b;
        public static final int facebook=0x7f02000c;
        public static final int facebook_1=0x7f02000d;
        public static final int facebook_click=0x7f02000e;
        public static final int facebook_icon=0x7f02000f;
        public static final int facebookclick=0x7f020010;
        public static final int facebooklogin=0x7f020011;
        public static final int facebooklogin_click=0x7f020012;
        public static final int feed_focus=0x7f020013;
        public static final int feed_tab=0x7f020014;
        public static final int feedback=0x7f020015;
        public static final int feedback_click=0x7f020016;
        public static final int feedbackclick=0x7f020017;
        public static final int focus=0x7f020018;
        public static final int home_focus=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int icon2x=0x7f02001b;
        public static final int icon72=0x7f02001c;
        public static final int icon_buzzer=0x7f02001d;
        public static final int icon_comment_add=0x7f02001e;
        public static final int icon_home=0x7f02001f;
        public static final int icon_small=0x7f020020;
        public static final int icon_small2x=0x7f020021;
        public static final int icon_small50=0x7f020022;
        public static final int icon_timer=0x7f020023;
        public static final int isimran=0x7f020024;
        public static final int layout_bg=0x7f020025;
        public static final int length_focus=0x7f020026;
        public static final int length_tab=0x7f020027;
        public static final int listarrow=0x7f020028;
        public static final int login=0x7f020029;
        public static final int login_button=0x7f02002a;
        public static final int login_down=0x7f02002b;
        public static final int login_t=0x7f02002c;
        public static final int logout=0x7f02002d;
        public static final int logout_button=0x7f02002e;
        public static final int logout_down=0x7f02002f;
        public static final int logout_t=0x7f020030;
        public static final int minus=0x7f020031;
        public static final int my_tab_button=0x7f020032;
        public static final int my_tab_button_1=0x7f020033;
        public static final int new_rem=0x7f020034;
        public static final int notfocus=0x7f020035;
        public static final int pause=0x7f020036;
        public static final int pickerbg5=0x7f020037;
        public static final int pickerbg_down1=0x7f020038;
        public static final int picture4=0x7f020039;
        public static final int play=0x7f02003a;
        public static final int play_repeat=0x7f02003b;
        public static final int plus_m=0x7f02003c;
        public static final int reminder_focus=0x7f02003d;
        public static final int reminder_tab=0x7f02003e;
        public static final int repeat=0x7f02003f;
        public static final int repeat_unfocus=0x7f020040;
        public static final int save=0x7f020041;
        public static final int send=0x7f020042;
        public static final int set_timer=0x7f020043;
        public static final int social_twitter=0x7f020044;
        public static final int social_twitter1=0x7f020045;
        public static final int sound=0x7f020046;
        public static final int stop=0x7f020047;
        public static final int stop_timer=0x7f020048;
        public static final int strip=0x7f020049;
        public static final int strip_top=0x7f02004a;
        public static final int t_logo_a=0x7f02004b;
        public static final int t_logo_b=0x7f02004c;
        public static final int tick1=0x7f02004d;
        public static final int tick2=0x7f02004e;
        public static final int twitter_click=0x7f02004f;
        public static final int twitter_icon=0x7f020050;
        public static final int twitter_icon_click=0x7f020051;
        public static final int twitter_share_click=0x7f020052;
        public static final int twitterlogin=0x7f020053;
        public static final int twitterlogin_click=0x7f020054;
        public static final int volume_icons_l=0x7f020055;
        public static final int volume_icons_r=0x7f020056;
        public static final int volume_mover=0x7f020057;
        public static final int volume_progress=0x7f020058;
        public static final int wheel_bg=0x7f020059;
        public static final int wheel_val=0x7f02005a;
    };
    public static final class id {
        public static final int IMV_soundleft=0x7f070016;
        public static final int IMV_soundright=0x7f070018;
        public static final int SKB_volume=0x7f070017;
        public static final int ad=0x7f070000;
        public static final int ad1=0x7f070038;
        public static final int ampm=0x7f070022;
        public static final int bottom=0x7f07002f;
        public static final int cancel=0x7f07000a;
        public static final int cancel_share=0x7f070031;
        public static final int day=0x7f07001d;
        public static final int days=0x7f070023;
        public static final int dele=0x7f07001e;
        public static final int edit=0x7f07001f;
        public static final int edittext=0x7f070035;
        public static final int facebook=0x7f070019;
        public static final int feedback=0x7f07000d;
        public static final int hour=0x7f070004;
        public static final int img=0x7f070025;
        public static final int lay=0x7f07002c;
        public static final int layout=0x7f070007;
        public static final int layout1=0x7f070011;
        public static final int layout2=0x7f070008;
        public static final int layout3=0x7f070009;
        public static final int layout4=0x7f070021;
        public static final int login=0x7f07002e;
        public static final int loginas=0x7f070037;
        public static final int mins=0x7f070005;
        public static final int minu=0x7f07001b;
        public static final int password=0x7f07002d;
        public static final int play=0x7f070013;
        public static final int plus=0x7f070020;
        public static final int repeat=0x7f070012;
        public static final int save=0x7f07000c;
        public static final int scroll=0x7f070002;
        public static final int selected=0x7f070024;
        public static final int settimer=0x7f070006;
        public static final int share=0x7f070032;
        public static final int share1_img=0x7f070026;
        public static final int sharenetwork=0x7f070027;
        public static final int stop=0x7f070014;
        public static final int strip=0x7f070010;
        public static final int submit=0x7f07000e;
        public static final int text=0x7f070003;
        public static final int textView=0x7f070034;
        public static final int text_status=0x7f070015;
        public static final int time=0x7f07001c;
        public static final int time2_monthday=0x7f07002a;
        public static final int time2_weekday=0x7f070029;
        public static final int totalsLabel=0x7f070001;
        public static final int tv3=0x7f07000b;
        public static final int tweeting=0x7f07002b;
        public static final int twitter=0x7f07001a;
        public static final int twitterchildlinearLayout2=0x7f070033;
        public static final int twitterchildlinearLayout3=0x7f070036;
        public static final int twittershare=0x7f070030;
        public static final int username=0x7f070028;
        public static final int view1=0x7f07000f;
    };
    public static final class layout {
        public static final int corner=0x7f030000;
        public static final int duration_layout=0x7f030001;
        public static final int feedback=0x7f030002;
        public static final int home=0x7f030003;
        public static final int more=0x7f030004;
        public static final int reminder_item=0x7f030005;
        public static final int reminder_layout=0x7f030006;
        public static final int reminder_view=0x7f030007;
        public static final int repeat=0x7f030008;
        public static final int repeat_item=0x7f030009;
        public static final int repeat_list=0x7f03000a;
        public static final int sharing=0x7f03000b;
        public static final int sharing_list=0x7f03000c;
        public static final int tab_layout=0x7f03000d;
        public static final int time2_day=0x7f03000e;
        public static final int twitterlogin=0x7f03000f;
        public static final int twittershare=0x7f030010;
        public static final int wheel_text_item=0x7f030011;
    };
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int lengthtext=0x7f050002;
        public static final int remindertext=0x7f050003;
        public static final int notification_statred=0x7f050004;
        public static final int Lable=0x7f050005;
        public static final int reminderstart=0x7f050006;
        public static final int Twitterloginfailed=0x7f050007;
        public static final int Twitterloginalert=0x7f050008;
        public static final int Twittersharelimit=0x7f050009;
        public static final int TwittershareEmpty=0x7f05000a;
        public static final int TwittershareUnknown=0x7f05000b;
        public static final int TwitterloginUnknown=0x7f05000c;
        public static final int bottom=0x7f05000d;
    };
    public static final class style {
        public static final int Theme=0x7f060000;
    };
    public static final class styleable {
        /** <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td></td></tr>
          <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td></td></tr>
          <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td></td></tr>
          <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td></td></tr>
          <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td></td></tr>
          </table>
          @see #com_admob_android_ads_AdView_backgroundColor
          @see #com_admob_android_ads_AdView_keywords
          @see #com_admob_android_ads_AdView_primaryTextColor
          @see #com_admob_android_ads_AdView_refreshInterval
          @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          @attr name com.admob.android.ads:backgroundColor
         */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          @attr name com.admob.android.ads:primaryTextColor
         */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          @attr name com.admob.android.ads:secondaryTextColor
         */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        /**
          @attr name com.admob.android.ads:keywords
         */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          @attr name com.admob.android.ads:refreshInterval
         */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
    };
}
