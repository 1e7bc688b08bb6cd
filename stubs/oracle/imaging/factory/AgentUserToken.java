package oracle.imaging.factory;

import oracle.imaging.UserToken;

/**
 * Stand-in for the imaging server API's credentials of the server's own agent.
 */
public class AgentUserToken implements UserToken {
}
