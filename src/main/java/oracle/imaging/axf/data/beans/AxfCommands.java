/*
 * Maps a row of AXF_COMMANDS, whose key is the pair of command and solution namespaces given by
 * AxfCommandsPK.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * An AXF command of a solution and the AxfCommand class that runs it.
 */
@Entity
@Table(name = "AXF_COMMANDS")
@IdClass(AxfCommandsPK.class)
public class AxfCommands implements Serializable {
    @Id
    @Column(name = "COMMAND_NAMESPACE")
    private String commandNamespace;
    @Id
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    /**
     * Read only through getCommandClass; with no setter, only the persistence provider fills it.
     */
    @Column(name = "COMMAND_CLASS")
    private String commandClass;

    public String getCommandClass() {
        return commandClass;
    }
}
