/*
 * Copies the content behind a content URI string into the app cache directory and returns the
 * copy's absolute path, or null on any failure. getFileFromUri opens the URI read-only through the
 * content resolver, takes a file name from the URI's last path segment, and passes the stream to
 * createTemporalFileFrom. That method writes the file and closes its own output stream, and the
 * caller then closes the input stream and the descriptor.
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import cn.jaldavo.android.utils.UrlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePathUtils {
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) {
        if (inputStream != null) {
            try {
                byte[] buffer = new byte[8 * 1024];
                File cacheDir = context.getCacheDir();
                File file = new File(cacheDir, fileName);
                // Rejects a name whose canonical path resolves outside the cache directory, such
                // as one with ".." segments. The trailing separator also rejects a name that
                // resolves to the cache directory itself.
                if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                    return null;
                }
                //将之前的文件删除
                if (file.exists()) {
                    // An existing cache file with the same name is replaced, not appended to.
                    file.delete();
                }
                OutputStream output = new FileOutputStream(file);
                int bytesRead = 0;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
                output.close();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将uri指向的内容拷贝到手机缓存目录，生成新的文件，然后返回file的绝对路径
     */
    public static String getFileFromUri(Context context, String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            if (parcelFileDescriptor == null) {
                return null;
            }
            FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            // The name is the URI string's last path segment passed through UrlUtils.decoder, so
            // two URIs ending in the same segment write to the same cache file.
            File cacheFile = createTemporalFileFrom(context, inputStream, UrlUtils.decoder(new File(path).getName()));
            inputStream.close();
            parcelFileDescriptor.close();
            if (cacheFile == null) {
                return null;
            }
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
