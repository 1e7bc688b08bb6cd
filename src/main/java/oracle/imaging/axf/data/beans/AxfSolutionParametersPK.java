/*
 * Composite key for AxfSolutionParameters over its four @Id fields; the fields are public and only
 * the default constructor exists, so callers fill the fields directly before passing the key to
 * getSolutionParameter.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;
import java.util.Objects;

/**
 * Primary key of AxfSolutionParameters.
 */
public class AxfSolutionParametersPK implements Serializable {
    public String solutionNamespace;
    public String commandNamespace;
    public String configurationNamespace;
    public String parameterKey;

    @Override
    public boolean equals(Object other) {
        // All four fields must match, null matching null; hashCode combines the same four so equal
        // keys hash alike.
        return other instanceof AxfSolutionParametersPK &&
            Objects.equals(solutionNamespace, ((AxfSolutionParametersPK)other).solutionNamespace) &&
            Objects.equals(commandNamespace, ((AxfSolutionParametersPK)other).commandNamespace) &&
            Objects.equals(configurationNamespace, ((AxfSolutionParametersPK)other).configurationNamespace) &&
            Objects.equals(parameterKey, ((AxfSolutionParametersPK)other).parameterKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(solutionNamespace, commandNamespace, configurationNamespace, parameterKey);
    }
}
