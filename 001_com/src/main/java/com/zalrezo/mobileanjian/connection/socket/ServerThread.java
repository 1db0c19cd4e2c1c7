package com.zalrezo.mobileanjian.connection.socket;

/**
 * The PC link's accept loop on its own thread. A server whose port could not be bound has
 * nothing to accept, so the thread ends at once; ConnectionServer.stop() ends the loop.
 */
public class ServerThread extends Thread {

    private final ConnectionServer server;

    public ServerThread(ConnectionServer server) {
        super(ServerThread.class.getSimpleName());
        this.server = server;
    }

    @Override
    public void run() {
        if (server.initCode == 1) {
            server.listen();
        }
    }
}
