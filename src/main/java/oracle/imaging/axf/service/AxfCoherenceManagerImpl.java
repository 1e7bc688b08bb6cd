/*
 * Keeps the cache region in one synchronized map in this process, with conversations under their
 * cid and workflow objects under their bpel id sharing the same key space.
 */
package oracle.imaging.axf.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.imaging.axf.data.version2.AxfConversation;

/**
 * Keeps the AXF cache region in this process: one map, no distributed cache.
 */
public class AxfCoherenceManagerImpl implements AxfCoherenceManager {
    private final Map<String, Object> axfCache = Collections.synchronizedMap(new HashMap<String, Object>());

    public void setAxfConversationObj(String cid, AxfConversation conversation) {
        axfCache.put(cid, conversation);
    }

    public AxfConversation getAxfConversationObj(String cid) {
        // The cast throws ClassCastException if the key holds a workflow object rather than a
        // conversation; an absent key gives null.
        return (AxfConversation)axfCache.get(cid);
    }

    public void removeAxfConversationObj(String cid) {
        axfCache.remove(cid);
    }

    public void setBpelInfo(String bpelID, Object workflowObject) {
        axfCache.put(bpelID, workflowObject);
    }

    public Object getBpelInfo(String bpelID) {
        return axfCache.get(bpelID);
    }

    /**
     * Clears conversations and workflow objects alike.
     */
    public void destroyAxfCache() {
        axfCache.clear();
    }

    /**
     * Returns the live synchronized map; iterating over it needs a lock on the map itself.
     */
    public Object getAXFCache() {
        return axfCache;
    }
}
