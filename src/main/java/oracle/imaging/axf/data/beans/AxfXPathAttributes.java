/*
 * Maps rows of AXF_XPATH_ATTRIBUTES to an entity keyed by XPATH_ATTRIBUTE_ID.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An XPath attribute of the configuration.
 */
@Entity
@Table(name = "AXF_XPATH_ATTRIBUTES")
@NamedQuery(name = "AxfXPathAttributes.findByAttributeKey",
            query = "select o from AxfXPathAttributes o where o.attributeKey = :attributeKey")
public class AxfXPathAttributes implements Serializable {
    @Id
    @Column(name = "XPATH_ATTRIBUTE_ID")
    private Long xpathAttributeId;
    /**
     * The named query looks attributes up by this column rather than by the key, so this mapping
     * does not make attribute keys unique.
     */
    @Column(name = "ATTRIBUTE_KEY")
    private String attributeKey;
}
