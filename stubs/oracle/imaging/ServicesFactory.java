/*
 * Stand-in for the imaging server API's entry point: a login gives the services of this process.
 */
package oracle.imaging;

import java.util.Locale;

import oracle.imaging.factory.InProcessServicesFactory;

public abstract class ServicesFactory {
    public static ServicesFactory login(UserToken credentials, Locale locale) {
        return new InProcessServicesFactory();
    }
}
