/*
 * Maps rows of AXF_ACTION_MENU to an entity keyed by MENU_ID.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An action menu of a solution's task flow.
 */
@Entity
@Table(name = "AXF_ACTION_MENU")
@NamedQuery(name = "AxfActionMenu.findByTaskFlowIdAndMenuType",
            query = "select o from AxfActionMenu o where o.solutionNamespace = :solutionNamespace" +
            " and o.taskFlowId = :taskFlowId and o.menuType = :menuType")
public class AxfActionMenu implements Serializable {
    @Id
    @Column(name = "MENU_ID")
    private Long menuId;
    /**
     * The named query matches on solution namespace, task flow id and menu type together; none of
     * these is part of the key, so it can return several menus.
     */
    @Column(name = "SOLUTION_NAMESPACE")
    private String solutionNamespace;
    @Column(name = "TASK_FLOW_ID")
    private String taskFlowId;
    @Column(name = "MENU_TYPE")
    private String menuType;
}
