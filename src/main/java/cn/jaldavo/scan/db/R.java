package cn.jaldavo.scan.db;

public final class R {

    public static final class string {

        public static final int app_name = 2131689700;

        private string() {}
    }

    private R(){}
}
