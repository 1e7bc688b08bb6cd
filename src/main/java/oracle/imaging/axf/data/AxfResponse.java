/*
 * Holds the result of one request: the conversation and parameter set ids, an error code and
 * message when it failed, and an ordered list of commands for the client. Only the command list
 * has a value at construction.
 */
package oracle.imaging.axf.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer to an AXF request: the commands for the client and, on failure, the error.
 */
public class AxfResponse implements Serializable {
    private String pid;
    private String conversationId;
    private String errorCode;
    private String errorMessage;
    /**
     * Commands keep the order they were added in, and getResponseCommands returns this same list,
     * so adding to it there also changes the response.
     */
    private List<ResponseCommand> responseCommands = new ArrayList<ResponseCommand>();

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<ResponseCommand> getResponseCommands() {
        return responseCommands;
    }

    public void addResponseCommand(ResponseCommand command) {
        responseCommands.add(command);
    }
}
