package com.caldanex;

public final class R {

    private R() {}

    public static final class xml {
        public static int network_security_config = 2132082690;

        private xml() {
        }
    }
}
