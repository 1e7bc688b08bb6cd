/*
 * Stand-in for the imaging server's AXF support service. The BPEL connections it lists are the
 * ones defined in the properties file named by the system property axf.bpel.connections, one
 * entry a JNDI property of a connection: NAME.java.naming.provider.url=..., and so on.
 */
package oracle.imaging.axf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import oracle.imaging.ImagingException;
import oracle.imaging.NameId;

public class AxfSupportService {
    public static final String CONNECTIONS_FILE = "axf.bpel.connections";

    public List<NameId> listBpelConnections() throws ImagingException {
        TreeSet<String> names = new TreeSet<String>();
        for (String key : connections().stringPropertyNames()) {
            int end = key.indexOf(".java.naming.");
            if (end > 0) {
                names.add(key.substring(0, end));
            }
        }
        List<NameId> result = new ArrayList<NameId>();
        for (String name : names) {
            result.add(new NameId(name));
        }
        return result;
    }

    public Hashtable<String, String> getBpelJndiProperies(NameId connection) throws ImagingException {
        Properties connections = connections();
        Hashtable<String, String> result = new Hashtable<String, String>();
        String prefix = connection.getName() + ".";
        for (String key : connections.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                result.put(key.substring(prefix.length()), connections.getProperty(key));
            }
        }
        return result;
    }

    private static Properties connections() throws ImagingException {
        Properties connections = new Properties();
        String file = System.getProperty(CONNECTIONS_FILE);
        if (file == null) {
            return connections;
        }
        try (InputStream in = new FileInputStream(file)) {
            connections.load(in);
        } catch (IOException e) {
            throw new ImagingException("Can't read the BPEL connections in " + file, e);
        }
        return connections;
    }
}
