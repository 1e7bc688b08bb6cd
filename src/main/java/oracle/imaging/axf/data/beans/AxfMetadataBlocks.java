/*
 * Maps rows of AXF_METADATA_BLOCKS, keyed by BLOCK_ID, and gives two named queries for picking the
 * blocks of a task flow.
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
 * A metadata block shown in a solution's task flow.
 */
@Entity
@Table(name = "AXF_METADATA_BLOCKS")
@NamedQueries({
    // The first query filters only by task flow id and block type, so it returns matching blocks
    // of every solution namespace; the second narrows by solution namespace, task flow id and
    // location instead of type.
    @NamedQuery(name = "AxfMetadataBlocks.findByTaskFlowAndType",
                query = "select o from AxfMetadataBlocks o where o.taskFlowId = :taskFlowId and o.blockType = :blockType"),
    @NamedQuery(name = "AxfMetadataBlocks.findBySolutionNamespaceAndTaskFlowAndLocation",
                query = "select o from AxfMetadataBlocks o where o.solutionNamespace = :solutionNamespace" +
                " and o.taskFlowId = :taskFlowId and o.blockLocation = :blockLocation")
})
public class AxfMetadataBlocks implements Serializable {
    @Id
    @Column(name = "BLOCK_ID")
    private Long blockId;
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    @Column(name = "TASK_FLOW_ID")
    private String taskFlowId;
    @Column(name = "BLOCK_TYPE")
    private String blockType;
    @Column(name = "BLOCK_LOCATION")
    private String blockLocation;
}
