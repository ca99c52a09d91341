// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib) RecordManager: records the microphone
// through AudioRecord on a background thread between start() and stop(), writes the samples as a
// WAV file (PCM when PCM is asked for) in the record folder, and hands the file to the result
// listener on the main thread. There is no MP3 encoder here (the library's is native code), so an
// MP3 request is recorded as WAV.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final String TAG = "RecordManager";
    private static volatile RecordManager instance;

    private Application context;
    private RecordConfig currentConfig = new RecordConfig();
    private RecordResultListener recordResultListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean recording;
    private Thread recordThread;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
    }

    public void changeFormat(RecordConfig.RecordFormat recordFormat) {
        currentConfig.setFormat(recordFormat);
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        currentConfig = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordDir(String recordDir) {
        currentConfig.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        final RecordConfig config = currentConfig;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(config);
            }
        }, "RecordManager");
        recordThread.start();
    }

    public void stop() {
        recording = false;
    }

    private void record(RecordConfig config) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        AudioRecord audioRecord = null;
        try {
            int channel = config.getChannelConfig();
            int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, config.getEncodingConfig());
            if (bufferSize <= 0) {
                bufferSize = config.getSampleRate() * config.getChannelCount() * config.getBitsPerSample() / 8 / 10;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(), channel,
                    config.getEncodingConfig(), bufferSize);
            byte[] buffer = new byte[bufferSize];
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();
            }
            while (recording) {
                int read = audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                        ? audioRecord.read(buffer, 0, buffer.length) : 0;
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                } else {
                    Thread.sleep(20);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "recording failed", e);
        } finally {
            recording = false;
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
        }
        final File file = writeFile(config, pcm.toByteArray());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordResultListener != null) {
                    recordResultListener.onResult(file);
                }
            }
        });
    }

    private File writeFile(RecordConfig config, byte[] data) {
        String dirPath = config.getRecordDir();
        File dir = dirPath != null ? new File(dirPath) : new File(context.getCacheDir(), "Record");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        boolean raw = config.getFormat() == RecordConfig.RecordFormat.PCM;
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.CHINA).format(new Date())
                + (raw ? ".pcm" : ".wav");
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!raw) {
                out.write(wavHeader(config, data.length));
            }
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return null;
        }
        return file;
    }

    private static byte[] wavHeader(RecordConfig config, int dataLength) {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int byteRate = config.getSampleRate() * channels * bits / 8;
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        putString(h, 8, "WAVE");
        putString(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, config.getSampleRate());
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bits / 8);
        putShort(h, 34, bits);
        putString(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
