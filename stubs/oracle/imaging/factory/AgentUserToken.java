/*
 * Stand-in for the imaging server API's credentials of the server's own agent.
 */
package oracle.imaging.factory;

import oracle.imaging.UserToken;

public class AgentUserToken implements UserToken {
}
