package cn.jaldavo.sxz.core.constant;

import android.os.Environment;

/**
 * Certificate types (names and codes in the same order) and the app's cache folder.
 */
public class Constants {

    public static final String[] CARD_TYPE = {"居民身份证", "港澳居民来往内地通行证", "台湾居民来往大陆通行证", "护照", "外国人永久居留身份证"};

    public static final String[] CARD_TYPE_CODE = {"1", "2", "3", "4", "5"};

    public static final String CACHE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sxz/";
}
