package oracle.imaging.axf.xml;

import java.util.HashMap;
import java.util.Iterator;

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
     * Returns the value that the calling function passed in.
     * @param prefix
     * @return the passed in value unchanged
     */
    @Override
    public String getPrefix(String prefix) {
        return prefix;
    }


    @Override
    public Iterator getPrefixes(String namespaceURI) {
        return map.entrySet().iterator();
    }
    
}
