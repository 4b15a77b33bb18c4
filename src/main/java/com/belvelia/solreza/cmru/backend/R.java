package com.belvelia.solreza.cmru.backend;

/**
 * Backend module.
 * Shared resource definitions.
 */
public final class R {
    private R() {
    }

    public static final class drawable {

        public static int credit_stamp_logo_1 = 2131165767;
        public static int credit_stamp_logo_2 = 2131165768;
        public static int credit_stamp_logo_3 = 2131165769;
        public static int credit_stamp_logo_4 = 2131165770;

        private drawable() {
        }
    }

    public static final class raw {

        public static int credit_stamp_preview = 2131755009;

        private raw() {
        }
    }

    public static final class string {

        public static int app_name = 2131821587;

        private string() {
        }
    }
}
