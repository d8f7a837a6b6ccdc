/*
 * Routes Handler messages by their what code to methods on a LocationClient owner, running each
 * call on the handler's looper thread. Codes 21 and 26 share one method that gets the code passed
 * back to it. Codes not listed fall through to the default Handler behaviour.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler {
    /**
     * Assigned from outside; the constructor leaves it null, so it must be set before the first
     * message is dispatched.
     */
    LocationClient owner;

    DispatchHandler() {
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.start();
                return;
            case 2:
                owner.stop();
                return;
            case 12:
                owner.b();
                return;
            case 3:
                owner.setLocationOption(message);
                return;
            case 4:
                owner.requestLocation();
                return;
            case 5:
                owner.addListener(message);
                return;
            case 6:
                owner.removeListener(message);
                return;
            case 7:
                owner.i();
                return;
            case 8:
                owner.c(message);
                return;
            case 9:
                owner.a(message);
                return;
            case 10:
                owner.b(message);
                return;
            case 11:
                owner.g();
                return;
            case 21:
                owner.deliverLocation(message, 21);
                return;
            case 26:
                owner.deliverLocation(message, 26);
                return;
            case 27:
                owner.g(message);
                return;
            // Codes 54 and 55 touch only the owner's p flag, and only while owner.d.h is true;
            // otherwise the message is dropped.
            case 54:
                if (owner.d.h)
                    owner.p = true;
                return;
            case 55:
                if (owner.d.h)
                    owner.p = false;
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
