package oracle.imaging.axf.commands;

import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.resources.AxfException;

/**
 * A command named in the AXF configuration (AXF_COMMANDS) and run by the command mediator. It
 * needs a public no-arg constructor.
 */
public interface AxfCommand {
    public AxfResponse execute(AxfRequest request) throws AxfException;
}
