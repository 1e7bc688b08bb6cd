/*
 * A group of string parameters belonging to one conversation, whose id is a random UUID drawn when
 * the set is created, so each new set gets a fresh pid.
 */
package oracle.imaging.axf.data.version2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/**
 * Parameters kept in a conversation under an id of their own (the pid).
 */
public class ParameterSet implements Serializable {
    private final String conversationId;
    private final String parametersetId = UUID.randomUUID().toString();
    private final HashMap<String, String> parameters = new HashMap<String, String>();

    public ParameterSet(String cid) {
        this.conversationId = cid;
    }

    public String getParametersetId() {
        return parametersetId;
    }

    /**
     * Returns the live map, so changes made through it show in the set.
     */
    public HashMap<String, String> getParameters() {
        return parameters;
    }

    /**
     * A key already present gets the new value.
     */
    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }
}
