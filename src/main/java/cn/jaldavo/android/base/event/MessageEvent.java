package cn.jaldavo.android.base.event;

/**
 * EventBus message between screens: a request code that tells the receivers what happened, and
 * an optional payload.
 */
public class MessageEvent {

    public int requestCode;

    public Object data;

    public MessageEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public MessageEvent(int requestCode, Object data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}
