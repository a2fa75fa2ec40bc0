import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

/** The test's own SMS centre, put in front of the emulator's for sms:// only: it takes every message sent. */
public class SmsCentre implements InvocationHandler {

    /** "number: text" of each message sent, in order. */
    public final Vector sent = new Vector();
    private final Object delegate;
    /**
     * Shared by every connection served; a send uses whatever open and setPayloadText set last.
     */
    private String number;
    private String text;

    public SmsCentre() {
        delegate = proxy(ConnectorDelegate.class);
        ImplFactory.registerGCF("sms", delegate);
    }

    public void unregister() {
        ImplFactory.unregistedGCF("sms", delegate);
    }

    /** Waits up to five seconds for a message. */
    public String waitForMessage(int index) throws InterruptedException {
        for (int i = 0; i < 250 && sent.size() <= index; i++) {
            Thread.sleep(20);
        }
        // Null when fewer than index + 1 messages came within five seconds.
        return sent.size() > index ? (String) sent.elementAt(index) : null;
    }

    private Object proxy(Class type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, this);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // equals, hashCode and toString called on a proxy run on this handler itself.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        } else if (name.equals("open")) {
            number = ((String) args[0]).substring("sms://".length());
            return proxy(MessageConnection.class);
        } else if (name.equals("newMessage")) {
            return proxy(TextMessage.class);
        } else if (name.equals("setPayloadText")) {
            text = (String) args[0];
        } else if (name.equals("send")) {
            sent.addElement(number + ": " + text);
        }
        // Every other method, and the ones handled above, return null.
        return null;
    }
}
