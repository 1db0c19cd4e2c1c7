/*
 * Contract for a connection state that is either idle (0) or active (1), can be reset, and maps a
 * name to an int code.
 */
package app.ipc;

public interface ConnectionState {
        int STATE_IDLE        = 0x00;
        int STATE_ACTIVE = 0x01;

        int getState();

        void reset();

         int lookupCode(String name);

}
