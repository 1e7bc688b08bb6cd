package oracle.imaging.axf.service;

/**
 * Allows client to execute an AXF request.
 */
public interface AxfCommandMediatorRemote extends AxfCommandMediator{
 
 
}
