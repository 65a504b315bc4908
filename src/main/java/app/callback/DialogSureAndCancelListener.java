package app.callback;

/**
 * A two-button dialog's listener that only needs the OK button: onOkClick for the right (accept)
 * button; the left (reject) button does nothing.
 */
public abstract class DialogSureAndCancelListener implements PairActionListener {

    public abstract void onOkClick();

    @Override
    public void onAccept() {
        onOkClick();
    }

    @Override
    public void onReject() {
    }
}
