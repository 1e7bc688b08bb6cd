package oracle.imaging;

/**
 * Stand-in for the imaging server API's credentials of a login.
 */
public interface UserToken {
}
