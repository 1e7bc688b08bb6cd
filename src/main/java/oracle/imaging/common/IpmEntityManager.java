package oracle.imaging.common;

import java.util.EnumMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Base of the beans that read a persistence unit: one entity manager factory a unit for the whole
 * application, one entity manager for each bean instance.
 */
public class IpmEntityManager {
    /**
     * The persistence units, named as in META-INF/persistence.xml.
     */
    public enum PersistenceUnit {
        AXFDB
    }

    private static final Map<PersistenceUnit, EntityManagerFactory> factories =
        new EnumMap<PersistenceUnit, EntityManagerFactory>(PersistenceUnit.class);

    private final PersistenceUnit persistenceUnit;
    private EntityManager entityManager;

    public IpmEntityManager(PersistenceUnit persistenceUnit) {
        this.persistenceUnit = persistenceUnit;
    }

    /**
     * @return the entity manager of this instance, opened on the first call
     */
    protected EntityManager openEntityManager() {
        if (entityManager == null) {
            synchronized (factories) {
                EntityManagerFactory factory = factories.get(persistenceUnit);
                if (factory == null) {
                    factory = Persistence.createEntityManagerFactory(persistenceUnit.name());
                    factories.put(persistenceUnit, factory);
                }
                entityManager = factory.createEntityManager();
            }
        }
        return entityManager;
    }

    /**
     * Closes the unit's entity manager factory, and with it every entity manager of the unit.
     */
    protected void closeEntityManagerFactory() {
        synchronized (factories) {
            EntityManagerFactory factory = factories.get(persistenceUnit);
            if (factory != null && factory.isOpen()) {
                factory.close();
            }
        }
    }
}
