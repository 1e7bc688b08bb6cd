package oracle.imaging.axf.esi;

import java.util.Map;

import oracle.imaging.axf.resources.AxfException;

/**
 * Interface for named connection in the interface. Provide methods for both clients and connection providers.
 */
public interface NamedConnection {
  
  /**
   * Initialize the i/f connection
   * @param properties Map of properties used to initialize the connection.
   */
  public void initialize(Map<String, String> properties) throws AxfException;
  
  /**
   * Destroy connection
   */
  public void destroy();

}
