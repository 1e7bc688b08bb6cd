package oracle.imaging.axf.service;

import oracle.imaging.axf.data.version2.AxfConversation;

/**
 * The AXF cache region that holds the conversations and workflow objects.
 */
public interface AxfCoherenceManager {
    public void setAxfConversationObj(String cid, AxfConversation conversation);

    public AxfConversation getAxfConversationObj(String cid);

    public void removeAxfConversationObj(String cid);

    public void setBpelInfo(String bpelID, Object workflowObject);

    public Object getBpelInfo(String bpelID);

    public void destroyAxfCache();

    public Object getAXFCache();
}
