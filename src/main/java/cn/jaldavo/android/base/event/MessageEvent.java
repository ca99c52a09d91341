package cn.jaldavo.android.base.event;

/**
 * EventBus message between screens: a request code that tells the receivers what happened, and
 * an optional payload.
 */
public class MessageEvent<T> {

    public int requestCode;

    public T data;

    public MessageEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public MessageEvent(int requestCode, T data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}
