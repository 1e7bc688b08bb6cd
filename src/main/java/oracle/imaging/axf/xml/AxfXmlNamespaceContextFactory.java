package oracle.imaging.axf.xml;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;

import oracle.imaging.axf.AxfServiceLocator;
import oracle.imaging.axf.data.beans.AxfXPathNamespaces;
import oracle.imaging.axf.service.AxfConfigurationService;

/**
 * Call this factory to get a new instance of a NamespaceContext that can be reused
 */
public class AxfXmlNamespaceContextFactory {
    private static final Logger logger = Logger.getLogger("oracle.imaging.axf");
    
    public AxfXmlNamespaceContextFactory() {
    }
/**
 * Returns a NamespaceContext that will map a suggested prefex for a given URI back to it.
 * @return A NamespaceContext object
 */
    public static NamespaceContext getAxfNamespaceContext() {
        HashMap<String,String> map = new HashMap<String,String>();
        try {
        AxfConfigurationService confSvc = AxfServiceLocator.getConfigurationService();

        if (confSvc==null)
            throw new Exception();
            
        List<AxfXPathNamespaces> namespaces = confSvc.getXmlNamespaceMappings();
        for (AxfXPathNamespaces ns: namespaces) 
            map.put(ns.getPrefix(), ns.getXmlnsUri());
       } catch (Exception e) {
        if (logger.isLoggable(Level.INFO)) {
            logger.info("Unable to contact configuration store, putting default namespace mappings");
        }
            putDefaults(map);
       }
               
        return new MultipleNamespaceContext(map);
    }
    //Fallback mappings used when the configuration store can't be reached
    @SuppressWarnings("unchecked")
    private static void putDefaults(@SuppressWarnings("rawtypes") HashMap map) {
        map.put("task", "http://xmlns.oracle.com/bpel/workflow/task");
        map.put("xml", "http://www.w3.org/XML/1998/namespace");
        map.put("invoiceProcessing", 
                "http://xmlns.oracle.com/imaging/axf/InvoiceProcessing");
        map.put("ofr", 
                "http://xmlns.oracle.com/pcbpel/adapter/db/APPS/BPEL_UPDATEHOLDLIST/AXF_VALIDATION_IMPORT_PKG-24V_U/");
        map.put("solution", 
                "http://xmlns.oracle.com/imaging/axf/solutionTypes");
        map.put("documentContent", 
                "http://xmlns.oracle.com/imaging/axf/documentContentTypes");
    }
}
