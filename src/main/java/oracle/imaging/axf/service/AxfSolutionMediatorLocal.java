/*
 * Local EJB view of AxfSolutionMediator that adds no methods; AxfSolutionMediatorBean implements
 * it.
 */
package oracle.imaging.axf.service;

import javax.ejb.Local;

@Local
public interface AxfSolutionMediatorLocal extends AxfSolutionMediator {
    
}
