package com.jason.recordlibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fineness = 2130968919;
        public static final int lineSpeed = 2130969112;
        public static final int maxVolume = 2130969142;
        public static final int middleLine = 2130969163;
        public static final int middleLineHeight = 2130969164;
        public static final int rectInitHeight = 2130969287;
        public static final int rectSpace = 2130969288;
        public static final int rectWidth = 2130969289;
        public static final int sensibility = 2130969349;
        public static final int viewMode = 2130969584;
        public static final int voiceLine = 2130969586;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099751;
        public static final int colorPrimary = 2131099752;
        public static final int colorPrimaryDark = 2131099753;

        private color() {
        }
    }

    public static final class drawable {
        public static final int delete = 2131231185;
        public static final int hollow_circle_bg = 2131231762;
        public static final int hollow_circle_click = 2131231763;
        public static final int hollow_circle_p_bg = 2131231764;
        public static final int shape_circular_bg = 2131232543;

        private drawable() {
        }
    }

    public static final class id {
        public static final int chronometer = 2131296965;
        public static final int delete = 2131297288;
        public static final int five = 2131297780;
        public static final int four = 2131298207;
        public static final int line = 2131299191;
        public static final int ok = 2131299930;
        public static final int one = 2131299935;
        public static final int rect = 2131301166;
        public static final int three = 2131302669;
        public static final int two = 2131303200;
        public static final int voicLine = 2131303443;

        private id() {
        }
    }

    public static final class layout {
        public static final int record_view_dialog = 2131494297;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689692;

        private string() {
        }
    }

    public static final class style {
        public static final int Dialog = 2131755221;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] voiceView = new int[]{2130968919, 2130969112, 2130969142, 2130969163, 2130969164,
                2130969287, 2130969288, 2130969289, 2130969349, 2130969584, 2130969586};
        public static final int voiceView_fineness = 0;
        public static final int voiceView_lineSpeed = 1;
        public static final int voiceView_maxVolume = 2;
        public static final int voiceView_middleLine = 3;
        public static final int voiceView_middleLineHeight = 4;
        public static final int voiceView_rectInitHeight = 5;
        public static final int voiceView_rectSpace = 6;
        public static final int voiceView_rectWidth = 7;
        public static final int voiceView_sensibility = 8;
        public static final int voiceView_viewMode = 9;
        public static final int voiceView_voiceLine = 10;

        private styleable() {
        }
    }
}
