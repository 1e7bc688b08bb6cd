package oracle.imaging.axf.service;

import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;

/**
 * The principal entry point of AXF: executes a request from a business application.
 */
public interface AxfSolutionMediator {
    /**
     * Executes the request in its conversation, creating one when the request names none.
     * @return the response, an error response when the request failed
     */
    public AxfResponse execute(AxfRequest request);
}
