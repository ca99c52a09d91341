package cn.jaldavo.sxz.db;

public final class R {
    private R() {
    }

    public final static class string {
        public final static int app_name=0x7f0f00e4;
        private string() {
        }
    }
}
