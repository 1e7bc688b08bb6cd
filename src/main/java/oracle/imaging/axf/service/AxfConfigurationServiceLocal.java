package oracle.imaging.axf.service;

import javax.ejb.Local;

/**
 * Local EJB view of the AXF configuration service.
 */
@Local
public interface AxfConfigurationServiceLocal extends AxfConfigurationService {
}
