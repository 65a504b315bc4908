package event;

/**
 * An event posted on EventBus (and on RxBus) with an int code and an optional payload. Receivers
 * tell events apart by the code; getType and getEventCode read the same code.
 */
public class BuyEvent<T> {

    private final int code;
    private T data;
    private int intValue;

    public BuyEvent(int code) {
        this.code = code;
    }

    public BuyEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getEventCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * An extra int carried with the code, e.g. the error code of a server-status event.
     */
    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return "BuyEvent{code=" + code + ", data=" + data + ", intValue=" + intValue + '}';
    }
}
