/*
 * Maps rows of AXF_SOLUTIONS, keyed by SOLUTION_NAMESPACE, each holding the JNDI name of the
 * solution for that namespace.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An AXF solution: its namespace and the JNDI name of the solution that runs it.
 */
@Entity
@Table(name = "AXF_SOLUTIONS")
@NamedQueries({
    // findByNamespace filters on the primary key, so it matches at most one row; findAll returns
    // every solution.
    @NamedQuery(name = "AxfSolutions.findAll", query = "select o from AxfSolutions o"),
    @NamedQuery(name = "AxfSolutions.findByNamespace",
                query = "select o from AxfSolutions o where o.solutionNamespace = :solutionNamespace")
})
public class AxfSolutions implements Serializable {
    @Id
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    @Column(name = "SOLUTION_CONTEXT")
    private String solutionContext;

    public String getSolutionContext() {
        return solutionContext;
    }
}
