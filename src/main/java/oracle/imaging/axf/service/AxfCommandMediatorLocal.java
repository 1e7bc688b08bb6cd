package oracle.imaging.axf.service;

import javax.ejb.Local;

/**
 * Allows client to execute an AXF request.
 */
@Local
public interface AxfCommandMediatorLocal extends AxfCommandMediator{
 
 
}
