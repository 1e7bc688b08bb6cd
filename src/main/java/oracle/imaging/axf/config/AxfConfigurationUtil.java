package oracle.imaging.axf.config;

import oracle.imaging.axf.AxfServiceLocator;
import oracle.imaging.axf.data.beans.AxfSolutionAttributes;
import oracle.imaging.axf.resources.AxfException;
import oracle.imaging.axf.service.AxfConfigurationService;

/**
 * Reads AXF settings from the solution attributes of the AXF namespace.
 */
public class AxfConfigurationUtil {
    /**
     * @return the server's web root (scheme, host and port), the AXF attribute WEB_ROOT
     * @throws AxfException when it is not configured
     */
    public static String getWebRoot() throws AxfException {
        AxfConfigurationService configService = AxfServiceLocator.getConfigurationService();
        AxfSolutionAttributes webRoot = configService == null ? null :
            configService.queryAxfSolutionAttributesByNamespaceKeyName("AXF", "WEB_ROOT");
        if (webRoot == null || webRoot.getParameterValue() == null) {
            throw new AxfException("TCM-91000", new Object[] { "AXF", "WEB_ROOT" });
        }
        return webRoot.getParameterValue();
    }
}
