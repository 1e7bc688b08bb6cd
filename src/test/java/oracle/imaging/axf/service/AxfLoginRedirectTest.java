/*
 * Checks that with USERNAME_PASS_THROUGH set to false the solution mediator returns a link to the
 * authenticator page instead of running the command. The link carries the new conversation's cid
 * and a pid, and the parameter set under that pid keeps the solution, the command and the
 * request's own parameters.
 */
package oracle.imaging.axf.service;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import javax.naming.Context;

import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.example.AxfExample;

import org.junit.Test;

/**
 * Without username pass-through, a request is put aside and the user is asked to log in.
 */
public class AxfLoginRedirectTest {
    @Test
    public void requestWithoutPassThroughRedirectsToTheLoginWithItsParameters() throws Exception {
        Context context = AxfExample.boot();
        // Inserted after boot, on the database the container reads, so this request sees
        // pass-through turned off.
        AxfExample.insert("AXF_SOLUTION_ATTRIBUTES", "USERNAME_PASS_THROUGH", "AXF", "false");
        AxfRequest request = AxfSolutionMediatorTest.request("AxfExample", "OpenTaskList", null, "jdoe");
        request.getRequestParameters().put("DOCUMENT", "42");
        AxfResponse response = ((AxfSolutionMediator)context.lookup("ejb/AxfSolutionMediator")).execute(request);

        String cid = response.getConversationId();
        // The web root from boot's row, then the cid and pid that the same response reports.
        assertEquals("http://localhost:7101/imaging/CommandAuthenticatorFacade.jsp?cid=" + cid + "&pid=" +
                     response.getPid(), response.getResponseCommands().get(0).getValue());
        AxfSessionManager sessionManager = (AxfSessionManager)context.lookup("ejb/AxfSessionManager");
        // Reads the set back through the session manager to prove the request was put aside under
        // that pid.
        HashMap<String, String> parameters =
            sessionManager.getConversation(cid).getParameterSet(response.getPid()).getParameters();
        assertEquals("AxfExample", parameters.get("SOLUTION_NAMESPACE"));
        assertEquals("OpenTaskList", parameters.get("COMMAND_NAMESPACE"));
        assertEquals("42", parameters.get("DOCUMENT"));
    }
}
