package oracle.imaging.axf.service;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import oracle.imaging.axf.commands.AxfCommand;
import oracle.imaging.axf.commands.CommandUtil;
import oracle.imaging.axf.config.AxfConfigurationUtil;
import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.data.ResponseCommand;
import oracle.imaging.axf.data.beans.AxfCommands;
import oracle.imaging.axf.data.version2.AxfConversation;
import oracle.imaging.axf.data.version2.ParameterSet;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.axf.resources.AxfException;

/** Executes an AXF Command
 */
@Stateless(name = "AxfCommandMediator", mappedName = "ejb/AxfCommandMediator")
@Local(AxfCommandMediatorLocal.class)
@Remote(AxfCommandMediatorRemote.class)
public class AxfCommandMediatorBean implements AxfCommandMediatorLocal, AxfCommandMediatorRemote{
  private Logger logger = Logger.getLogger("oracle.imaging.axf"); 
  @EJB private AxfConfigurationServiceLocal configService;
  @EJB private AxfSessionManagerLocal sessionManager;
  
  /**
   * Executes the request by redirecting it to the correct command
   */
  @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
  public AxfResponse execute(AxfRequest request) throws AxfException {
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(this.getClass().getName(), "execute", request);
    }
    logPoint.exit();    
    return executeCommand(request); 
  }
  
  @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
  private AxfResponse executeCommand(AxfRequest request) throws AxfException {
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(true);
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(this.getClass().getName(), "executeCommand", request); 
    }
    AxfCommands cmd = null;
    AxfCommand commandObject = null; 
    try {
      // Get the command from the database using this request command namespace
      if (logger.isLoggable(Level.FINE)){
        logger.log(Level.FINE, "querying for commandNamespace (" + request.getSolutionNamespace() 
                   + ", " + request.getCommandNamespace() + ")");
      }
      cmd = configService.queryAxfCommandBySolutionCommandContext(request.getSolutionNamespace(), 
                                                                  request.getCommandNamespace());
      
      // A bare Exception routes an unknown command to TCM-91008. TCM-91007 is kept for a command
      // that was found but whose class failed.
      if (cmd == null) {
        throw new Exception();    
      }
      if (logger.isLoggable(Level.FINE)) {
        logger.log(Level.FINE, "Trying to instantiate new instance using: " + cmd.getCommandClass()); 
      }
      // The class is loaded through this bean's class loader. It needs a public no-arg constructor
      // and must implement AxfCommand, or the catch reports TCM-91007.
      commandObject = (AxfCommand)getClass().getClassLoader().loadClass(cmd.getCommandClass()).newInstance();
    } catch (Exception e) {
      // The log point is exited here because the exit at the end of the method is not reached on
      // this path.
      logPoint.exit();
      if (cmd != null) {
        throw new AxfException("TCM-91007", new Object[]{request.getCommandNamespace(),cmd.getCommandClass()}, e);
      }
      else  {
        throw new AxfException("TCM-91008", new Object[]{request.getCommandNamespace()}, e);
      }
      
    }
    
    // Execute the command
    AxfResponse response = commandObject.execute(request); 
    String cid = request.getConversationId(); 
    String pid = response.getPid(); 
    ParameterSet pSet = null;
    // Without a pid a fresh set is created for the conversation. It is kept only if a redirect is
    // found below.
    if (pid == null){
      pSet = new ParameterSet(cid);
    }
    else {
      // The session manager handles the caching of the parameter sets
      AxfConversation conversation = sessionManager.getConversation(cid);
      pSet = conversation.getParameterSet(pid); 
    }
    
    // Also rewrites matching OPEN_BROWSER values inside the response before it is returned.
    String taskListUrl = handleRedirectStringOnAxfResponse(response, cid, pSet.getParametersetId()); 

    // if we have redirect
    if (taskListUrl != null){
      pSet.addParameter("TASK_FLOW_ID", taskListUrl); 
      AxfConversation conversation = sessionManager.getConversation(cid);
      conversation.setParameterSet(pSet); 
      sessionManager.setConversation(cid, conversation);
    }
    else{
      // store the parameter set in the session cache
      if (pid != null){
        AxfConversation conversation = sessionManager.getConversation(cid);
        conversation.setParameterSet(pSet); 
        sessionManager.setConversation(cid, conversation); 
      }
    }
    
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(this.getClass().getName(), "executeCommand(AxfRequest)"); 
    }
    logPoint.exit();
    return response; 
  }
  
  /**
   * Checks if a redirect was required by parsing the OPEN_BROWSER command's URL The method will extract the url. It will add required
   * CID and PID parameters and then update the command object with the new url
   *
   * @return the taskFlow URL to which the response needs to redirect to. This will be returned to the client. The TASK_FLOW_ID will be
   * extracted
   */
  private String handleRedirectStringOnAxfResponse(AxfResponse response, String cid, String pid) throws AxfException {
    String taskListUrl = null; 
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
    for (ResponseCommand command : response.getResponseCommands()) {
      if ("OPEN_BROWSER".equals(command.getCommand())) {
        // point the browser at the AXF facade page instead of the task flow
        String commandValue = command.getValue();
        if (commandValue.startsWith("taskflow:")) {
          
          StringBuilder redirectUrl =
            new StringBuilder(AxfConfigurationUtil.getWebRoot());
          
          // get the taskFlowId string
          taskListUrl = command.getValue();
          
          // Each matching value is replaced by the web root plus "/imaging/faces/AxfFacade.jsp",
          // with cid and pid parameters added.
          redirectUrl.append("/imaging/faces/AxfFacade.jsp");
          command.setValue(CommandUtil.buildCidPidUrl(redirectUrl.toString(), cid, pid));
        }
      }
    }  
    
    // now we get the task list url
    if (taskListUrl != null) {
      taskListUrl = taskListUrl.substring(("taskflow:").length()+1, taskListUrl.length());
    }
    logPoint.exit();
    return taskListUrl;
  }
}
