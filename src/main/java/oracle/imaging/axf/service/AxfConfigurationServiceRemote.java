/*
 * Remote EJB view of the AXF configuration lookups; adds no methods.
 */
package oracle.imaging.axf.service;

import javax.ejb.Remote;

@Remote
public interface AxfConfigurationServiceRemote extends AxfConfigurationService{
}
