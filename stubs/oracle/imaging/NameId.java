/*
 * Stand-in for the imaging server API's name of a defined object.
 */
package oracle.imaging;

public class NameId {
    private final String name;

    public NameId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
