package request;

/**
 * One native request: execute sends it and returns its request id, negative when it could not
 * be issued.
 */
public interface RequestAction {

    int execute();
}
