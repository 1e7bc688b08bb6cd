/*
 * Composite key for AxfCommands: JPA needs its field names to match the entity's two @Id fields, a
 * no-arg constructor, and equals and hashCode over both fields.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;
import java.util.Objects;

/**
 * Primary key of AxfCommands.
 */
public class AxfCommandsPK implements Serializable {
    private String commandNamespace;
    private String solutionNamespace;

    public AxfCommandsPK() {
    }

    public AxfCommandsPK(String commandNamespace, String solutionNamespace) {
        this.commandNamespace = commandNamespace;
        this.solutionNamespace = solutionNamespace;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals makes a null field equal only to null, so two keys built from the same
        // two values, nulls included, are equal and hash alike.
        return other instanceof AxfCommandsPK &&
            Objects.equals(commandNamespace, ((AxfCommandsPK)other).commandNamespace) &&
            Objects.equals(solutionNamespace, ((AxfCommandsPK)other).solutionNamespace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commandNamespace, solutionNamespace);
    }
}
