/*
 * Compresses one image file in the background with the Luban library, writing the result into the
 * app's cache directory and reporting success or failure through the caller's OnCompressListener.
 */
package cn.jaldavo.android.image.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressUtils {

    /**
     * 图片压缩
     *
     * @param path     源文件地址
     * @param listener 压缩结果回调
     */
    public static void compressPic(Context context, @NonNull String path, OnCompressListener listener) {
        Luban.with(context)
                .load(path)                     // 传入要压缩的图片
                .ignoreBy(100)                  // 忽略不压缩图片的大小
                .setTargetDir(context.getCacheDir().getAbsolutePath()) // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The filter returns false for an empty path and for any path ending in
                        // ".gif" in any letter case, so Luban does not compress those inputs.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                          // 设置压缩过滤器
                .setCompressListener(listener)              // 设置压缩结果回调
                .launch();                                  // 启动图片压缩
    }


}
