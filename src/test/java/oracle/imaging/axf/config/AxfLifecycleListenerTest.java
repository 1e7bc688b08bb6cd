/*
 * Checks that stopping the application empties the AXF cache and closes the configuration store:
 * after booting it creates a conversation and reads the solutions, runs preStop, and expects both
 * to come back null.
 */
package oracle.imaging.axf.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.naming.Context;

import oracle.imaging.axf.example.AxfExample;
import oracle.imaging.axf.service.AxfConfigurationService;
import oracle.imaging.axf.service.AxfSessionManager;

import org.junit.Test;

import weblogic.application.ApplicationLifecycleEvent;

/**
 * The application stop.
 */
public class AxfLifecycleListenerTest {
    @Test
    public void preStopDestroysTheAxfCacheAndClosesTheEntityManagerFactory() throws Exception {
        Context context = AxfExample.boot();
        AxfSessionManager sessionManager = (AxfSessionManager)context.lookup("ejb/AxfSessionManager");
        AxfConfigurationService configService =
            (AxfConfigurationService)context.lookup("ejb/AxfConfigurationService");
        String cid = sessionManager.createConversation("AxfExample");
        // A non-null result before the stop shows that the later null comes from preStop, not from
        // a store that never answered.
        assertNotNull(configService.queryAxfSolutionsFindAll());

        new AxfLifecycleListener().preStop(new ApplicationLifecycleEvent());

        assertNull(sessionManager.getConversation(cid));
        assertNull(configService.queryAxfSolutionsFindAll());
    }
}
