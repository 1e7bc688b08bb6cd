/*
 * Stand-in for the imaging server API's services of the process it runs in.
 */
package oracle.imaging.factory;

import oracle.imaging.ServicesFactory;
import oracle.imaging.axf.AxfSupportService;

public class InProcessServicesFactory extends ServicesFactory {
    public AxfSupportService getAxfService() {
        return new AxfSupportService();
    }
}
