package oracle.imaging.axf.service;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.naming.InitialContext;

import oracle.imaging.axf.AxfSolution;
import oracle.imaging.axf.config.AxfConfigurationUtil;
import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.data.ResponseCommand;
import oracle.imaging.axf.data.beans.AxfSolutionAttributes;
import oracle.imaging.axf.data.beans.AxfSolutions;
import oracle.imaging.axf.data.version2.AxfConversation;
import oracle.imaging.axf.data.version2.ParameterSet;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.axf.resources.AxfException;
import oracle.imaging.axf.resources.AxfSharedException;

/**
 * This is the principal entry point to the Application Extension Engine.
 * 
 * 
 * <p>This is a stateless session bean
 * 
 */
@Local(AxfSolutionMediatorLocal.class)
@Remote(AxfSolutionMediatorRemote.class)
@Stateless(name = "AxfSolutionMediator", mappedName = "ejb/AxfSolutionMediator")
public class AxfSolutionMediatorBean implements AxfSolutionMediatorLocal, AxfSolutionMediatorRemote {

    @EJB
    private AxfSessionManagerLocal      sessionManager;
    @EJB
    private AxfConfigurationServiceLocal configService;
    private Boolean                     usernamePassThrough;
    private static final Logger         logger = 
        Logger.getLogger("oracle.imaging.axf");

    public AxfSolutionMediatorBean() {
        super();
    }


    /**
     * See documentation of AXFSolutionMediator.Execute()
     */

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfResponse execute(final AxfRequest request) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(true);
        String responseCid=null;
        String authUser =null;
        HashMap<String,String> userContext = request.getUserContext();
        
        if (userContext !=null && userContext.containsKey("AUTHENTICATED_USER_ID")) {
            authUser = userContext.get("AUTHENTICATED_USER_ID"); 
                
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(this.getClass().getName(), "execute", request);
        }

        AxfResponse response = new AxfResponse();
        
        //Make sure request has a namespace in it.
        try {
            if (request.getSolutionNamespace() == null ||
                request.getSolutionNamespace().length() < 1) {
                throw new AxfException("TCM-91005", 
                                       new Object[] { request.getSolutionNamespace() });
            }

            AxfConversation conversation =
                acquireCid(request); //If the user supplied a cid, this will get a conversation that corresponds to it. 
                                     //If not, a new conversation will be created and returned.
            
            //The cid in the request and the response could be diferent, so lets preserve both
            String cid = request.getConversationId();
         
           
            
            if (authUser !=null) {
                conversation.setConversationItem("AUTHENTICATED_USER_ID",authUser );
                this.sessionManager.setConversation(cid,conversation);
            }

            if (this.usernamePassThrough == null) {
                AxfSolutionAttributes asa = 
                    configService.queryAxfSolutionAttributesByNamespaceKeyName("AXF", 
                                                                               "USERNAME_PASS_THROUGH");
                if (asa != null) {
                    String value = asa.getParameterValue();
                    if (value != null)
                        this.usernamePassThrough = Boolean.parseBoolean(value);
                }
                if (this.usernamePassThrough == null)
                    this.usernamePassThrough = true;
            }
           
            System.out.println("request.getUsername() is " +request.getUsername());
            if (this.usernamePassThrough && conversation.getUsername() == null) {
                if (request.getUsername() == null) {
                    throw new AxfException("TCM-90006");
                }
                conversation.setUsername(request.getUsername());
                this.sessionManager.setConversation(cid, conversation);
            }

            
            //If any of this fails... it should throw an exception and longjmp over the ugliness after it...
            responseCid= cid;

            if (conversation.getUsername() == null) {
                //Put the message aside and ask the user to login
                ParameterSet ps = new ParameterSet(cid);
                ps.getParameters().put("SOLUTION_NAMESPACE", 
                                       request.getSolutionNamespace());
                ps.getParameters().put("COMMAND_NAMESPACE", 
                                       request.getCommandNamespace());
                ps.getParameters().putAll(request.getRequestParameters());
                conversation.setParameterSet(ps);
                this.sessionManager.setConversation(cid, conversation);
                StringBuilder url = 
                    new StringBuilder(this.getBaseUrl());
                //TODO:  probably not the ideal place to hard code this URL
                url.append("/imaging/CommandAuthenticatorFacade.jsp?");
                url.append("cid");
                url.append("=");
                url.append(cid);
                url.append("&");
                url.append("pid");
                url.append("=");
                url.append(ps.getParametersetId());
                //Generate an auth request call, send negative result...
                response = new AxfResponse();
                response.setPid(ps.getParametersetId());
                response.addResponseCommand(new ResponseCommand
                                                ("OPEN_BROWSER",url.toString()));
            } else {
                //We're good to go.
                //Lookup the solution based on the namespace,  ask the solution
                //object to execute the solution for the command namespace
                String solutionContext = expandRequest(request);
                AxfSolution so = this.lookupSolution(solutionContext);
                response = so.execute(request);
            }
        } catch (AxfException aex) { //We caught an exception...
            response = this.getErrorResponse(aex,request);

        } catch (Throwable ex) {
            response = this.getErrorResponse(ex,request);

        } finally {
            response.setConversationId(responseCid);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(this.getClass().getName(), "execute", response);
            }
        }
        logPoint.exit();
        return response;
    }

    /**
     * See documentation for AxfSolutionMediator.expandRequest()
     * 
     * @param request
     * @return the solution context of the request's solution namespace
     * @throws AxfException
     */

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    private String expandRequest(final AxfRequest request) throws AxfException {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(true);
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(this.getClass().getName(), "expandRequest", request);
        }

        if (request.getSolutionNamespace() == null ||
            request.getSolutionNamespace().length() < 1) {
            throw new AxfException("TCM-91005", 
                                   new Object[] { 
                                       request.getSolutionNamespace() });
        } else {
            AxfSolutions solution = 
                configService.queryAxfSolutionsFindBySolutionNamespace(request.getSolutionNamespace());
            if (solution == null) {
                throw new AxfException("TCM-91005", 
                                       new Object[] { 
                                           request.getSolutionNamespace() });
            }
            logPoint.exit();
            return solution.getSolutionContext();
        }
    }

    /**
     * Uses JNDI to dynamically find an AXFSolution object from the solution
     * namespace.
     * @param solutionNamespace The JNDI name of a session bean that implements AxfSolution.
     * @return returns an AxfSolution object
     * @throws oracle.imaging.axf.resources.AxfException
     */

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    private AxfSolution lookupSolution(final String solutionNamespace) throws AxfException {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(true);
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(this.getClass().getName(), "lookupSolution", solutionNamespace);
        }

        AxfSolution solutionImpl = null;
        
        if(logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, "Got a solution with a name of: " + solutionNamespace);
        }
        
        try {
            InitialContext iContext = new InitialContext(); 
            solutionImpl = (AxfSolution)iContext.lookup(solutionNamespace);
            if (solutionImpl == null) {
                throw new AxfException("TCM-91005",
                                       new Object[] { solutionNamespace });
            }
        } catch (AxfException ae) {
            throw ae;
                
        } catch (Exception e) {
            throw new AxfException("TCM-91000", e);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER,
                       "lookup of " + solutionNamespace + " was sucessful!");
            logger.exiting(this.getClass().getName(), "lookupSolution", 
                           solutionImpl);
        }
        logPoint.exit();
        return solutionImpl;
    }

    /**
     * Acquires a conversation context based on the passed in conversation
     * identifier, or creates a new one if the request has none.
     * @param request the request carrying the conversation identifier and solution namespace
     * @return the conversation on success.  AxfException on failure.
     */

    private AxfConversation acquireCid(final AxfRequest request) throws AxfException {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(true);

        AxfConversation conversation = null;
        String cid = request.getConversationId();

        if (cid != null && cid.length() >= 1) {
            if (logger.isLoggable(Level.FINER)) {
                logger.log(Level.FINER, "Requestor provided a CID of: " + cid);
            }
            conversation = this.sessionManager.getConversation(cid);
            if (conversation == null) {
                throw new AxfException("TCM-90001", new Object[] { cid });
            } else {
                if(logger.isLoggable(Level.FINE)) {
                    logger.log(Level.FINE, "Sucessfully retrieved cached conversation: " + cid);
                }
                if (!conversation.getSolutionNamespace().equals(request.getSolutionNamespace())) {
                   throw new AxfException("TCM-91004");
                }

            }
        } else {
            cid = this.sessionManager.createConversation(request.getSolutionNamespace());
            request.setConversationId(cid);
            conversation = this.sessionManager.getConversation(cid);
            if (logger.isLoggable(Level.FINER)) {
                logger.log(Level.FINER, 
                           "Got a new conversation from SessionManager with a CID of:" + 
                           cid);
            }
        }

        logPoint.exit();
        return conversation;
    }

 
    //Returns an AXF result when something bad happens
    private AxfResponse getErrorResponse(final Throwable t,final AxfRequest request) {
            AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false); //Dont log the exit message for this one.
            AxfResponse response = new AxfResponse();
            AxfException aex = null;
            if (!AxfSharedException.class.isInstance(t)) {
                //This is a normal exception, where as AxfSharedException 
                //indicates this is a controled error
                if (AxfException.class.isInstance(t)) {
                    aex = (AxfException) t;
                } else {
                    aex = new AxfException("TCM-91000",t);
                }
                    
            } else {
                aex = (AxfSharedException) t;
            }
            response.setErrorCode(aex.getExceptionCode());
            response.setErrorMessage(aex.getMessage());
            String url = this.getBaseUrl();
            if ("TCM-91006".equals(aex.getExceptionCode())) {
                url+="/imaging/faces/Message/InvalidSession.jspx";
                request.setConversationId(null);
                response.setConversationId(null);
                response.setErrorMessage(null);
            } else {
                url+= "/imaging/faces/Message/Message.jspx?errorId=" + aex.getExceptionId(); 
                
            }
            response.addResponseCommand(new ResponseCommand("OPEN_BROWSER",url));
            logPoint.exit();
            return response;
    }
    //Returns the configured web root, or a local default if it can't be read
    private String getBaseUrl() {
            String url=null;
            try {
                        url = AxfConfigurationUtil.getWebRoot();
                } catch (AxfException ee) {
                        url = "http://localhost:7101";
                }
               return url;
    }
}
