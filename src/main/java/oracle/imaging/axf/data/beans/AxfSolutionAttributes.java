/*
 * Maps rows of AXF_SOLUTION_ATTRIBUTES, each a key and value of one solution namespace; the pair
 * of key and namespace is the primary key, given by AxfSolutionAttributesPK.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A named value of a solution, such as USERNAME_PASS_THROUGH of the AXF namespace.
 */
@Entity
@Table(name = "AXF_SOLUTION_ATTRIBUTES")
@IdClass(AxfSolutionAttributesPK.class)
@NamedQueries({
    // findAll returns every row; findByNamespace filters only on the namespace, so it returns one
    // row for each key that namespace has.
    @NamedQuery(name = "AxfSolutionAttributes.findAll", query = "select o from AxfSolutionAttributes o"),
    @NamedQuery(name = "AxfSolutionAttributes.findByNamespace",
                query = "select o from AxfSolutionAttributes o where o.solutionNamespace = :solutionNamespace")
})
public class AxfSolutionAttributes implements Serializable {
    @Id
    @Column(name = "PARAMETER_KEY")
    private String parameterKey;
    @Id
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    @Column(name = "PARAMETER_VALUE")
    private String parameterValue;

    // Null when the column is null; AxfConfigurationUtil.getWebRoot treats that the same as a
    // missing row.
    public String getParameterValue() {
        return parameterValue;
    }
}
