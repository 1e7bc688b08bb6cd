/*
 * Builds NamedConnection objects by loading the class named under CONNECTION_PROVIDER and passing
 * the new instance a properties map. The three-argument overload packs its arguments into a map
 * and delegates to getNamedConnectionFromImaging. That method logs in as an agent user to the
 * in-process imaging services and finds the named BPEL connection. It builds a new map from a
 * fixed set of the caller's keys plus provider URL, admin user and password taken from that
 * connection's JNDI properties. getNamedConnection(Map) skips the lookup and initializes with the
 * caller's map as given.
 */
package oracle.imaging.axf.esi;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.imaging.ImagingException;
import oracle.imaging.NameId;
import oracle.imaging.ServicesFactory;
import oracle.imaging.UserToken;
import oracle.imaging.axf.AxfSupportService;
import oracle.imaging.axf.dmslogging.AxfTimingLogPoint;
import oracle.imaging.axf.resources.AxfException;
import oracle.imaging.factory.AgentUserToken;
import oracle.imaging.factory.InProcessServicesFactory;

/** Factory used for getting BPEL Connections
 */
public class AxfConnectionFactory {
  
  /**
   * Map key whose value is the fully qualified class name of the NamedConnection implementation to
   * instantiate.
   */
  public static final String CONNECTION_PROVIDER = "CONNECTION_PROVIDER"; 
  
  public static NamedConnection getNamedConnection(String connectionName, 
                                                   String provider, String proxyUser)
    throws AxfException { 
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);
    Map<String, String> properties = new HashMap<String, String>();
    try {
      properties.put(CONNECTION_PROVIDER, provider); 
      properties.put("PROXY_USER", proxyUser); 
      properties.put("BPEL_CONNECTION", connectionName); 
    } catch (Exception e) {
      throw new AxfException("TCM-91009", new Object[] {connectionName}, e); 
    }
    logPoint.exit();
    // The log point is exited before delegating, so its timing covers only building the map.
    return getNamedConnectionFromImaging(properties);

  }

  public static NamedConnection getNamedConnection(Map<String, String> properties) throws AxfException {
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

    // Only the key's presence is checked, not whether its value is non-null.
    if (!properties.containsKey(CONNECTION_PROVIDER)) {
      throw new AxfException("TCM-91010");
    } 
    NamedConnection connection = null;
    try {
      // The provider class needs an accessible no-argument constructor for newInstance to succeed.
      connection = 
          (NamedConnection)Class.forName(properties.get(CONNECTION_PROVIDER)).newInstance();
    } catch (Exception e) {
      throw new AxfException("TCM-91009", new Object[] {properties.get(CONNECTION_PROVIDER)}, e);
    }

    // Called outside the try block, so an AxfException from initialize reaches the caller without
    // being rewrapped.
    connection.initialize(properties);

    logPoint.exit();
    return connection;
  }

  public static NamedConnection getNamedConnectionFromImaging(Map<String, String> properties) throws AxfException {
    AxfTimingLogPoint logPoint = new AxfTimingLogPoint(false);

    if (!properties.containsKey(CONNECTION_PROVIDER)) {
      throw new AxfException("TCM-91010");
    }
    NamedConnection connection = null;
    Map<String, String> newproperties = new HashMap<String, String>();
    try {
      UserToken credentials = new AgentUserToken(); 
      ServicesFactory sf = ServicesFactory.login(credentials, Locale.getDefault());
      InProcessServicesFactory ipsf = (InProcessServicesFactory) sf; 
      AxfSupportService axfSupportService = ipsf.getAxfService();
      List<NameId> connections = axfSupportService.listBpelConnections();
      
      if (connections == null || connections.size() == 0) {
          throw new AxfException("TCM-91010");      
      }
      
      NameId nameId = null;
      String connectionName = properties.get("BPEL_CONNECTION"); 
      // A non-matching entry resets nameId to null at the end of its iteration, so after the loop
      // nameId holds the first case-insensitive match or null. For example, with connections A and
      // B and the name "b", the loop breaks at B.
      for (int i=0; i< connections.size(); i++) {
          nameId = connections.get(i);
          // With no BPEL_CONNECTION value, equalsIgnoreCase(null) is false for every entry, so the
          // lookup ends in TCM-91010.
          if (nameId.getName().equalsIgnoreCase(connectionName)) {
              break;
          }
          nameId = null;
      }
      
      if (nameId == null) {
          throw new AxfException("TCM-91010");      
      }
      
      Hashtable jndiProps = axfSupportService.getBpelJndiProperies(nameId);
      // Only these six caller keys are copied, and any other entries are dropped from the map
      // given to the connection.
      if (properties.containsKey("BPEL_CONNECTION"))
        newproperties.put("BPEL_CONNECTION", properties.get("BPEL_CONNECTION"));
      
      if (properties.containsKey("BPEL_CLIENT"))
        newproperties.put("BPEL_CLIENT", properties.get("BPEL_CLIENT"));
        
      if (properties.containsKey("IDENTITY_CONTEXT"))
        newproperties.put("IDENTITY_CONTEXT", properties.get("IDENTITY_CONTEXT"));

      if (properties.containsKey("PROXY_USER"))
        newproperties.put("PROXY_USER", properties.get("PROXY_USER"));

      if (properties.containsKey("USE_AUTOTASK_LOCKING"))
        newproperties.put("USE_AUTOTASK_LOCKING", properties.get("USE_AUTOTASK_LOCKING"));

      if (properties.containsKey("CONNECTION_PROVIDER"))
        newproperties.put("CONNECTION_PROVIDER", properties.get("CONNECTION_PROVIDER"));

      // The standard JNDI provider URL, principal and credentials entries become PROVIDER_URL,
      // ADMIN_USER and ADMIN_PASSWORD. If any one is absent, TCM-91009 is thrown.
      String jndiValue = (String)jndiProps.get("java.naming.provider.url");
      if (jndiValue == null) {
        throw new AxfException("TCM-91009", new Object[] {jndiValue});
      } else {
          newproperties.put("PROVIDER_URL", jndiValue);
      }

      jndiValue = (String)jndiProps.get("java.naming.security.principal");
      if (jndiValue == null) {
        throw new AxfException("TCM-91009", new Object[] {jndiValue});
      } else {
          newproperties.put("ADMIN_USER", jndiValue);
      }

      jndiValue = (String)jndiProps.get("java.naming.security.credentials");
      if (jndiValue == null) {
        throw new AxfException("TCM-91009", new Object[] {jndiValue});
      } else {
          newproperties.put("ADMIN_PASSWORD", jndiValue);
      }

      // The provider class is instantiated only after every required JNDI value has been found.
      connection = (NamedConnection)Class.forName(properties.get(CONNECTION_PROVIDER)).newInstance();
      
    } catch (ImagingException e) {
      throw new AxfException("TCM-91009", new Object[] {properties.get(CONNECTION_PROVIDER)}, e);
    } catch (ClassNotFoundException e) {
      throw new AxfException("TCM-91009", new Object[] {properties.get(CONNECTION_PROVIDER)}, e);
    } catch (IllegalAccessException e) {
      throw new AxfException("TCM-91009", new Object[] {properties.get(CONNECTION_PROVIDER)}, e);
    } catch (InstantiationException e) {
      throw new AxfException("TCM-91009", new Object[] {properties.get(CONNECTION_PROVIDER)}, e);
    }

    // Initialized with the rebuilt map, not the caller's original properties.
    connection.initialize(newproperties);

    logPoint.exit();
    return connection;
  }
  
}
