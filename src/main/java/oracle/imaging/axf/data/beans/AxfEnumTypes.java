/*
 * Maps rows of AXF_ENUM_TYPES to an entity keyed by ENUM_TYPE_ID.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A named list of values.
 */
@Entity
@Table(name = "AXF_ENUM_TYPES")
@NamedQuery(name = "AxfEnumTypes.findByName", query = "select o from AxfEnumTypes o where o.name = :name")
public class AxfEnumTypes implements Serializable {
    @Id
    @Column(name = "ENUM_TYPE_ID")
    private Long enumTypeId;
    /**
     * The named query matches on this name column, not on the key, so this mapping does not by
     * itself keep a name to one row.
     */
    @Column(name = "ENUM_NAME")
    private String name;
}
