package com.seldelio.businessinfra;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ayg_logo = 0x7f040000;

        public static int ic_launcher_background = 0x7f040007;

        public static int ic_launcher_foreground = 0x7f040008;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f080001;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_BusinessInfra = 0x7f09000a;
    }

    public static final class xml {
        private xml() {
        }

        public static int data_extraction_rule = 0x7f0b0000;

        public static int file_paths = 0x7f0b0001;
    }
}
