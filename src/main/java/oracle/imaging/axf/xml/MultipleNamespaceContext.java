package oracle.imaging.axf.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * A NamespaceContext backed by a map of prefixes to namespace URIs.
 * 
 * <p> This is a business object
 * 
 */
public class MultipleNamespaceContext implements NamespaceContext {
    MultipleNamespaceContext() {
        super();
    }
    
    private HashMap<String,String> map = new HashMap<String,String>();    
    MultipleNamespaceContext(HashMap<String,String> contextMap) {
        this.map = contextMap;
    }
    /**
     * Returns the namespace URI mapped to the given prefix.
     * 
     * @return the namespace URI, or null if the prefix is null or unmapped
     */
    @Override
    public String getNamespaceURI(String prefix) {
        if (prefix == null) {
            return null;
        } else {
            return map.get(prefix);
        }
    }

    public void addPrefixMapping(String prefix, String namespaceUri) {
        map.put(prefix, namespaceUri);
    }

    /**
     * Returns a prefix mapped to the given namespace URI.
     * @param namespaceURI
     * @return the prefix, or null if the namespace URI is unmapped
     */
    @Override
    public String getPrefix(String namespaceURI) {
        Iterator prefixes = getPrefixes(namespaceURI);
        return prefixes.hasNext() ? (String) prefixes.next() : null;
    }


    @Override
    public Iterator getPrefixes(String namespaceURI) {
        ArrayList<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String,String> entry : map.entrySet()) {
            if (namespaceURI.equals(entry.getValue())) {
                prefixes.add(entry.getKey());
            }
        }
        return prefixes.iterator();
    }
    
}
