/*
 * Clears AXF runtime state when the application is about to stop: it destroys the AXF object cache
 * through the session manager, then closes the entity manager factory through the configuration
 * service. Both services are looked up lazily through the service locator and kept in fields, so a
 * later call reuses them. The cache is cleared before the persistence unit is closed, and the
 * whole step is timed by one log point.
 */
package oracle.imaging.axf.config;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.imaging.axf.AxfServiceLocator;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.axf.service.AxfConfigurationService;
import oracle.imaging.axf.service.AxfSessionManager;

import weblogic.application.ApplicationException;
import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

/**
 * Listens for application stop events and shuts down the AXF cache and persistence subsystems
 */
public class AxfLifecycleListener extends ApplicationLifecycleListener {

  public static final Logger logger = Logger.getLogger("oracle.imaging.axf"); 
    
  private AxfSessionManager sessionManager; 
  private AxfConfigurationService configService; 
  
  
  public void preStop(ApplicationLifecycleEvent applicationLifecycleEvent)  throws ApplicationException{
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
    // clear the javacache for the AXF region
    if (logger.isLoggable(Level.INFO)){
      logger.log(Level.INFO, "Clearing Java Object cache for AXF region");
    }
    // Resolved on first use rather than at construction.
    if (sessionManager == null){
      sessionManager = AxfServiceLocator.getAxfSessionManager();
    }
    sessionManager.destroyAxfCache(); 
    
    // close the entity manager factory
    if (logger.isLoggable(Level.INFO)){
      logger.log(Level.INFO, "Clearing database entity manager factory for AXF persistence unit");
    }
    
    if (configService == null){
      configService = AxfServiceLocator.getConfigurationService();
    }
    configService.closeEntityManager(); 
    // Reached only if both shutdown steps return without throwing.
    logPoint.exit(); 
  }
}
