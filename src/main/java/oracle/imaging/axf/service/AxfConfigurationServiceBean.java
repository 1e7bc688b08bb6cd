/*
 * Stateless EJB that reads AXF configuration rows (solutions, commands, parameters, metadata
 * blocks, menus and related lookup tables) from the AXFDB persistence unit, with both local and
 * remote views. Each lookup method opens an entity manager from the IpmEntityManager superclass
 * and runs either a JPA named query or a primary-key find. Any exception inside a lookup is caught
 * and logged, so callers get null and must treat null as both "not found" and "query failed". Each
 * lookup is timed by an AxfTimingLogPoint closed in a finally block, and most run with container
 * transactions suspended. One method clears the JPA and EclipseLink caches so later lookups read
 * the database again.
 */
package oracle.imaging.axf.service;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import javax.persistence.Query;

import oracle.imaging.axf.data.beans.AxfActionMenu;
import oracle.imaging.axf.data.beans.AxfActions;
import oracle.imaging.axf.data.beans.AxfCommands;
import oracle.imaging.axf.data.beans.AxfCommandsPK;
import oracle.imaging.axf.data.beans.AxfEnumTypes;
import oracle.imaging.axf.data.beans.AxfMetadataBlocks;
import oracle.imaging.axf.data.beans.AxfSolutionAttributes;
import oracle.imaging.axf.data.beans.AxfSolutionAttributesPK;
import oracle.imaging.axf.data.beans.AxfSolutionParameters;
import oracle.imaging.axf.data.beans.AxfSolutionParametersPK;
import oracle.imaging.axf.data.beans.AxfSolutions;
import oracle.imaging.axf.data.beans.AxfXPathAttributes;
import oracle.imaging.axf.data.beans.AxfXPathNamespaces;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.common.IpmEntityManager;

import org.eclipse.persistence.jpa.JpaEntityManager;

/**
 * Axf Configuration database access.
 */
@Local(AxfConfigurationServiceLocal.class)
@Remote(AxfConfigurationServiceRemote.class)
@Stateless(name = "AxfConfigurationService", mappedName = "ejb/AxfConfigurationService")
public class AxfConfigurationServiceBean extends IpmEntityManager implements AxfConfigurationServiceLocal,
        AxfConfigurationServiceRemote {

    /**
     * This is an instance field, but Logger.getLogger returns the same shared logger for this
     * name, so every pooled bean instance logs to the same place.
     */
    private Logger logger = Logger.getLogger("oracle.imaging.axf");

    /**
     * Passes the AXFDB unit from IpmEntityManager.PersistenceUnit to the superclass constructor;
     * every openEntityManager() call below is inherited from that superclass.
     */
    public AxfConfigurationServiceBean() {
        super(IpmEntityManager.PersistenceUnit.AXFDB);
    }

    /**
     * Returns a list of all AXF solutions based upon a JPA named-query method.
     *
     * @return List of <code>AxfSolutions</code> or null
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfSolutionsFindAll()
     * @see oracle.imaging.axf.data.beans.AxfSolutions#findAll
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfSolutions> queryAxfSolutionsFindAll() {
        // The timing point starts before the entity manager is opened, so the measured span
        // includes that step; exit() in the finally block ends it whether the query succeeds or
        // throws.
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        // Stays null if anything in the try block throws. That lets callers tell a failed read
        // from an empty table, because getResultList gives an empty list, not null, when there are
        // no rows.
        List<AxfSolutions> result = null;
        try {
            // The query text is defined on the AxfSolutions entity under this name.
            // createNamedQuery throws IllegalArgumentException for an unknown name, and this
            // method turns that into a null return.
            Query query = openEntityManager().createNamedQuery("AxfSolutions.findAll");
            result = query.getResultList();
        } catch (Exception e) {
            // The isLoggable guard skips building the message string when INFO is disabled; the
            // exception object is not passed to the logger, so only the fact of failure is
            // recorded.
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfSolutions.findAll");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Find the AXF Commands for a solution.
     *
     * @param  solutionNamespace
     * @param  commandContext
     * @return <code>AxfCommands</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfCommandBySolutionCommandContext(java.lang.String,
     *      java.lang.String)
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfCommands queryAxfCommandBySolutionCommandContext(String solutionNamespace, String commandContext) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        AxfCommands result = null;
        // AxfCommandsPK takes the command context first and the namespace second, the reverse of
        // this method's parameter order.
        try {
            // Find by primary key using a JPA entity manager.
            result =
                openEntityManager().find(AxfCommands.class, new AxfCommandsPK(commandContext, solutionNamespace));
        } catch (Exception e) {
            // EntityManager.find returns null for a missing row without throwing, so this branch
            // is reached only when opening the entity manager, building the key or find itself
            // throws; the message still reads "No results".
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfCommands.find[pk](" + commandContext + ", " +
                    solutionNamespace + ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Find the AXF Solution given the Namespace (unique key ?) for the
     * solution.
     *
     * @param  solutionNamespace
     * @return <code>AxfSolutions</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfSolutionsFindBySolutionNamespace(java.lang.String)
     * @see oracle.imaging.axf.data.beans.AxfSolutions#findByNamespace
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfSolutions queryAxfSolutionsFindBySolutionNamespace(String solutionNamespace) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        AxfSolutions result = null;
        try {
            Query query = openEntityManager().createNamedQuery("AxfSolutions.findByNamespace");
            query.setParameter("solutionNamespace", solutionNamespace);
            // getSingleResult throws NoResultException when no solution has this namespace and
            // NonUniqueResultException when more than one does; both land in the catch, so either
            // case returns null.
            result = (AxfSolutions)query.getSingleResult();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfSolutions.findByNamespace(" + solutionNamespace + ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Retrieve AxfSolutionParameters entity given the parameter primary key.
     *
     * @param  key
     * @return <code>AxfSolutionParameters</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#getSolutionParameter(oracle.imaging.axf.data.beans.AxfSolutionParametersPK)
     * @see oracle.imaging.axf.data.beans.AxfSolutionParameters#find
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfSolutionParameters getSolutionParameter(AxfSolutionParametersPK key) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        AxfSolutionParameters result = null;

        try {
            // The caller supplies the complete composite key, and find returns null when no row
            // matches it.
            result = openEntityManager().find(AxfSolutionParameters.class, key);
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO,"No results for " +"AxfSolutionParameters.find[pk]("+key.solutionNamespace+", "+key.commandNamespace+
                        ", "
                    + key.configurationNamespace + ", " + key.parameterKey + ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Returns a list of all the solution parameters.
     *
     * @param  solutionNamespace
     * @param  commandNamespace
     * @param  configurationNamespace
     * @return a List of <code>AxfSolutionParameters</code>, or null
     *
     * @see oracle.imaging.axf.data.beans.AxfSolutionParameters#findConfig
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfSolutionParameters> getSolutionParametersConfig(String solutionNamespace, String commandNamespace,
                                                                   String configurationNamespace) {

        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        List<AxfSolutionParameters> result = null;
        
        // A failed query gives null, while no match gives an empty list.
        try {
            Query query = openEntityManager().createNamedQuery("AxfSolutionParameters.findConfig");
            // setParameter throws IllegalArgumentException if the named query declares no
            // parameter by that name, so these three names must match the query definition on
            // AxfSolutionParameters.
            query.setParameter("solutionNamespace", solutionNamespace);
            query.setParameter("commandNamespace", commandNamespace);
            query.setParameter("configurationNamespace", configurationNamespace);
            result = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                // Unlike the other lookups in this bean, this one passes the exception to the
                // logger, so its stack trace appears in the INFO record.
                logger.log(Level.INFO, "No results for " + "AxfSolutionParameters.findConfig(" + solutionNamespace + ", " +
                           commandNamespace + ", " + configurationNamespace + ")", e);
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Returns a list of all metadata blocks matching a taskflow ID and type.
     *
     * @param  taskFlowId The path for the taskflow to lookup.
     * @param  blockType
     * @return a List of <code>AxfMetadataBlocks</code>
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#getMetadataBlocksByTaskFlowAndType(java.lang.String,
     *      java.lang.String)
     * @see oracle.imaging.axf.data.beans.AxfMetadataBlocks#findByTaskFlowAndType
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfMetadataBlocks> getMetadataBlocksByTaskFlowAndType(String taskFlowId, String blockType) {

        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        List<AxfMetadataBlocks> myResult = null;

        try {
            // An unknown query name or parameter name makes createNamedQuery or setParameter
            // throw; the catch turns either into a null return.
            Query query = openEntityManager().createNamedQuery("AxfMetadataBlocks.findByTaskFlowAndType");
            query.setParameter("taskFlowId", taskFlowId);
            query.setParameter("blockType", blockType);
            // An empty list means no block matches the taskflow and type, while null means the
            // query itself failed.
            myResult = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfMetadataBlocks.findByTaskFlowAndType(" + taskFlowId +
                    ", " + blockType + ")");
            }
        } finally {
            logPoint.exit();
        }
        return myResult;

    }

    /**
     * Lists metadata blocks for one solution namespace, taskflow ID and block location through a
     * named query. Like the lookups above, it runs with any caller transaction suspended and
     * returns null instead of throwing when the query fails.
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfMetadataBlocks> getMetadataBlocksBySolutionNamespaceAndTaskFlowAndLocation(String solutionNamespace,
                                                                                              String taskFlowId,
                                                                                              String blockLocation) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        List<AxfMetadataBlocks> myResult = null;

        try {
            Query query =
                openEntityManager().createNamedQuery("AxfMetadataBlocks.findBySolutionNamespaceAndTaskFlowAndLocation");
            query.setParameter("solutionNamespace", solutionNamespace);
            query.setParameter("taskFlowId", taskFlowId);
            query.setParameter("blockLocation", blockLocation);
            myResult = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfMetadataBlocks.findBySolutionNamespaceAndTaskFlowAndLocation(" + solutionNamespace +
                    ", " + taskFlowId + ", " + blockLocation + ")");
            }
        } finally {
            logPoint.exit();
        }
        return myResult;
    }

    /**
     * @see oracle.imaging.axf.service.AxfConfigurationService#clearDbCache()
     */
    public void clearDbCache() {

        // No transaction attribute is declared here, so the EJB default REQUIRED applies and this
        // runs inside a container transaction, unlike the NOT_SUPPORTED lookups.
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        
        // The cast ties this method to EclipseLink: with a different JPA provider it would throw
        // ClassCastException.
        JpaEntityManager jpaEntityManager =  (JpaEntityManager)openEntityManager();
        // clear() detaches every entity this persistence context holds, so objects returned
        // earlier stop being tracked and later reads are not served from this context.
        jpaEntityManager.clear();

        // initializeAllIdentityMaps empties EclipseLink's session-level identity maps, the shared
        // cache that outlives one entity manager. Without this step, rows changed directly in the
        // database could still be returned from that cache.
        jpaEntityManager.getActiveSession().getIdentityMapAccessor().initializeAllIdentityMaps();
        
        logPoint.exit();

    }

    /**
     * @see oracle.imaging.axf.service.AxfConfigurationService#getEnumeratedListOfValues(java.lang.String)
     * @param name
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfEnumTypes getEnumeratedListOfValues(String name) {

        AxfEnumTypes result = null;

        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        try {
            Query query = openEntityManager().createNamedQuery("AxfEnumTypes.findByName");
            query.setParameter("name", name);
            // Enum types are looked up by name and exactly one match is expected; zero or several
            // rows both make getSingleResult throw, so the result is null.
            result = (AxfEnumTypes)query.getSingleResult();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfEnumTypes.findByName(" + name + ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;

    }

    /**
     * Retrieves the <code>AxfXPathAttributes</code> records given an
     * attributeKey command parameter.
     *
     * @param  attributeKey
     * @return the <code>AxfXPathAttributes</code>, or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#getXPathAttribute(java.lang.String)
     */ 
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfXPathAttributes getXPathAttribute(String attributeKey) {

        AxfXPathAttributes result = null;

        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        try {
            Query query = openEntityManager().createNamedQuery("AxfXPathAttributes.findByAttributeKey");
            query.setParameter("attributeKey", attributeKey);
            result = (AxfXPathAttributes)query.getSingleResult();
        } catch (Exception e) {
            // A failed or empty XPath attribute lookup is logged at FINER rather than INFO, so
            // under the default INFO level it leaves no log record.
            if (logger.isLoggable(Level.FINER)) {
                logger.log(Level.FINER, "No results for " + "AxfXPathAttributes.findByAttributeKey(" + attributeKey +
                    ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }
    
    /**
     * Retrieves the XML namespace mappings
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#getXmlNamespaceMappings()
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfXPathNamespaces> getXmlNamespaceMappings() {
        List<AxfXPathNamespaces> results = null;

        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        try {
            Query query = openEntityManager().createNamedQuery("AxfXPathNamespaces.findAll");
            // Returns every namespace mapping row; null signals a failed query and an empty list
            // signals an empty table.
            results = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfXPathAttributes.findAll");
            }
        } finally {
            logPoint.exit();
        }
        return results;
    }

    /**
     * Returns a list of all AXF solution attributes based upon a JPA named-query
     * method.
     *
     * @return List of <code>AxfSolutionAttributes</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfSolutionsAttributesFindAll ()
     * @see oracle.imaging.axf.data.beans.AxfSolutionAttributes#findAll
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List<AxfSolutionAttributes> queryAxfSolutionsAttributesFindAll() {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        List<AxfSolutionAttributes> result = null;
        try {
            Query query = openEntityManager().createNamedQuery("AxfSolutionAttributes.findAll");
            result = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfSolutionAttributes.findAll");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Find the AXF Solution attributes given the Namespace (unique key ?) for the
     * solution.
     *
     * @param  solutionNamespace
     * @return <code>AxfSolutionAttributes</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfSolutionsAttributesFindBySolutionNamespace(java.lang.String)
     * @see oracle.imaging.axf.data.beans.AxfSolutionAttributes#findByNamespace
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfSolutionAttributes queryAxfSolutionsAttributesFindBySolutionNamespace(String solutionNamespace) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        AxfSolutionAttributes result = null;
        try {
            Query query = openEntityManager().createNamedQuery("AxfSolutionAttributes.findByNamespace");
            query.setParameter("solutionNamespace", solutionNamespace);
            // One attribute row per solution namespace is expected. If a namespace has several
            // rows, getSingleResult throws and this returns null rather than any of them.
            result = (AxfSolutionAttributes)query.getSingleResult();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfSolutionAttributes.findByNamespace(" + solutionNamespace +
                    ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }

    /**
     * Find the AXF Solution Attribute object given the natural Key ids.
     *
     * @param  solutionNamespace
     * @param  parameterKey
     * @return <code>AxfSolutionAttributes</code> or null
     *
     * @see oracle.imaging.axf.service.AxfConfigurationService#queryAxfSolutionAttributesByNamespaceKeyName(java.lang.String,
     *      java.lang.String)
     * @see oracle.imaging.axf.data.beans.AxfSolutionAttributes#find
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public AxfSolutionAttributes queryAxfSolutionAttributesByNamespaceKeyName(String solutionNamespace,
                                                                              String parameterKey) {
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        AxfSolutionAttributes result = null;
        try {
            // AxfSolutionAttributesPK takes the parameter key first and the namespace second,
            // reversed from this method's arguments; swapping them would search for a different
            // key.
            result =
                openEntityManager().find(AxfSolutionAttributes.class, new AxfSolutionAttributesPK(parameterKey,
                                                                                                  solutionNamespace));
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfSolutionAttributes.find[pk](" + solutionNamespace +
                    ", " + parameterKey + ")");
            }
        } finally {
            logPoint.exit();
        }
        return result;
    }
    
    /**
     * Returns List of Action menus for a solution, taskflow and menu type.
     */
    public List<AxfActionMenu> getActionMenusByTaskflowIdAndMenuType(String solutionNamespace,
                                                                           String taskFlowId, String menuType) {
        // No transaction attribute is declared on this method or the next, so the container
        // default REQUIRED applies, unlike the NOT_SUPPORTED lookups above.
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        List<AxfActionMenu> myResult = null;
        try {
            Query query =
                openEntityManager().createNamedQuery("AxfActionMenu.findByTaskFlowIdAndMenuType");
            query.setParameter("solutionNamespace", solutionNamespace);
            query.setParameter("taskFlowId", taskFlowId);
            query.setParameter("menuType", menuType);
            // Filters on solution, taskflow and menu type, but the log message below records only
            // the last two.
            myResult = query.getResultList();
        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfActionMenu.findByTaskFlowIdAndMenuType(" +  taskFlowId + "," + menuType + ")");
            }
        } finally {
            logPoint.exit();
        }
        return myResult;
    }

    /**
     *  Returns the AxfActions object with the given id, or null.
     *
     * @param actionId
     */
    public AxfActions getAxfActionById(Long actionId) {
        
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

        AxfActions myResult = null;
        try {
            Query query =  openEntityManager().createNamedQuery("AxfActions.findByActionId");
            query.setParameter("actionId", actionId);            
            // Action IDs are expected to be unique: no match or several matches both make
            // getSingleResult throw, so the method returns null.
            myResult = (AxfActions)query.getSingleResult();

        } catch (Exception e) {
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "No results for " + "AxfActions.findByActionId(" +  actionId +  ")");
            }
        } finally {
            logPoint.exit();
        }
        return myResult;

    }

    /**
     * Closes the entity manager factory.
     */
    @Override
    public void closeEntityManager() {
        // Timed like the lookups, but the closing itself is done by the IpmEntityManager
        // superclass.
        AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
        closeEntityManagerFactory();
        logPoint.exit();
    }


}
