/*
 * Remote EJB view of AxfSolutionMediator that adds no methods; AxfSolutionMediatorBean implements
 * it.
 */
package oracle.imaging.axf.service;

import javax.ejb.Remote;

@Remote
public interface AxfSolutionMediatorRemote extends AxfSolutionMediator {
}
