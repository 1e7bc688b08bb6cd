/*
 * Remote EJB view of the session manager; declares no methods itself.
 */
package oracle.imaging.axf.service;

import javax.ejb.Remote;

@Remote
public interface AxfSessionManagerRemote extends AxfSessionManager{
}
