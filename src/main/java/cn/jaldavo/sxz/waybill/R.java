package cn.jaldavo.sxz.waybill;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public final static int app_name = 0x7f0f00e4;
    }
}
