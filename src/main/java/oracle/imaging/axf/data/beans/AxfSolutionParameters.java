/*
 * Maps rows of AXF_SOLUTION_PARAMETERS, whose key has four parts: solution, command and
 * configuration namespaces plus the parameter key, given by AxfSolutionParametersPK.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A parameter of a solution's command configuration.
 */
@Entity
@Table(name = "AXF_SOLUTION_PARAMETERS")
@IdClass(AxfSolutionParametersPK.class)
@NamedQuery(name = "AxfSolutionParameters.findConfig",
            query = "select o from AxfSolutionParameters o where o.solutionNamespace = :solutionNamespace" +
            " and o.commandNamespace = :commandNamespace and o.configurationNamespace = :configurationNamespace")
public class AxfSolutionParameters implements Serializable {
    @Id
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    @Id
    @Column(name = "COMMAND_NAMESPACE")
    private String commandNamespace;
    @Id
    @Column(name = "CONFIGURATION_NAMESPACE")
    private String configurationNamespace;
    /**
     * findConfig fixes the first three parts, so it returns every parameter key of one
     * configuration; a single row needs all four parts.
     */
    @Id
    @Column(name = "PARAMETER_KEY")
    private String parameterKey;
}
