package app.share;

/**
 * Answer to following a QR link. code 1000 is success.
 */
public class QRLinkResp {
    private int code;

    public int getCode() {
        return code;
    }
}
