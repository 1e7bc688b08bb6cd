package oracle.imaging.axf;

import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.resources.AxfException;

/**
 * A solution that executes AXF requests. The solution mediator looks it up in JNDI under the
 * solution context of the request's solution namespace.
 */
public interface AxfSolution {
    public AxfResponse execute(AxfRequest request) throws AxfException;
}
