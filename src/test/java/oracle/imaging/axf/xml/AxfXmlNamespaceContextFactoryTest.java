/*
 * Checks that the namespace context resolves the task and solution prefixes from its built-in
 * defaults when no container has been booted.
 */
package oracle.imaging.axf.xml;

import static org.junit.Assert.assertEquals;

import javax.xml.namespace.NamespaceContext;

import org.junit.Test;

/**
 * Namespace mappings without the container: the configuration store can't be reached.
 */
public class AxfXmlNamespaceContextFactoryTest {
    @Test
    public void namespaceContextFallsBackToTheDefaults() {
        NamespaceContext namespaces = AxfXmlNamespaceContextFactory.getAxfNamespaceContext();
        // AxfConfigurationServiceTest, which configures a mapping row, expects "task" to give null
        // instead.
        assertEquals("http://xmlns.oracle.com/bpel/workflow/task", namespaces.getNamespaceURI("task"));
        assertEquals("http://xmlns.oracle.com/imaging/axf/solutionTypes", namespaces.getNamespaceURI("solution"));
    }
}
