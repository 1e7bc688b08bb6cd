/*
 * Maps rows of AXF_ACTIONS to an entity keyed by ACTION_ID alone.
 */
package oracle.imaging.axf.data.beans;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An action of an action menu.
 */
@Entity
@Table(name = "AXF_ACTIONS")
@NamedQuery(name = "AxfActions.findByActionId", query = "select o from AxfActions o where o.actionId = :actionId")
public class AxfActions implements Serializable {
    /**
     * The named query looks up by this key, so it matches at most one row.
     */
    @Id
    @Column(name = "ACTION_ID")
    private Long actionId;
}
