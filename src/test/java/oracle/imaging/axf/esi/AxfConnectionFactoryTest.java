/*
 * Checks the two ways AxfConnectionFactory builds a named connection: from a caller's map that
 * names the provider class, or from a BPEL connection name whose JNDI entries the support service
 * reads from a temporary properties file. RecordingConnection is the provider, so each test can
 * read back the map it was initialized with. The system property naming the file is set once
 * before all tests, so both lookup paths see the same two connections.
 */
package oracle.imaging.axf.esi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.imaging.axf.AxfSupportService;
import oracle.imaging.axf.resources.AxfException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Named connections, from the caller's map or from the imaging server's BPEL connections.
 */
public class AxfConnectionFactoryTest {
    /** A provider that keeps the properties it was initialized with. */
    public static class RecordingConnection implements NamedConnection {
        /**
         * Set only by initialize and null until then, so a test reading it sees which map, if any,
         * the factory handed on.
         */
        Map<String, String> properties;

        public void initialize(Map<String, String> properties) {
            this.properties = properties;
        }

        public void destroy() {
        }
    }

    /**
     * The casts in the tests require the factory to return an instance of this class when it is
     * given this name.
     */
    private static final String PROVIDER = RecordingConnection.class.getName();

    @BeforeClass
    public static void defineConnections() throws Exception {
        File file = File.createTempFile("bpel-connections", ".properties");
        file.deleteOnExit();
        // Main has a URL, a principal and credentials, while NoPassword has no credentials, and
        // the second test expects it to fail with TCM-91009.
        Files.write(file.toPath(), Arrays.asList("Main.java.naming.provider.url=t3://localhost:8001",
                                                 "Main.java.naming.security.principal=weblogic",
                                                 "Main.java.naming.security.credentials=secret",
                                                 "NoPassword.java.naming.provider.url=t3://localhost:8001",
                                                 "NoPassword.java.naming.security.principal=weblogic"));
        // The stub support service reads the file named by this property on every call, so the
        // property must be set before any test runs.
        System.setProperty(AxfSupportService.CONNECTIONS_FILE, file.getPath());
    }

    /**
     * Passes only if the map lookup throws AxfException with exactly this code; returning normally
     * fails with the code as the message.
     */
    private static void assertFails(String code, Map<String, String> properties) {
        try {
            AxfConnectionFactory.getNamedConnection(properties);
            fail(code);
        } catch (AxfException e) {
            assertEquals(code, e.getExceptionCode());
        }
    }

    @Test
    public void callersMapGoesToTheNamedProvider() throws Exception {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("ANY", "value");
        // With no CONNECTION_PROVIDER key the test expects TCM-91010, and with a class name that
        // can't be loaded it expects TCM-91009.
        assertFails("TCM-91010", properties);
        properties.put(AxfConnectionFactory.CONNECTION_PROVIDER, "no.such.Provider");
        assertFails("TCM-91009", properties);

        properties.put(AxfConnectionFactory.CONNECTION_PROVIDER, PROVIDER);
        RecordingConnection connection = (RecordingConnection)AxfConnectionFactory.getNamedConnection(properties);
        // Map equality compares entries, so the provider must get the caller's entries unchanged,
        // CONNECTION_PROVIDER included.
        assertEquals(properties, connection.properties);
    }

    private static void assertFails(String code, String connectionName) {
        try {
            AxfConnectionFactory.getNamedConnection(connectionName, PROVIDER, "jdoe");
            fail(code);
        } catch (AxfException e) {
            assertEquals(code, e.getExceptionCode());
        }
    }

    @Test
    public void bpelConnectionIsFoundIgnoringCaseAndHandedOnWithItsJndiEntries() throws Exception {
        // The name is asked for as MAIN while the file defines Main, so the lookup must match
        // names regardless of case.
        RecordingConnection connection =
            (RecordingConnection)AxfConnectionFactory.getNamedConnection("MAIN", PROVIDER, "jdoe");
        // Exactly these keys: the name as the caller gave it, the provider, the proxy user, and
        // the file's URL, principal and credentials under new names.
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("BPEL_CONNECTION", "MAIN");
        expected.put("CONNECTION_PROVIDER", PROVIDER);
        expected.put("PROXY_USER", "jdoe");
        expected.put("PROVIDER_URL", "t3://localhost:8001");
        expected.put("ADMIN_USER", "weblogic");
        expected.put("ADMIN_PASSWORD", "secret");
        assertEquals(expected, connection.properties);

        // An undefined name is expected to give TCM-91010, and a connection without credentials
        // TCM-91009.
        assertFails("TCM-91010", "Unknown");
        assertFails("TCM-91009", "NoPassword");
    }
}
