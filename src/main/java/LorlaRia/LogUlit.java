/*
 * Writes raw bytes to a file on external storage, creating its folder if needed. The one-argument
 * form appends to SDK_log.txt in HPRT_SDK and adds a newline, while the full form can overwrite
 * instead. Nothing is written when storage is not mounted or the folder can't be made, and I/O
 * errors are only printed.
 */
package LorlaRia;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogUlit {

    public static void writeFileToSDCard(byte[] bytes) {
        writeFileToSDCard(bytes, "HPRT_SDK", "SDK_log.txt", true, true);
    }
    /**
     * 将内容写入SD卡中
     *
     * @param bytes         内容
     * @param folderName 目录名
     * @param fileName   文件名
     * @param add        是否追加到文件后
     * @param isNewLine  追加时是否在末尾写入换行
     */
    public static void writeFileToSDCard(byte[] bytes, String folderName, String fileName,
                                         boolean add, boolean isNewLine) {

        FileOutputStream fos = null;
        RandomAccessFile raf = null;
        //sdcard已经挂载
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdPath;
            if (TextUtils.isEmpty(folderName)) {
                //folderName为空,直接放在SD卡根目录
                sdPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                //folderName不为空,则放在folderName文件夹中
                sdPath = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
            }
            File file = new File(sdPath);
            // mkdirs runs only when the folder is missing, and if it fails the method returns
            // without writing.
            if (file.exists() || file.mkdirs()) { //文件夹存在,或者新建文件成功
                File logFile;
                if (TextUtils.isEmpty(fileName)) {
                    // An empty fileName falls back to the same default name the one-argument form
                    // uses.
                    logFile = new File(sdPath + "SDK_log.txt");//默认文件名
                } else {
                    logFile = new File(sdPath + fileName);//指定了文件名
                }
                try {
                    if (add) {
                        // Mode "rw" creates the file if it is missing, so its length is then 0 and
                        // the seek below lands at the start.
                        raf = new RandomAccessFile(logFile, "rw");
                        // Seeking to the current length places the write after existing content,
                        // which gives append behaviour.
                        raf.seek(logFile.length());
                        raf.write(bytes);
                        if (isNewLine) {
                            raf.write("\n".getBytes());
                        }
                    } else {
                        // Opened without the append flag, this stream truncates the file before
                        // the write.
                        fos = new FileOutputStream(logFile);
                        fos.write(bytes);
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only the branch that ran opened a stream, so the other stays null and is
                    // skipped.
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
