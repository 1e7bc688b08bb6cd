package oracle.imaging.axf;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.imaging.axf.service.AxfConfigurationService;
import oracle.imaging.axf.service.AxfSessionManager;

/**
 * Looks up the AXF services in JNDI under their mapped names.
 */
public class AxfServiceLocator {
    public AxfServiceLocator() {
    }

    /**
     * @return the session manager, or null when it can't be looked up
     */
    public static AxfSessionManager getAxfSessionManager() {
        return (AxfSessionManager)lookup("ejb/AxfSessionManager");
    }

    /**
     * @return the configuration service, or null when it can't be looked up
     */
    public static AxfConfigurationService getConfigurationService() {
        return (AxfConfigurationService)lookup("ejb/AxfConfigurationService");
    }

    private static Object lookup(String name) {
        try {
            return new InitialContext().lookup(name);
        } catch (NamingException e) {
            return null;
        }
    }
}
