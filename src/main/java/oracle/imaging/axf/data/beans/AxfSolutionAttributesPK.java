/*
 * Composite key for AxfSolutionAttributes, built from the parameter key and solution namespace;
 * JPA matches its fields by name to the entity's @Id fields and needs the no-arg constructor.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;
import java.util.Objects;

/**
 * Primary key of AxfSolutionAttributes.
 */
public class AxfSolutionAttributesPK implements Serializable {
    private String parameterKey;
    private String solutionNamespace;

    public AxfSolutionAttributesPK() {
    }

    public AxfSolutionAttributesPK(String parameterKey, String solutionNamespace) {
        this.parameterKey = parameterKey;
        this.solutionNamespace = solutionNamespace;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another key of this class whose two fields both match, null matching null;
        // hashCode uses the same two fields so equal keys hash alike.
        return other instanceof AxfSolutionAttributesPK &&
            Objects.equals(parameterKey, ((AxfSolutionAttributesPK)other).parameterKey) &&
            Objects.equals(solutionNamespace, ((AxfSolutionAttributesPK)other).solutionNamespace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parameterKey, solutionNamespace);
    }
}
