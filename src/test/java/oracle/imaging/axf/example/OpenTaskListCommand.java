package oracle.imaging.axf.example;

import oracle.imaging.axf.commands.AxfCommand;
import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.data.ResponseCommand;

/**
 * The example's command: it asks the client to open the task list task flow.
 */
public class OpenTaskListCommand implements AxfCommand {
    public AxfResponse execute(AxfRequest request) {
        AxfResponse response = new AxfResponse();
        response.addResponseCommand(new ResponseCommand("OPEN_BROWSER",
                                                        "taskflow://WEB-INF/axf-task-list.xml#axf-task-list"));
        return response;
    }
}
