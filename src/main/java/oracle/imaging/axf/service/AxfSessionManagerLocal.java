/*
 * Local session-manager view that also hands out the configuration service.
 */
package oracle.imaging.axf.service;

import javax.ejb.Local;

@Local
public interface AxfSessionManagerLocal extends AxfSessionManager {
    /**
     * The bean returns its container-injected local configuration service here.
     */
    public AxfConfigurationServiceLocal getConfigurationService();
}
