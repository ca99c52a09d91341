/*
 * Handles messages on a decode thread. Each decode message carries a frame, with its width and
 * height in arg1 and arg2. The frame is either scanned by a Decoder, with success or failure
 * posted to the UI handler, or passed to the UI decoder's own handlerData, followed by a
 * decode_continue message. A quit message stops this thread's looper.
 */
package cn.jaldavo.android.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DecodeHandler extends Handler {

    private Decoder       decoder;
    private IUiDecoder iUiDecoder;

    DecodeHandler(IUiDecoder iUiDecoder) {
        this.iUiDecoder = iUiDecoder;
        // The decode types are fixed once here, but the scan area object is kept, so its current
        // bounds are read again on each frame.
        decoder = new Decoder(iUiDecoder.getDecodeType(), iUiDecoder.getScanArea());
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ScanMsgWhat.decode:
                // The auto-parse flag is read for every frame, so switching it takes effect on the
                // next message.
                if (iUiDecoder.isAutoParse()) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else {
                    iUiDecoder.handlerData((byte[]) message.obj, message.arg1, message.arg2);
                    // In this branch no success or failure message is sent, only decode_continue.
                    Message msg = Message.obtain();
                    msg.what = ScanMsgWhat.decode_continue;
                    iUiDecoder.getHandler().sendMessage(msg);
                }
                break;
            case ScanMsgWhat.quit:
                // This stops the looper this handler runs on, so messages still queued are not
                // handled.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        String result = decoder.decode(data, width, height);
        Handler handler = iUiDecoder.getHandler();
        // If there is no UI handler, the decode result is dropped without notice.
        if (handler == null) {
            return;
        }
        if (result != null) {
            Message message = Message.obtain();
            message.obj = result;
            message.what = ScanMsgWhat.decode_succeeded;
            handler.sendMessage(message);
        } else {
            handler.sendEmptyMessage(ScanMsgWhat.decode_failed);
        }
    }
}
