/*
 * Carries one business-application request as plain serializable state: the solution and command
 * namespaces pick what runs, the conversation id ties it to an existing conversation, and the
 * username, user context and parameters travel with it. Every field but the parameter map starts
 * null.
 */
package oracle.imaging.axf.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A request from a business application: the solution and command to run, the conversation it
 * belongs to, the user and the request's parameters.
 */
public class AxfRequest implements Serializable {
    private String solutionNamespace;
    private String commandNamespace;
    private String conversationId;
    private String username;
    private HashMap<String, String> userContext;
    /**
     * Starts as an empty map and has no setter, so parameters are added through the map the getter
     * returns.
     */
    private Map<String, String> requestParameters = new HashMap<String, String>();

    public String getSolutionNamespace() {
        return solutionNamespace;
    }

    public void setSolutionNamespace(String solutionNamespace) {
        this.solutionNamespace = solutionNamespace;
    }

    public String getCommandNamespace() {
        return commandNamespace;
    }

    public void setCommandNamespace(String commandNamespace) {
        this.commandNamespace = commandNamespace;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public HashMap<String, String> getUserContext() {
        return userContext;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map show here.
     */
    public void setUserContext(HashMap<String, String> userContext) {
        this.userContext = userContext;
    }

    public Map<String, String> getRequestParameters() {
        return requestParameters;
    }
}
