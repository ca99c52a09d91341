package cn.jaldavo.android.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jaldavo.android.scan.camera.CameraManager;

/**
 * Runs the scan loop on the main thread: asks the camera for a preview frame, hands it to a
 * DecodeHandler on its own thread, and on its answer either reports the code (and stops) or asks
 * for the next frame.
 */
public final class ScanHandler extends Handler {

    private IUiDecoder iUiDecoder;
    private DecodeThread decodeThread;
    private boolean running;

    public ScanHandler(IUiDecoder iUiDecoder) {
        super(Looper.getMainLooper());
        this.iUiDecoder = iUiDecoder;
        decodeThread = new DecodeThread(iUiDecoder);
        decodeThread.start();
        running = true;
        CameraManager.get().startPreview();
        requestFrame();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ScanMsgWhat.decode_succeeded:
                running = false;
                iUiDecoder.handleDecode((String) message.obj);
                break;
            case ScanMsgWhat.decode_failed:
            case ScanMsgWhat.decode_continue:
            case ScanMsgWhat.restart_preview:
                requestFrame();
                break;
            default:
                break;
        }
    }

    private void requestFrame() {
        if (running) {
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), ScanMsgWhat.decode);
        }
    }

    /**
     * Picks up a new decode type or parse mode: the decode thread is replaced and scanning goes on.
     */
    public void change(IUiDecoder iUiDecoder) {
        this.iUiDecoder = iUiDecoder;
        decodeThread.quit();
        decodeThread = new DecodeThread(iUiDecoder);
        decodeThread.start();
        running = true;
        requestFrame();
    }

    /**
     * Stops the preview and the decode thread, and drops answers still queued.
     */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(ScanMsgWhat.decode_succeeded);
        removeMessages(ScanMsgWhat.decode_failed);
        removeMessages(ScanMsgWhat.decode_continue);
    }

    /**
     * The thread whose looper the DecodeHandler runs on.
     */
    private static final class DecodeThread extends Thread {
        private final IUiDecoder iUiDecoder;
        private final java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);
        private Handler handler;

        DecodeThread(IUiDecoder iUiDecoder) {
            this.iUiDecoder = iUiDecoder;
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new DecodeHandler(iUiDecoder);
            ready.countDown();
            Looper.loop();
        }

        void quit() {
            Message.obtain(getHandler(), ScanMsgWhat.quit).sendToTarget();
            try {
                join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
