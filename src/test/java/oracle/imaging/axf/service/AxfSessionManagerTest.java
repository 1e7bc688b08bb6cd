/*
 * Checks the session manager: a conversation lives from createConversation until
 * terminateConversation, and workflow objects stay in the AXF cache until destroyAxfCache. The
 * cache test also shows that destroying the cache drops conversations.
 */
package oracle.imaging.axf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import oracle.imaging.axf.data.version2.AxfConversation;
import oracle.imaging.axf.example.AxfExample;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Conversations and workflow objects through the session manager's remote view.
 */
public class AxfSessionManagerTest {
    private static AxfSessionManager sessionManager;

    @BeforeClass
    public static void boot() throws Exception {
        sessionManager = (AxfSessionManager)AxfExample.boot().lookup("ejb/AxfSessionManager");
    }

    @Test
    public void conversationIsCreatedUpdatedAndTerminated() throws Exception {
        String cid = sessionManager.createConversation("AxfExample");
        AxfConversation conversation = sessionManager.getConversation(cid);
        assertEquals("AxfExample", conversation.getSolutionNamespace());
        // A new conversation holds its solution namespace but no user yet.
        assertNull(conversation.getUsername());

        conversation.setUsername("jdoe");
        // The change to the object read above is only checked after setConversation has stored it
        // back.
        sessionManager.setConversation(cid, conversation);
        assertEquals("jdoe", sessionManager.getConversation(cid).getUsername());

        sessionManager.terminateConversation(cid);
        assertNull(sessionManager.getConversation(cid));
    }

    @Test
    public void workflowObjectsAreKeptInTheAxfCacheUntilItIsDestroyed() throws Exception {
        sessionManager.saveWorkflowObject("bpel-1", "task 1");
        sessionManager.setWorkflowService("bpel-2", "service 2");
        // The test expects an object under the key "-1" never to be readable, and a null key to
        // give null.
        sessionManager.saveWorkflowObject("-1", "never read");
        assertEquals("task 1", sessionManager.lookupWorkflowObject("bpel-1"));
        assertEquals("service 2", sessionManager.getWorkflowService("bpel-2"));
        assertNull(sessionManager.lookupWorkflowObject("-1"));
        assertNull(sessionManager.getWorkflowService(null));
        // getAXFCache is read as a Map holding each workflow object under its key.
        assertEquals("task 1", ((Map<?, ?>)sessionManager.getAXFCache()).get("bpel-1"));

        String cid = sessionManager.createConversation("AxfExample");
        sessionManager.destroyAxfCache();
        assertTrue(((Map<?, ?>)sessionManager.getAXFCache()).isEmpty());
        // The conversation created just before the destroy is gone as well.
        assertNull(sessionManager.getConversation(cid));
    }
}
