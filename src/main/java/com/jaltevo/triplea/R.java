package com.jaltevo.triplea;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aden=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int intro=0x7f020002;
        public static final int sungs=0x7f020003;
    }
    public static final class id {
        public static final int imageView1=0x7f090001;
        public static final int menu_settings=0x7f090006;
        public static final int seekBarPrefBarContainer=0x7f090005;
        public static final int seekBarPrefUnitsLeft=0x7f090004;
        public static final int seekBarPrefUnitsRight=0x7f090002;
        public static final int seekBarPrefValue=0x7f090003;
        public static final int jaltevo=0x7f090000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int intro=0x7f030001;
        public static final int seek_bar_preference=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int tr1=0x7f050000;
        public static final int tr2=0x7f050001;
        public static final int tr3=0x7f050002;
        public static final int tr4=0x7f050003;
        public static final int tr5=0x7f050004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int contents_description=0x7f060003;
        public static final int menu_settings=0x7f060001;
        public static final int title_activity_main=0x7f060002;
        public static final int wallpaperSet=0x7f060004;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
