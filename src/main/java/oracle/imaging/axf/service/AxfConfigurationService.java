/*
 * Declares the reads over the AXF configuration entities, from solutions and commands to
 * parameters, metadata blocks, XPath settings and action menus, plus dropping the cached
 * configuration and closing the store.
 */
package oracle.imaging.axf.service;

import java.util.List;

import oracle.imaging.axf.data.beans.AxfActionMenu;
import oracle.imaging.axf.data.beans.AxfActions;
import oracle.imaging.axf.data.beans.AxfCommands;
import oracle.imaging.axf.data.beans.AxfEnumTypes;
import oracle.imaging.axf.data.beans.AxfMetadataBlocks;
import oracle.imaging.axf.data.beans.AxfSolutionAttributes;
import oracle.imaging.axf.data.beans.AxfSolutionParameters;
import oracle.imaging.axf.data.beans.AxfSolutionParametersPK;
import oracle.imaging.axf.data.beans.AxfSolutions;
import oracle.imaging.axf.data.beans.AxfXPathAttributes;
import oracle.imaging.axf.data.beans.AxfXPathNamespaces;

/**
 * Reads the AXF configuration from the database.
 */
public interface AxfConfigurationService {
    /**
     * The lifecycle test expects null here, not an empty list, once the application stop has run.
     */
    public List<AxfSolutions> queryAxfSolutionsFindAll();

    /**
     * The two arguments are the solution and command namespaces that together form the AxfCommands
     * key; the result's command class names the AxfCommand to run.
     */
    public AxfCommands queryAxfCommandBySolutionCommandContext(String solutionNamespace, String commandContext);

    public AxfSolutions queryAxfSolutionsFindBySolutionNamespace(String solutionNamespace);

    /**
     * Takes all four key parts at once, as the public fields of AxfSolutionParametersPK.
     */
    public AxfSolutionParameters getSolutionParameter(AxfSolutionParametersPK key);

    /**
     * The arguments line up with the three parameters of the named query
     * AxfSolutionParameters.findConfig.
     */
    public List<AxfSolutionParameters> getSolutionParametersConfig(String solutionNamespace, String commandNamespace,
                                                                   String configurationNamespace);

    public List<AxfMetadataBlocks> getMetadataBlocksByTaskFlowAndType(String taskFlowId, String blockType);

    public List<AxfMetadataBlocks> getMetadataBlocksBySolutionNamespaceAndTaskFlowAndLocation(String solutionNamespace,
                                                                                              String taskFlowId,
                                                                                              String blockLocation);

    /**
     * Drops the cached configuration, so the next lookups read the database.
     */
    public void clearDbCache();

    public AxfEnumTypes getEnumeratedListOfValues(String name);

    public AxfXPathAttributes getXPathAttribute(String attributeKey);

    public List<AxfXPathNamespaces> getXmlNamespaceMappings();

    public List<AxfSolutionAttributes> queryAxfSolutionsAttributesFindAll();

    public AxfSolutionAttributes queryAxfSolutionsAttributesFindBySolutionNamespace(String solutionNamespace);

    /**
     * AxfConfigurationUtil.getWebRoot calls this with the AXF namespace and the WEB_ROOT key and
     * treats a null result as unconfigured, raising TCM-91000.
     */
    public AxfSolutionAttributes queryAxfSolutionAttributesByNamespaceKeyName(String solutionNamespace,
                                                                              String parameterKey);

    public List<AxfActionMenu> getActionMenusByTaskflowIdAndMenuType(String solutionNamespace, String taskFlowId,
                                                                     String menuType);

    public AxfActions getAxfActionById(Long actionId);

    /**
     * Closes the entity manager factory of the configuration store.
     */
    public void closeEntityManager();
}
