/*
 * Holds the state of one conversation: the solution namespace fixed at creation, the user, items
 * by key and parameter sets by their pid. Both maps are plain HashMaps with no locking of their
 * own.
 */
package oracle.imaging.axf.data.version2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A conversation of a solution: its user, its items and its parameter sets.
 */
public class AxfConversation implements Serializable {
    private final String solutionNamespace;
    private String username;
    private final HashMap<String, Object> conversationItems = new HashMap<String, Object>();
    private final HashMap<String, ParameterSet> parameterSets = new HashMap<String, ParameterSet>();

    public AxfConversation(String solutionNamespace) {
        this.solutionNamespace = solutionNamespace;
    }

    public String getSolutionNamespace() {
        return solutionNamespace;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Putting an item under a key already present replaces the old value.
     */
    public void setConversationItem(String key, Object value) {
        conversationItems.put(key, value);
    }

    /**
     * Returns null for a pid this conversation holds no set for.
     */
    public ParameterSet getParameterSet(String pid) {
        return parameterSets.get(pid);
    }

    /**
     * Keeps the set under its own id.
     */
    public void setParameterSet(ParameterSet parameterSet) {
        // Keyed by the id the set carries, so the caller never picks the key; storing a set again
        // replaces the earlier entry under that id.
        parameterSets.put(parameterSet.getParametersetId(), parameterSet);
    }
}
