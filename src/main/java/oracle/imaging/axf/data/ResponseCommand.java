package oracle.imaging.axf.data;

import java.io.Serializable;

/**
 * A command for the client, such as OPEN_BROWSER with the URL to open.
 */
public class ResponseCommand implements Serializable {
    private String command;
    private String value;

    public ResponseCommand(String command, String value) {
        this.command = command;
        this.value = value;
    }

    public String getCommand() {
        return command;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
