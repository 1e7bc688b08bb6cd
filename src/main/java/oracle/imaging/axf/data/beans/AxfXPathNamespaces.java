/*
 * Maps rows of AXF_XPATH_NAMESPACES, each an XML namespace prefix and its URI; findAll returns
 * every pair.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An XML namespace prefix and its URI, as the XPath expressions use them.
 */
@Entity
@Table(name = "AXF_XPATH_NAMESPACES")
@NamedQuery(name = "AxfXPathNamespaces.findAll", query = "select o from AxfXPathNamespaces o")
public class AxfXPathNamespaces implements Serializable {
    /**
     * The prefix is the primary key, so each prefix has exactly one URI, while one URI may appear
     * under several prefixes.
     */
    @Id
    @Column(name = "PREFIX")
    private String prefix;
    @Column(name = "XMLNS_URI")
    private String xmlnsUri;

    public String getPrefix() {
        return prefix;
    }

    public String getXmlnsUri() {
        return xmlnsUri;
    }
}
