package oracle.imaging.axf.service;

import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

import oracle.imaging.axf.data.version2.AxfConversation;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.axf.resources.AxfException;

/**
 * The AxfSessionManagerBean provides basic conversation management,
 * keeping conversations and workflow objects in the Coherence cache.
 */
@Local(AxfSessionManagerLocal.class)
@Remote(AxfSessionManagerRemote.class)
@Stateless(name = "AxfSessionManager", mappedName = "ejb/AxfSessionManager")
public class AxfSessionManagerBean implements AxfSessionManagerLocal , AxfSessionManagerRemote{
    public AxfSessionManagerBean() {
    }

    private static final Logger logger =
        Logger.getLogger("oracle.imaging.axf");

    /**
     * Static, so every pooled instance of this stateless bean shares one cache manager and sees
     * the same conversations.
     */
    private static final AxfCoherenceManager mCoherenceManager =
        new AxfCoherenceManagerImpl();

    /**
     * Injected by the container. getConfigurationService hands out this same local reference.
     */
    @EJB
    private AxfConfigurationServiceLocal configService;


    @Override
    public AxfConfigurationServiceLocal getConfigurationService() {
        return configService;
    }

    /**
     * Create a Conversation given a Solution Namespace and return the cid
     * @param  solutionNamespace
     * @return the newly created cid
     */
    @Override
    public String createConversation(String solutionNamespace) throws AxfException {

        AxfTimingLogPoint  logPoint = new AxfTimingLogPoint (false);
        // A random UUID string, so a new cid is unique without consulting the cache.
        String cid = UUID.randomUUID().toString();
        logger.log(Level.FINER,
                   "Creating new conversation for Solution Namespace: [" +
                   solutionNamespace + "]");
        AxfConversation myConversation =
            new AxfConversation(solutionNamespace);
        // Stored before the cid is returned, so the caller can fetch the conversation at once
        // through getConversation.
        addConversation(cid, myConversation);
        
        logPoint.exit();
        return cid;
    }

    /**
     * Destroy the Coherance cache.
     * @see oracle.imaging.axf.service.AxfSessionManager#destroyAxfCache()
     */
    @Override
    public void destroyAxfCache() {
        logger.entering(AxfSessionManagerBean.class.getName(),  "destroyAxfCache");
        // Acts on the shared cache manager, so it affects conversations and workflow objects
        // created by every instance.
        mCoherenceManager.destroyAxfCache(); 
        logger.exiting(AxfSessionManagerBean.class.getName(),  "destroyAxfCache");
    }

    /**
     * Save a conversation into Coherence.
     *
     * @param  pCID
     * @param  pConversation
     */
    private void addConversation(String pCID, AxfConversation pConversation) {
        logger.entering(AxfSessionManagerBean.class.getName(),
                        "addConversation");

        // Same store call as setConversation. Creation and later updates go through one path.
        mCoherenceManager.setAxfConversationObj(pCID, pConversation);

        logger.exiting(AxfSessionManagerBean.class.getName(),
                       "addConversation");
    }

    /**
     * Retrieve a conversation from Coherence.
     *
     * @param  pCID
     * @return <code>AxfConversation</code>
     */
    @Override
    public AxfConversation getConversation(String pCID) {
        logger.entering(AxfSessionManagerBean.class.getName(),
                        "getConversation");

        logger.log(Level.FINER, "Retrieving Conversation for CID[" + pCID + "]");

        // Returns whatever the cache manager holds for the cid. No check for an unknown cid is
        // made here.
        AxfConversation myConversation =
            mCoherenceManager.getAxfConversationObj(pCID);

        logger.exiting(AxfSessionManagerBean.class.getName(),
                       "getConversation");

        return myConversation;
    }

    /**
     * Save  a conversation in Coherence.
     *
     * @param  pCID
     * @param  pAxfConversation
     */
    @Override
    public void setConversation(String pCID,
                                AxfConversation pAxfConversation) {
        logger.entering(AxfSessionManagerBean.class.getName(),
                        "setConversation");

        mCoherenceManager.setAxfConversationObj(pCID, pAxfConversation);

        logger.exiting(AxfSessionManagerBean.class.getName(),
                       "setConversation");
    }

    /**
     * Destroy the given AXF conversation.
     *
     * @param  cid
     */
    public void terminateConversation(String cid) throws AxfException {
        logger.entering(AxfSessionManagerBean.class.getName(),
                        "terminateConversation");
        // Removes the entry for the cid from the shared cache.
        mCoherenceManager.removeAxfConversationObj(cid);
        logger.exiting(AxfSessionManagerBean.class.getName(),
                       "terminateConversation");
    }

    /**
     * return the workflow object stored for the given bpelID.
     *
     * @param  bpelID
     * @exception AxfException
     * @return Object
     */
    public Object getWorkflowService(String bpelID) throws AxfException {
        // Delegates, so the null and "-1" rules of lookupWorkflowObject apply here too.
        return lookupWorkflowObject(bpelID);
    }

    /**
     * set the workflow for a given bpelID/cid.
     *
     * @param  bpelID
     * @param  obj
     * @exception AxfException
     */
    public void setWorkflowService(String bpelID,
                                   Object obj) throws AxfException {
        // Same path as saveWorkflowObject.
        saveWorkflowObject(bpelID, obj);
    }

    /**
     * Retrieve the given workflow object from Coherence.
     *
     * @param   bpelID
     * @return  the workflow object, or null
     * @see oracle.imaging.axf.service.AxfSessionManager#lookupWorkflowObject(java.lang.String)
     */
    public Object lookupWorkflowObject(String bpelID) throws AxfException {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint (false);

        Object o = null;

        // A null id or "-1" means no workflow. Either one returns null without touching the cache.
        if (bpelID != null && !bpelID.equals("-1")) {
            o = mCoherenceManager.getBpelInfo(bpelID);
        }

        logPoint.exit();
        return o;
    }

    /**
     * Persist the workflow object into Coherence cache.
     *
     * @param  bpelID
     * @param  workflowObject
     * @see oracle.imaging.axf.service.AxfSessionManager#saveWorkflowObject(java.lang.String, java.lang.Object)
     */
    public void saveWorkflowObject(String bpelID, Object workflowObject) throws AxfException {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint (false);
        mCoherenceManager.setBpelInfo(bpelID, workflowObject);        
        logPoint.exit();
    }


    public Object getAXFCache() {
        return mCoherenceManager.getAXFCache();
    }

}
