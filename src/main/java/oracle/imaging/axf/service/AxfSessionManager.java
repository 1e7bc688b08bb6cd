/*
 * Declares the operations that create, read, store and end conversations by cid and that store
 * workflow objects by bpel id.
 */
package oracle.imaging.axf.service;

import oracle.imaging.axf.data.version2.AxfConversation;
import oracle.imaging.axf.resources.AxfException;

/**
 * Keeps the AXF conversations and workflow objects.
 */
public interface AxfSessionManager {
    /**
     * Returns the new conversation's id, the cid the other conversation methods take.
     */
    public String createConversation(String solutionNamespace) throws AxfException;

    /**
     * Afterwards getConversation returns null for earlier cids, as the lifecycle test expects.
     */
    public void destroyAxfCache();

    public AxfConversation getConversation(String pCID);

    public void setConversation(String pCID, AxfConversation pAxfConversation);

    public void terminateConversation(String cid) throws AxfException;

    public Object getWorkflowService(String bpelID) throws AxfException;

    public void setWorkflowService(String bpelID, Object obj) throws AxfException;

    public Object lookupWorkflowObject(String bpelID) throws AxfException;

    public void saveWorkflowObject(String bpelID, Object workflowObject) throws AxfException;

    public Object getAXFCache();
}
