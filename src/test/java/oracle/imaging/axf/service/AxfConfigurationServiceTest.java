/*
 * Checks the configuration service's lookups against rows inserted here on top of boot's, and that
 * clearDbCache makes the service see a row that was changed directly in the database. The
 * container is booted and the rows are added once before all tests, so the counts below include
 * boot's rows: its WEB_ROOT attribute plus CLEAR_TEST make two solution attributes. The namespace
 * test reads AxfXmlNamespaceContextFactory, which in this container resolves the prefix of the
 * AXF_XPATH_NAMESPACES row inserted here.
 */
package oracle.imaging.axf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.namespace.NamespaceContext;

import oracle.imaging.axf.data.beans.AxfSolutionParametersPK;
import oracle.imaging.axf.example.AxfExample;
import oracle.imaging.axf.xml.AxfXmlNamespaceContextFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration lookups, the cache clear and the namespaces they configure.
 */
public class AxfConfigurationServiceTest {
    private static AxfConfigurationService configService;

    @BeforeClass
    public static void boot() throws Exception {
        // boot both creates the store and returns the context from which the service is looked up.
        configService = (AxfConfigurationService)AxfExample.boot().lookup("ejb/AxfConfigurationService");
        // Two parameters under the same solution, command and configuration namespace, so the
        // configuration lookup below returns both of them.
        AxfExample.insert("AXF_SOLUTION_PARAMETERS", "AxfExample", "OpenTaskList", "TaskList", "QUEUE");
        AxfExample.insert("AXF_SOLUTION_PARAMETERS", "AxfExample", "OpenTaskList", "TaskList", "VIEW");
        // The two blocks share task flow and type but differ in location, so the lookup by type
        // finds two and the lookup by location finds one.
        AxfExample.insert("AXF_METADATA_BLOCKS", 1, "AxfExample", "/tf.xml#tf", "SUMMARY", "LEFT");
        AxfExample.insert("AXF_METADATA_BLOCKS", 2, "AxfExample", "/tf.xml#tf", "SUMMARY", "RIGHT");
        AxfExample.insert("AXF_ACTION_MENU", 1, "AxfExample", "/tf.xml#tf", "MAIN");
        // Only an id is given; the test finds id 7 and expects null for id 8.
        AxfExample.insert("AXF_ACTIONS", 7);
        AxfExample.insert("AXF_ENUM_TYPES", 1, "STATUS");
        AxfExample.insert("AXF_XPATH_ATTRIBUTES", 1, "INVOICE_ID");
        AxfExample.insert("AXF_XPATH_NAMESPACES", "inv", "http://example.com/invoice");
        // Read and changed only by the cache test.
        AxfExample.insert("AXF_SOLUTION_ATTRIBUTES", "CLEAR_TEST", "ClearTest", "before");
    }

    @Test
    public void lookupsAnswerFromTheRowsAndGiveNullOrEmptyForUnknownKeys() {
        // Only boot's AxfExample solution exists in this container.
        assertEquals(1, configService.queryAxfSolutionsFindAll().size());
        assertEquals("ejb/AxfCommandMediator",
                     configService.queryAxfSolutionsFindBySolutionNamespace("AxfExample").getSolutionContext());
        assertNull(configService.queryAxfSolutionsFindBySolutionNamespace("Unknown"));
        assertEquals("oracle.imaging.axf.example.OpenTaskListCommand",
                     configService.queryAxfCommandBySolutionCommandContext("AxfExample", "OpenTaskList").getCommandClass());
        // With the arguments swapped no row matches, and the lookup must give null rather than
        // throw.
        assertNull(configService.queryAxfCommandBySolutionCommandContext("OpenTaskList", "AxfExample"));

        AxfSolutionParametersPK key = new AxfSolutionParametersPK();
        key.solutionNamespace = "AxfExample";
        key.commandNamespace = "OpenTaskList";
        key.configurationNamespace = "TaskList";
        key.parameterKey = "QUEUE";
        assertNotNull(configService.getSolutionParameter(key));
        // Changing only the last field of the key turns a hit into a miss.
        key.parameterKey = "Unknown";
        assertNull(configService.getSolutionParameter(key));
        assertEquals(2, configService.getSolutionParametersConfig("AxfExample", "OpenTaskList", "TaskList").size());
        assertTrue(configService.getSolutionParametersConfig("AxfExample", "OpenTaskList", "Unknown").isEmpty());

        assertEquals(2, configService.queryAxfSolutionsAttributesFindAll().size());
        assertEquals("http://localhost:7101",
                     configService.queryAxfSolutionsAttributesFindBySolutionNamespace("AXF").getParameterValue());
        assertEquals("http://localhost:7101",
                     configService.queryAxfSolutionAttributesByNamespaceKeyName("AXF", "WEB_ROOT").getParameterValue());
        // Namespace and key swapped give null, as with the command lookup above.
        assertNull(configService.queryAxfSolutionAttributesByNamespaceKeyName("WEB_ROOT", "AXF"));

        assertEquals(2, configService.getMetadataBlocksByTaskFlowAndType("/tf.xml#tf", "SUMMARY").size());
        assertEquals(1, configService.getMetadataBlocksBySolutionNamespaceAndTaskFlowAndLocation("AxfExample",
                                                                                               "/tf.xml#tf",
                                                                                               "LEFT").size());
        assertEquals(1, configService.getActionMenusByTaskflowIdAndMenuType("AxfExample", "/tf.xml#tf", "MAIN").size());
        // An unknown solution namespace gives an empty list, not null.
        assertTrue(configService.getActionMenusByTaskflowIdAndMenuType("Unknown", "/tf.xml#tf", "MAIN").isEmpty());
        assertNotNull(configService.getAxfActionById(7L));
        assertNull(configService.getAxfActionById(8L));
        assertNotNull(configService.getEnumeratedListOfValues("STATUS"));
        assertNull(configService.getEnumeratedListOfValues("Unknown"));
        assertNotNull(configService.getXPathAttribute("INVOICE_ID"));
        assertNull(configService.getXPathAttribute("Unknown"));
        assertEquals("http://example.com/invoice", configService.getXmlNamespaceMappings().get(0).getXmlnsUri());
    }

    @Test
    public void clearDbCacheShowsARowChangedBehindItsBack() throws Exception {
        assertEquals("before", configService.queryAxfSolutionAttributesByNamespaceKeyName("ClearTest", "CLEAR_TEST")
                     .getParameterValue());
        // The update goes to the database over JDBC, bypassing the service.
        AxfExample.update("UPDATE AXF_SOLUTION_ATTRIBUTES SET PARAMETER_VALUE = ? WHERE PARAMETER_KEY = ?", "after",
                          "CLEAR_TEST");
        // Still "before": the test requires the service to answer from its cache until that cache
        // is cleared.
        assertEquals("before", configService.queryAxfSolutionAttributesByNamespaceKeyName("ClearTest", "CLEAR_TEST")
                     .getParameterValue());
        configService.clearDbCache();
        // After the clear, the next read reaches the database and returns the updated value.
        assertEquals("after", configService.queryAxfSolutionAttributesByNamespaceKeyName("ClearTest", "CLEAR_TEST")
                     .getParameterValue());
    }

    @Test
    public void namespaceContextResolvesTheConfiguredPrefixes() {
        NamespaceContext namespaces = AxfXmlNamespaceContextFactory.getAxfNamespaceContext();
        assertEquals("http://example.com/invoice", namespaces.getNamespaceURI("inv"));
        // "task" is not resolved here, while AxfXmlNamespaceContextFactoryTest, which runs without
        // a container, expects it from the defaults.
        assertNull(namespaces.getNamespaceURI("task"));
    }
}
