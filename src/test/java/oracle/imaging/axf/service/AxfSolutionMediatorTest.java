/*
 * Checks requests through the solution mediator, and one through the command mediator directly.
 * When a command answers with a taskflow URL, the first response command must be the facade URL
 * with cid and pid, and the conversation must keep the task flow id under that pid. A failing
 * request through the solution mediator does not throw: it returns an error code, a message and
 * one OPEN_BROWSER command to the message page, while the command mediator throws AxfException.
 * The setup adds a second solution, a command whose class can't be loaded and a command that
 * throws a shared error.
 */
package oracle.imaging.axf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.Context;

import oracle.imaging.axf.commands.AxfCommand;
import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.example.AxfExample;
import oracle.imaging.axf.resources.AxfException;
import oracle.imaging.axf.resources.AxfSharedException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests through the solution mediator and the command mediator.
 */
public class AxfSolutionMediatorTest {
    /**
     * Built on the web root from boot's WEB_ROOT row.
     */
    private static final String FACADE = "http://localhost:7101/imaging/faces/AxfFacade.jsp?cid=";
    private static final String TASK_FLOW_ID = "/WEB-INF/axf-task-list.xml#axf-task-list";
    private static Context context;

    @BeforeClass
    public static void boot() throws Exception {
        context = AxfExample.boot();
        // A second solution on the same mediator, used to get a conversation that belongs to a
        // solution other than AxfExample.
        AxfExample.insert("AXF_SOLUTIONS", "Other", "ejb/AxfCommandMediator");
        AxfExample.insert("AXF_COMMANDS", "Broken", "AxfExample", "no.such.Command");
        AxfExample.insert("AXF_COMMANDS", "Shared", "AxfExample", SharedErrorCommand.class.getName());
    }

    /** A command that ends in a controlled error, shared with the caller. */
    public static class SharedErrorCommand implements AxfCommand {
        public AxfResponse execute(AxfRequest request) throws AxfException {
            // The test expects this code to reach the error response unchanged.
            throw new AxfSharedException("TCM-91001");
        }
    }

    /**
     * Package-private so that AxfLoginRedirectTest builds its requests the same way; the tests
     * pass a null cid to ask for a new conversation.
     */
    static AxfRequest request(String solution, String command, String cid, String username) {
        AxfRequest request = new AxfRequest();
        request.setSolutionNamespace(solution);
        request.setCommandNamespace(command);
        request.setConversationId(cid);
        request.setUsername(username);
        return request;
    }

    private AxfResponse execute(AxfRequest request) throws Exception {
        return ((AxfSolutionMediator)context.lookup("ejb/AxfSolutionMediator")).execute(request);
    }

    /** The TASK_FLOW_ID kept under the pid of the facade URL in the conversation. */
    private String taskFlowId(String cid, String url) throws Exception {
        assertTrue(url, url.startsWith(FACADE + cid + "&pid="));
        // The pid is all text after "&pid=", whose length is 5: "...cid=c1&pid=p1" gives "p1".
        String pid = url.substring(url.indexOf("&pid=") + 5);
        AxfSessionManager sessionManager = (AxfSessionManager)context.lookup("ejb/AxfSessionManager");
        return sessionManager.getConversation(cid).getParameterSet(pid).getParameters().get("TASK_FLOW_ID");
    }

    @Test
    public void executeRunsTheSolutionInANewConversationThenInTheGivenOne() throws Exception {
        AxfResponse response = execute(request("AxfExample", "OpenTaskList", null, "jdoe"));
        String cid = response.getConversationId();
        assertNotNull(cid);
        assertEquals(null, response.getErrorCode());
        assertEquals(TASK_FLOW_ID, taskFlowId(cid, response.getResponseCommands().get(0).getValue()));

        // No username this time; the test expects the given cid back and the command to run again.
        response = execute(request("AxfExample", "OpenTaskList", cid, null));
        assertEquals(cid, response.getConversationId());
        assertEquals(TASK_FLOW_ID, taskFlowId(cid, response.getResponseCommands().get(0).getValue()));
    }

    @Test
    public void commandMediatorRedirectsATaskFlowToTheFacadeWithCidAndPid() throws Exception {
        // Created directly because the command mediator is called here without the solution
        // mediator, which would otherwise create it.
        String cid = ((AxfSessionManager)context.lookup("ejb/AxfSessionManager")).createConversation("AxfExample");
        AxfCommandMediator mediator = (AxfCommandMediator)context.lookup("ejb/AxfCommandMediator");
        AxfResponse response = mediator.execute(request("AxfExample", "OpenTaskList", cid, "jdoe"));
        assertEquals(TASK_FLOW_ID, taskFlowId(cid, response.getResponseCommands().get(0).getValue()));
        try {
            // From the command mediator an unknown command is thrown as AxfException, not turned
            // into an error response.
            mediator.execute(request("AxfExample", "Missing", cid, "jdoe"));
            fail("an unknown command was run");
        } catch (AxfException e) {
            assertEquals("TCM-91008", e.getExceptionCode());
        }
    }

    /**
     * Every failure must end in exactly one response command, which opens the message page under
     * the web root.
     */
    private void assertError(String code, AxfRequest request) throws Exception {
        AxfResponse response = execute(request);
        assertEquals(code, response.getErrorCode());
        assertNotNull(response.getErrorMessage());
        assertEquals(1, response.getResponseCommands().size());
        assertEquals("OPEN_BROWSER", response.getResponseCommands().get(0).getCommand());
        assertTrue(response.getResponseCommands().get(0).getValue(),
                   response.getResponseCommands().get(0).getValue()
                   .startsWith("http://localhost:7101/imaging/faces/Message/Message.jspx?errorId="));
    }

    @Test
    public void failedRequestsGiveErrorResponsesThatOpenTheMessagePage() throws Exception {
        assertError("TCM-91005", request("Unknown", "OpenTaskList", null, "jdoe"));
        // No username and no cid is expected to give TCM-90006, an unknown cid TCM-90001, and a
        // cid from another solution TCM-91004.
        assertError("TCM-90006", request("AxfExample", "OpenTaskList", null, null));
        assertError("TCM-90001", request("AxfExample", "OpenTaskList", "no-such-cid", "jdoe"));
        String otherCid = execute(request("Other", "OpenTaskList", null, "jdoe")).getConversationId();
        assertError("TCM-91004", request("AxfExample", "OpenTaskList", otherCid, "jdoe"));
        assertError("TCM-91008", request("AxfExample", "Missing", null, "jdoe"));
        assertError("TCM-91007", request("AxfExample", "Broken", null, "jdoe"));
        assertError("TCM-91001", request("AxfExample", "Shared", null, "jdoe"));
    }
}
