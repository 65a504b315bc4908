package request;

/**
 * A native request that is retried while the link is not ready. execute sends it and returns its
 * request id (ERR while the link is down); onRequestSent follows a send that went out, onTimeout
 * follows the last failed retry.
 */
public interface TimedRequest {

    int execute();

    void onRequestSent();

    void onTimeout();
}
