package app.share;

/**
 * Body of the QR link requests: the group, its token or the target group, and the user's token.
 */
public class QRLinkReq {
    private final String gid;
    private final String gtoken;
    private final String utoken;

    public QRLinkReq(String gid, String gtoken, String utoken) {
        this.gid = gid;
        this.gtoken = gtoken;
        this.utoken = utoken;
    }
}
