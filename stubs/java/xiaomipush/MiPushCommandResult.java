/*
 * Stand-in for the Xiaomi push SDK's command result (MiPushCommandResult): the push service is not
 * here, so nothing reports one; MiPushReceiver reads the command, its arguments (the registration id
 * first), the result code (0 is success) and the reason.
 */
package xiaomipush;

import java.util.List;

public class MiPushCommandResult {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public MiPushCommandResult(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
                + "}, commandArguments={" + commandArguments + "}";
    }
}
