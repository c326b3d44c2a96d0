/*
 * Asks ServiceLocator for an interface annotated with ImplementedByAnnotation. It checks that get,
 * getService, service and getRouterInstance all return one instance built once, and that an
 * unannotated interface yields null.
 */
package locator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import annotation.ImplementedByAnnotation;

import org.junit.Test;

/** The locator creates the class the interface's annotation names, once, under every method name. */
public class ServiceLocatorTest {

    /**
     * The name uses the $ form of a nested class's binary name.
     */
    @ImplementedByAnnotation("locator.ServiceLocatorTest$GreeterImpl")
    public interface Greeter {
    }

    public static class GreeterImpl implements Greeter {
        /**
         * Static, so it counts constructions across every lookup; a value of 1 proves the four
         * lookups share one instance.
         */
        static int created;

        public GreeterImpl() {
            created++;
        }
    }

    public interface Unnamed {
    }

    @Test
    public void handsOutTheNamedImplementationOnce() {
        Greeter first = ServiceLocator.get(Greeter.class);
        assertTrue(first instanceof GreeterImpl);
        assertSame(first, ServiceLocator.getService(Greeter.class));
        assertSame(first, ServiceLocator.service(Greeter.class));
        assertSame(first, ServiceLocator.getRouterInstance(Greeter.class));
        assertTrue(GreeterImpl.created == 1);
        assertNull(ServiceLocator.get(Unnamed.class));
    }
}
