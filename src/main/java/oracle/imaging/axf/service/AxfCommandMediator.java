package oracle.imaging.axf.service;

import oracle.imaging.axf.AxfSolution;

/**
 * Executes the command configured for the request's solution and command namespaces.
 */
public interface AxfCommandMediator extends AxfSolution {
}
