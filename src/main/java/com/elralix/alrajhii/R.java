package com.elralix.alrajhii;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int about_brak=0x7f020001;
        public static final int about_pressed=0x7f020002;
        public static final int about_selector=0x7f020003;
        public static final int articles=0x7f020004;
        public static final int articles_pressed=0x7f020005;
        public static final int articles_selector=0x7f020006;
        public static final int background=0x7f020007;
        public static final int benefits=0x7f020008;
        public static final int benefits_pressed=0x7f020009;
        public static final int benefits_selector=0x7f02000a;
        public static final int books=0x7f02000b;
        public static final int books_pressed=0x7f02000c;
        public static final int books_selector=0x7f02000d;
        public static final int compassrose=0x7f02000e;
        public static final int consultation=0x7f02000f;
        public static final int consultation_pressed=0x7f020010;
        public static final int consultation_selector=0x7f020011;
        public static final int email_image=0x7f020012;
        public static final int email_image_press=0x7f020013;
        public static final int email_selector=0x7f020014;
        public static final int facebook_image=0x7f020015;
        public static final int facebook_image_press=0x7f020016;
        public static final int facebook_selector=0x7f020017;
        public static final int ftaoa=0x7f020018;
        public static final int ftaoa_pressed=0x7f020019;
        public static final int ftaoa_selector=0x7f02001a;
        public static final int ic_action_search=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int jaleat_aroudh=0x7f02001d;
        public static final int jawal_alkeer=0x7f02001e;
        public static final int noor=0x7f02001f;
        public static final int pp=0x7f020020;
        public static final int reports=0x7f020021;
        public static final int reports_pressed=0x7f020022;
        public static final int reports_selector=0x7f020023;
        public static final int sheikh=0x7f020024;
        public static final int sheikh_pressed=0x7f020025;
        public static final int sheikh_selector=0x7f020026;
        public static final int sounds=0x7f020027;
        public static final int sounds_pressed=0x7f020028;
        public static final int sounds_selector=0x7f020029;
        public static final int start_background=0x7f02002a;
        public static final int tweets=0x7f02002b;
        public static final int tweets_pressed=0x7f02002c;
        public static final int tweets_selector=0x7f02002d;
        public static final int twitter_image=0x7f02002e;
        public static final int twitter_image_press=0x7f02002f;
        public static final int twitter_selector=0x7f020030;
        public static final int youtube_image=0x7f020031;
        public static final int youtube_image_press=0x7f020032;
        public static final int youtube_selector=0x7f020033;
    }
    public static final class id {
        public static final int TextsRow_text_createdAt=0x7f08001e;
        public static final int TextsRow_text_title=0x7f08001d;
        public static final int about=0x7f08001b;
        public static final int base_detail=0x7f08000d;
        public static final int base_detail_container=0x7f080003;
        public static final int base_list=0x7f080005;
        public static final int email_button=0x7f08000c;
        public static final int end=0x7f080019;
        public static final int end1=0x7f08001a;
        public static final int end3=0x7f08001c;
        public static final int facebook_button=0x7f08000b;
        public static final int itemServiceRefresh=0x7f080020;
        public static final int jaleeat_button=0x7f080000;
        public static final int jawal_alkeer_button=0x7f080001;
        public static final int linearLayout2=0x7f08000e;
        public static final int menu_settings=0x7f08001f;
        public static final int noor_button=0x7f080002;
        public static final int progress1=0x7f080004;
        public static final int root_layout=0x7f080007;
        public static final int twitter_button=0x7f08000a;
        public static final int v1=0x7f080008;
        public static final int v1h1=0x7f080009;
        public static final int v1h2=0x7f08000f;
        public static final int v1h3=0x7f080010;
        public static final int v2=0x7f080011;
        public static final int v2h1=0x7f080012;
        public static final int v2h2=0x7f080013;
        public static final int v2h3=0x7f080014;
        public static final int v3=0x7f080015;
        public static final int v3h1=0x7f080016;
        public static final int v3h2=0x7f080017;
        public static final int v3h3=0x7f080018;
        public static final int webviewHelp=0x7f080006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_base_detail=0x7f030001;
        public static final int activity_base_list=0x7f030002;
        public static final int activity_base_twopane=0x7f030003;
        public static final int activity_sheikh=0x7f030004;
        public static final int activity_start=0x7f030005;
        public static final int activity_twasell=0x7f030006;
        public static final int big_activity_base_twopane=0x7f030007;
        public static final int fragment_base_detail=0x7f030008;
        public static final int main=0x7f030009;
        public static final int main_xlarg=0x7f03000a;
        public static final int texts_row=0x7f03000b;
    }
    public static final class menu {
        public static final int activity_about_aroudh=0x7f070000;
        public static final int menu=0x7f070001;
    }
    public static final class raw {
        public static final int about_aroudh=0x7f040000;
        public static final int about_shik=0x7f040001;
        public static final int days_of_tashreeq=0x7f040002;
        public static final int eighth_of_dhul_hijjah=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int articles=0x7f05000a;
        public static final int benefits=0x7f05000b;
        public static final int books=0x7f050010;
        public static final int consultation=0x7f05000e;
        public static final int error_updates=0x7f050007;
        public static final int file_exist=0x7f050003;
        public static final int ftaoa=0x7f05000d;
        public static final int hello_world=0x7f050013;
        public static final int lessons=0x7f050012;
        public static final int menu_clean=0x7f050001;
        public static final int menu_refresh=0x7f050002;
        public static final int menu_settings=0x7f050014;
        public static final int new_updates=0x7f050006;
        public static final int no_updates=0x7f050004;
        public static final int please_wait=0x7f050008;
        public static final int researches=0x7f05000c;
        public static final int sounds=0x7f05000f;
        public static final int there_exists=0x7f050005;
        public static final int title_activity_about_aroudh=0x7f050015;
        public static final int tweets=0x7f050011;
        public static final int updating=0x7f050009;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int GenericProgressBackground=0x7f060001;
        public static final int GenericProgressIndicator=0x7f060002;
    }
}
